/*
 * Plain holder with no logic of its own: whoever fells a tree stores the block copy through
 * setMiniWorld and writes drops and fall directly, and readers take them back the same way.
 */
package dalrolin.common.block;

import dalrolin.depend.api.helper.MiniWorld;

import java.util.ArrayList;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;

/**
 * Holds a felled tree: its blocks, the items they dropped per cell, and the side it falls to.
 */
public class TileEntityFallingTree extends TileEntity
{
	private MiniWorld world;
	public ArrayList<ItemStack>[][] drops;
	public EnumFacing fall;
	
	public void setMiniWorld(MiniWorld world)
	{
		this.world = world;
	}
	
	public MiniWorld getMiniWorld()
	{
		return world;
	}
}
