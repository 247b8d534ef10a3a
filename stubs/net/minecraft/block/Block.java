// Stand-in for the game's class, not the game: only what this project calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** One block with a single state. */
public class Block
{
	private final Material material;

	private final IBlockState state = new IBlockState()
	{
		@Override
		public Block func_177230_c()
		{
			return Block.this;
		}

		@Override
		public Material func_185904_a()
		{
			return material;
		}
	};

	public Block(Material material)
	{
		this.material = material;
	}

	public IBlockState func_176223_P()
	{
		return state;
	}

	public int func_180651_a(IBlockState state)
	{
		return 0;
	}

	/** Drops this block's item at the block's centre, nothing where that stack is empty. */
	public void func_176226_b(World w, BlockPos pos, IBlockState state, int fortune)
	{
		// Unlike the game, this stub drops on client worlds too, ignores fortune and adds no
		// random offset.
		ItemStack stack = new ItemStack(this, 1, func_180651_a(state));
		if(!stack.func_190926_b())
			w.func_72838_d(new EntityItem(w, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, stack));
	}

	public boolean hasTileEntity(IBlockState state)
	{
		return false;
	}

	public TileEntity createTileEntity(World world, IBlockState state)
	{
		return null;
	}
}
