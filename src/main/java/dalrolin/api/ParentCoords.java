/*
 * Following parent links from any selected position walks back to the start along the path the
 * search took.
 */
package dalrolin.api;

import net.minecraft.util.math.BlockPos;

/**
 * A selected position that knows the position it was reached from, null for the start. It equals
 * a plain BlockPos at the same spot.
 */
public class ParentCoords extends BlockPos
{
	public final ParentCoords parent;
	
	public ParentCoords(BlockPos pos, ParentCoords parent)
	{
		super(pos);
		this.parent = parent;
	}
}
