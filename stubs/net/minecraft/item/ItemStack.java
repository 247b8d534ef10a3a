// Stand-in for the game's class, not the game: only what this project calls.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;

public class ItemStack
{
	public final Block block;
	public final int count, meta;

	public ItemStack(Block block, int count, int meta)
	{
		this.block = block;
		this.count = count;
		this.meta = meta;
	}

	/**
	 * The game also treats meta out of range as empty.
	 */
	public boolean func_190926_b()
	{
		return block == Blocks.field_150350_a || count <= 0;
	}
}
