/*
 * Lets a caller shape FPBlockSelector's search: isValidBlock decides whether a neighbour joins the
 * result, and canContinue, asked only for blocks already taken, decides whether the search expands
 * from it.
 */
package dalrolin.api.interfaces;

import dalrolin.api.ParentCoords;

import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Decides for FPBlockSelector which neighbours of a selected block are taken, and from which
 * taken blocks the search goes on. diagonal is false for the 6 face neighbours.
 */
public interface IBlockSelector
{
	boolean isValidBlock(World w, BlockPos pos, Material m, boolean diagonal, ParentCoords parent);
	
	boolean canContinue(World w, BlockPos pos, Material m, boolean diagonal, ParentCoords parent);
}
