// Stand-in for the game's class, not the game: only what this project calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockLeaves extends Block
{
	/**
	 * Drops itself here; the game's leaves drop no leaf block without shears.
	 */
	public BlockLeaves()
	{
		super(Material.field_151584_j);
	}
}
