/*
 * Keeps per-position data for a box as parallel arrays. cell() subtracts start from a world
 * position and checks the bounds, and setObject and func_180495_p both go through it, so callers
 * pass world positions, not indices.
 */
package dalrolin.depend.api.helper;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.WorldType;
import net.minecraft.world.biome.Biome;

/**
 * A copy of a box of the world, start its lowest corner in world coordinates. Every array is
 * [width][height][depth] and read and written by world position; a read outside the box gives
 * null, and a write outside it is dropped.
 */
public class MiniWorld
{
	public final BlockPos start;
	public final int width, height, depth;
	public EnumFacing face;
	public Vec3d rotationpoint;
	public WorldType type;
	
	public final IBlockState[][][] states;
	public final TileEntity[][][] tiles;
	public final Biome[][][] bioms;
	/**
	 * Has one more array level than the others; the constructor leaves each cell's inner array
	 * null, so a writer must supply a whole array per cell.
	 */
	public final Integer[][][][] redstone;
	public final Integer[][][] skylight;
	public final Integer[][][] blocklight;
	
	/**
	 * size holds cell counts, not an end corner. A zero component makes every cell() return null,
	 * and a negative one makes array creation throw.
	 */
	public MiniWorld(BlockPos start, BlockPos size)
	{
		this.start = start;
		width = size.func_177958_n();
		height = size.func_177956_o();
		depth = size.func_177952_p();
		states = new IBlockState[width][height][depth];
		tiles = new TileEntity[width][height][depth];
		bioms = new Biome[width][height][depth];
		redstone = new Integer[width][height][depth][];
		skylight = new Integer[width][height][depth];
		blocklight = new Integer[width][height][depth];
	}
	
	/**
	 * The cell of a world position, null outside the box.
	 */
	private int[] cell(BlockPos pos)
	{
		int x = pos.func_177958_n()-start.func_177958_n(), y = pos.func_177956_o()-start.func_177956_o(), z = pos.func_177952_p()-start.func_177952_p();
		// Example: with start (0,0,0) and size 7x5x1, (6,4,0) gives [6,4,0], while (7,4,0) has
		// x=7, which is not below width 7, so it gives null.
		return x>=0 && x<width && y>=0 && y<height && z>=0 && z<depth ? new int[]{x, y, z} : null;
	}
	
	public <T> void setObject(T[][][] array, BlockPos pos, T value)
	{
		int[] c = cell(pos);
		if(c != null)
			array[c[0]][c[1]][c[2]] = value;
	}
	
	/**
	 * Gives null, not air, both outside the box and for a cell never written.
	 */
	public IBlockState func_180495_p(BlockPos pos)
	{
		int[] c = cell(pos);
		return c == null ? null : states[c[0]][c[1]][c[2]];
	}
}
