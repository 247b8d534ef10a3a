// Stand-in for the game's class, not the game: only what this project calls.
package net.minecraft.world;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;

/** A world in memory: air where nothing is set, one biome, no power, full sky light. */
public class World
{
	public final boolean field_72995_K;
	/** For the host: the entities and the listeners, in the order added. */
	public final List<Entity> entities = new ArrayList<>();
	public final List<IWorldEventListener> listeners = new ArrayList<>();
	private final Map<BlockPos, IBlockState> states = new HashMap<>();
	private final Map<BlockPos, TileEntity> tiles = new HashMap<>();
	private final Biome biome = new Biome();

	public World(boolean client)
	{
		field_72995_K = client;
	}

	public IBlockState func_180495_p(BlockPos pos)
	{
		IBlockState state = states.get(pos);
		return state == null ? Blocks.field_150350_a.func_176223_P() : state;
	}

	/** Sets a state, replaces the tile entity, and tells the listeners. */
	public boolean func_180501_a(BlockPos pos, IBlockState state, int flags)
	{
		// Ignores the flags: unlike the game, this stub always tells listeners, never updates
		// neighbours, and returns true even when nothing changed.
		pos = new BlockPos(pos);
		IBlockState old = func_180495_p(pos);
		states.put(pos, state);
		tiles.remove(pos);
		Block block = state.func_177230_c();
		if(block.hasTileEntity(state))
			tiles.put(pos, block.createTileEntity(this, state));
		for(IWorldEventListener l : new ArrayList<>(listeners))
			l.func_184376_a(this, pos, old, state, flags);
		return true;
	}

	public boolean func_175656_a(BlockPos pos, IBlockState state)
	{
		return func_180501_a(pos, state, 3);
	}

	public TileEntity func_175625_s(BlockPos pos)
	{
		return tiles.get(pos);
	}

	public boolean func_72838_d(Entity e)
	{
		entities.add(e);
		for(IWorldEventListener l : new ArrayList<>(listeners))
			l.func_72703_a(e);
		return true;
	}

	@SuppressWarnings("unchecked")
	public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> filter)
	{
		List<T> found = new ArrayList<>();
		// Tests each entity's position, where the game tests its bounding box against the box.
		for(Entity e : new ArrayList<>(entities))
			if(type.isInstance(e) && box.contains(e.posX, e.posY, e.posZ) && filter.apply((T) e))
				found.add((T) e);
		return found;
	}

	public void func_72954_a(IWorldEventListener l)
	{
		listeners.add(l);
	}

	public void func_72848_b(IWorldEventListener l)
	{
		listeners.remove(l);
	}

	public WorldType func_175624_G()
	{
		return WorldType.field_77137_b;
	}

	public Biome func_180494_b(BlockPos pos)
	{
		return biome;
	}

	public int func_175627_a(BlockPos pos, EnumFacing side)
	{
		return 0;
	}

	public int func_175642_b(EnumSkyBlock type, BlockPos pos)
	{
		return type == EnumSkyBlock.SKY ? 15 : 0;
	}
}
