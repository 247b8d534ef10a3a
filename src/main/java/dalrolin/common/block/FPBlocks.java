/*
 * Holds the one shared falling-tree block, built when this class first loads.
 */
package dalrolin.common.block;

import net.minecraft.block.Block;

public class FPBlocks
{
	public static final Block fallingTree = new BlockFallingTree();
}
