// Stand-in for the game's class, not the game: only what this project calls.
package net.minecraft.util.math;

import java.util.ArrayList;
import java.util.List;

public class BlockPos extends Vec3i
{
	public BlockPos(int x, int y, int z)
	{
		super(x, y, z);
	}

	public BlockPos(Vec3i v)
	{
		this(v.func_177958_n(), v.func_177956_o(), v.func_177952_p());
	}

	public BlockPos func_177982_a(int x, int y, int z)
	{
		return new BlockPos(func_177958_n() + x, func_177956_o() + y, func_177952_p() + z);
	}

	/** Every position of the box between both corners, both included. */
	public static Iterable<BlockPos> func_177980_a(BlockPos a, BlockPos b)
	{
		// Eager, with z changing fastest; the game's iterates lazily with x fastest.
		List<BlockPos> all = new ArrayList<>();
		for(int x = Math.min(a.func_177958_n(), b.func_177958_n()); x <= Math.max(a.func_177958_n(), b.func_177958_n()); x++)
			for(int y = Math.min(a.func_177956_o(), b.func_177956_o()); y <= Math.max(a.func_177956_o(), b.func_177956_o()); y++)
				for(int z = Math.min(a.func_177952_p(), b.func_177952_p()); z <= Math.max(a.func_177952_p(), b.func_177952_p()); z++)
					all.add(new BlockPos(x, y, z));
		return all;
	}
}
