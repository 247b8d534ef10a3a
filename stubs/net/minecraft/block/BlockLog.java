// Stand-in for the game's class, not the game: only what this project calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * Concrete here; the game's BlockLog is abstract.
 */
public class BlockLog extends Block
{
	public BlockLog()
	{
		super(Material.field_151575_d);
	}
}
