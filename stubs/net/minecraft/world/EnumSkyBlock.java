// Stand-in for the game's class, not the game: only what this project calls.
package net.minecraft.world;

/**
 * No default light values here, unlike the game's constants.
 */
public enum EnumSkyBlock
{
	SKY, BLOCK
}
