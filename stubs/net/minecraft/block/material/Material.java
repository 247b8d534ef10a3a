// Stand-in for the game's class, not the game: only what this project calls.
package net.minecraft.block.material;

/**
 * Unlike the game's, these materials carry no properties.
 */
public class Material
{
	public static final Material field_151579_a = new Material();
	public static final Material field_151575_d = new Material();
	public static final Material field_151584_j = new Material();
}
