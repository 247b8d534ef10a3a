// Stand-in for the game's class, not the game: only what this project calls.
package net.minecraft.entity;

import net.minecraft.world.World;

public class Entity
{
	public double posX, posY, posZ;
	private boolean dead;

	/**
	 * Ignores the world here; the game's Entity keeps it.
	 */
	public Entity(World w)
	{
	}

	public boolean func_70089_S()
	{
		return !dead;
	}

	public void func_70106_y()
	{
		dead = true;
	}
}
