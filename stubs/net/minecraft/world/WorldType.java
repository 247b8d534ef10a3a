// Stand-in for the game's class, not the game: only what this project calls.
package net.minecraft.world;

public class WorldType
{
	public static final WorldType field_77137_b = new WorldType();
}
