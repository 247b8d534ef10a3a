// Stand-in for the game's class, not the game: only what this project calls.
package net.minecraft.util;

/**
 * Only one constant here; the game's has more.
 */
public enum SoundCategory
{
	MASTER
}
