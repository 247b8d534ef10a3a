// Stand-in for the game's class, not the game: only what this project calls.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class Blocks
{
	/** Air: what the world holds where nothing is set. It has no item form. */
	public static final Block field_150350_a = new Block(Material.field_151579_a);
}
