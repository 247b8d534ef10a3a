// Stand-in for the game's class, not the game: only what this project calls.
package net.minecraft.util.math;

public class AxisAlignedBB
{
	public final double minX, minY, minZ, maxX, maxY, maxZ;

	/** The unit box of that block. */
	public AxisAlignedBB(BlockPos pos)
	{
		minX = pos.func_177958_n();
		minY = pos.func_177956_o();
		minZ = pos.func_177952_p();
		maxX = minX + 1;
		maxY = minY + 1;
		maxZ = minZ + 1;
	}

	/**
	 * The game's contains excludes the minimum faces as well.
	 */
	public boolean contains(double x, double y, double z)
	{
		return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ;
	}
}
