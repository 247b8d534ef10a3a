/*
 * Defines the block that marks a felled tree's spot. Since hasTileEntity answers true for every
 * state, setting this block makes the world create a fresh TileEntityFallingTree there to hold the
 * tree's data.
 */
package dalrolin.common.block;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * The block a felled tree stands in while it falls; placing it creates a TileEntityFallingTree.
 */
public class BlockFallingTree extends Block
{
	public BlockFallingTree()
	{
		super(Material.field_151575_d);
	}
	
	@Override
	public boolean hasTileEntity(IBlockState state)
	{
		return true;
	}
	
	@Override
	public TileEntity createTileEntity(World world, IBlockState state)
	{
		return new TileEntityFallingTree();
	}
}
