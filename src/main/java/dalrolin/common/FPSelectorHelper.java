/*
 * Builds an FPBlockSelector over a world with the given selector; no search runs until the caller
 * calls selectBlocks on it.
 */
package dalrolin.common;

import dalrolin.api.interfaces.IBlockSelector;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class FPSelectorHelper
{
	/**
	 * A selector for that world; the caller starts it at start.
	 */
	public static FPBlockSelector getSelector(World w, BlockPos start, IBlockSelector selector)
	{
		return new FPBlockSelector(w, selector);
	}
}
