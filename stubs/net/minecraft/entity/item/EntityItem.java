// Stand-in for the game's class, not the game: only what this project calls.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity
{
	private final ItemStack stack;

	/**
	 * No random motion here, unlike the game's item entity.
	 */
	public EntityItem(World w, double x, double y, double z, ItemStack stack)
	{
		super(w);
		posX = x;
		posY = y;
		posZ = z;
		this.stack = stack;
	}

	public ItemStack func_92059_d()
	{
		return stack;
	}
}
