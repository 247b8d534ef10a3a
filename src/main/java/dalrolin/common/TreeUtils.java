/*
 * Finds the connected blocks of a tree or huge mushroom from a starting block and copies them into
 * a MiniWorld snapshot. It then removes them from the world and turns the starting block into a
 * falling-tree tile that holds the snapshot, the fall direction and the collected drops.
 * selectTree drives this: a LogSelector or MushroomSelector fill picks the trunk, and a
 * LeavesSelector fill, limited by a map of positions near logs, adds the leaves. createTree builds
 * the snapshot, and updateAllBlockAround notifies neighbours later from a background thread. Each
 * predicate factory call returns a predicate with its own per-state cache.
 */
package dalrolin.common;

import com.google.common.base.Predicate;

import dalrolin.api.ParentCoords;
import dalrolin.api.interfaces.IBlockSelector;
import dalrolin.common.block.FPBlocks;
import dalrolin.common.block.TileEntityFallingTree;
import dalrolin.depend.api.helper.MiniWorld;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;

import net.minecraft.block.Block;
import net.minecraft.block.BlockHugeMushroom;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockLog;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.IWorldEventListener;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Holds only static helpers and nested selector and listener types, and keeps no state of its own.
 */
public class TreeUtils
{
	/**
	 * Accepts any block whose state the log predicate matches. With sameY set, it also rejects
	 * positions whose Y differs from the parent's Y, which keeps a fill to one horizontal layer.
	 */
	public static class LogSelector implements IBlockSelector
	{
		boolean sameY;
		
		/**
		 * Each selector instance gets its own predicate, and so its own cache.
		 */
		Predicate<IBlockState> isLog = TreeUtils.getLogPredicate();
		
		public LogSelector(boolean sameY)
		{
			this.sameY = sameY;
		}
		
		@Override
		public boolean isValidBlock(World w, BlockPos pos, Material m, boolean diagonal, ParentCoords parent)
		{
			// Example: with sameY, a log at Y=65 reached from a parent at Y=64 is refused even
			// though it is wood.
			if(sameY)
			{
				if(pos.func_177956_o() != parent.func_177956_o())
				{
					return false;
				}
			}
			
			IBlockState state = w.func_180495_p(pos);
			return isLog.apply(state);
		}

		/**
		 * Returns true for every position, so this selector adds no extra stop condition beyond
		 * isValidBlock.
		 */
		@Override
		public boolean canContinue(World w, BlockPos pos, Material m, boolean diagonal, ParentCoords parent)
		{
			return true;
		}
	}
	
	/**
	 * Same as LogSelector with the mushroom predicate and no Y limit.
	 */
	public static class MushroomSelector implements IBlockSelector
	{
		
		Predicate<IBlockState> isShroom = TreeUtils.getMushroomPredicate();
		
		@Override
		public boolean isValidBlock(World w, BlockPos pos, Material m, boolean diagonal, ParentCoords parent)
		{
			IBlockState state = w.func_180495_p(pos);
			return isShroom.apply(state);
		}

		@Override
		public boolean canContinue(World w, BlockPos pos, Material m, boolean diagonal, ParentCoords parent)
		{
			return true;
		}
	}
	
	/**
	 * Decides membership from the map built in selectTree. Positions absent from it are rejected
	 * and log positions (false) are always accepted. Candidate leaf positions (true) are accepted
	 * only when reached non-diagonally and the block there matches the leaves predicate.
	 */
	public static class LeavesSelector implements IBlockSelector
	{
		private HashMap<BlockPos, Boolean> leaves;
		
		private Predicate<IBlockState> isLeaf;
		
		public LeavesSelector(HashMap<BlockPos, Boolean> leaves)
		{
			// The caller's map is kept by reference and only read here.
			this.leaves = leaves;
			this.isLeaf = TreeUtils.getLeavesPredicate();
		}

		@Override
		public boolean isValidBlock(World w, BlockPos pos, Material m, boolean diagonal, ParentCoords parent)
		{
			// A missing entry means the position is beyond range of every log, which caps how far
			// leaves can spread.
			Boolean leaf = leaves.get(pos);
			if(leaf == null)
				return false;
			if(!leaf)
				return true;
									
			// Diagonal steps into leaves are refused, so leaf clusters join the tree only through
			// face contact.
			if(!diagonal)
			{
				IBlockState state = w.func_180495_p(pos);
				return isLeaf.apply(state);			
			}
			
			return false;
		}

		@Override
		public boolean canContinue(World w, BlockPos pos, Material m, boolean diagonal, ParentCoords parent)
		{
			return true;
		}
	}
	
	/**
	 * Steps run in order: select blocks, snapshot them, break them into the drop grid, then
	 * replace begin with the falling-tree block. Vertical faces are replaced by NORTH so face is
	 * always horizontal for the fall direction and the drop-grid axis below.
	 */
	public static TileEntityFallingTree selectTree(World w, BlockPos begin, EnumFacing face)
	{
		if(face == EnumFacing.UP || face == EnumFacing.DOWN)
			face = EnumFacing.NORTH;
		long time = System.nanoTime();
		
		
		IBlockState state = w.func_180495_p(begin);
		// The block at begin alone decides the mode: a mushroom there selects a mushroom fill and
		// skips the leaves pass.
		boolean mushroomFlag = getMushroomPredicate().apply(state);
		
		IBlockSelector selector;
		if(mushroomFlag)
		{
			selector = new MushroomSelector();
		}
		else
		{
			selector = new LogSelector(false);
		}
		FPBlockSelector sel = new FPBlockSelector(w, selector);
		sel.selectBlocks(begin);
		Collection<ParentCoords> col = sel.getValidBlocks(null);
		
		if(!mushroomFlag)
		{
			// false marks a log position, true a possible leaf within range of a log
			final HashMap<BlockPos,Boolean> leaves = new HashMap<BlockPos, Boolean>();
			// s is a Manhattan radius: every position with |x|+|y|+|z| <= 5 from any log becomes a
			// candidate. For example, offset (3,1,1) sums to 5 and qualifies, while (3,2,1) sums
			// to 6 and does not.
			int s = 5;
			for(ParentCoords pc : col)
			{
				for(int x=-s;x<=s;x++) for(int y=-s;y<=s;y++) for(int z=-s;z<=s;z++)
				{
					if(Math.abs(x)+Math.abs(y)+Math.abs(z) <= s)
					{
						BlockPos pos = pc.func_177982_a(x, y, z);
						// A log position always writes false, even over a true left by an earlier
						// log. Other offsets only fill empty slots, so they never turn a log back
						// into a leaf.
						if(x==0 && y==0 && z== 0)
						{
							leaves.put(pos, false);
						}
						else if(leaves.get(pos) == null)
						{
							leaves.put(pos, true);
						}
					}
				}
			}
			// The second fill starts from begin again and accepts logs and leaves, so col is
			// replaced by the whole tree.
			sel = new FPBlockSelector(w, new LeavesSelector(leaves));
			sel.selectBlocks(begin);
			col = sel.getValidBlocks(null);
		}
		
		long time2 = System.nanoTime();
		
		final MiniWorld world = createTree(w, col);
		world.face = face;
		// Pivot relative to the snapshot origin, at the centre of the begin block. For example,
		// begin (10,64,5) with start (8,64,3) gives (2.5,0.5,2.5).
		world.rotationpoint = new Vec3d(begin).func_178788_d(new Vec3d(world.start)).func_72441_c(0.5, 0.5, 0.5);
		EnumFacing fall = face.func_176735_f();
		
		// The first index is the Z offset when face lies on the Z axis and the X offset otherwise,
		// and the second is the height offset. The sizes come from the snapshot's depth or width
		// and its height to match.
		ArrayList<ItemStack>[][] drops = new ArrayList[face.func_176740_k() == EnumFacing.Axis.Z ? world.depth : world.width][world.height];

		IBlockState air = Blocks.field_150350_a.func_176223_P();
		for(final BlockPos pos : col)
		{
			// Uses the same axis choice as the array size. Because start is the minimum corner,
			// indices run from 0 up.
			int xIndex = face.func_176740_k() == EnumFacing.Axis.Z ? (pos.func_177952_p()-world.start.func_177952_p()) : (pos.func_177958_n()-world.start.func_177958_n());
			int yIndex = pos.func_177956_o()-world.start.func_177956_o();
			
			if(drops[xIndex][yIndex] == null)
			{
				drops[xIndex][yIndex] = new ArrayList<>();
			}

			state = w.func_180495_p(pos);
			// The block spawns its drops first. Flag 2 then sets air without the usual neighbour
			// updates, which updateAllBlockAround sends later.
			state.func_177230_c().func_176226_b(w, pos, state, 0);
			w.func_180501_a(pos, air,  2);
			
			// Any live item entity inside the removed block's cell is killed and its non-empty
			// stack moved into that cell's drop list. This captures what the drop call just
			// spawned; the predicate is used for its side effects.
			w.func_175647_a(EntityItem.class, new AxisAlignedBB(pos), new Predicate<EntityItem>()
			{		
				@Override
				public boolean apply(EntityItem input)
				{
					if(input.func_70089_S())
					{
						input.func_70106_y();
						if(!input.func_92059_d().func_190926_b())
							drops[xIndex][yIndex].add(input.func_92059_d());
						return true;
					}
					return false;
				}
			});
		}
				
		// Called after every selected block is air, so neighbours are told about the final state.
		updateAllBlockAround(w, col);

		state = FPBlocks.fallingTree.func_176223_P();
		// Placing the falling-tree block creates the tile entity read back next; the cast relies
		// on that block supplying a TileEntityFallingTree.
		w.func_175656_a(begin, state);
		
		TileEntityFallingTree tree = (TileEntityFallingTree) w.func_175625_s(begin);
		tree.setMiniWorld(world);
		tree.drops = drops;
		tree.fall = fall;
		
		// After this, time holds the selection time and time2 the snapshot and removal time. Only
		// calls whose total exceeds 40 ms are printed.
		time = (time2-time);
		time2 = (System.nanoTime()-time2);
		
		if(time+time2 > 40_000_000)
		{
			System.out.println("TreeUtils.selectTree() " + ((time+time2)/1_000_000D)  + " ms (Select:" + (time/1_000_000D) + "ms; Remove Blocks:" + (time2/1_000_000D)+ "ms)");
		}
		
		return tree;
	}
	
	/**
	 * Only on the server: a daemon thread waits 200 ms, then hands one neighbour notification per
	 * position to the server through func_152344_a, sleeping 20 ms between them. A 50-block tree
	 * therefore spreads its updates over about 1.2 s.
	 */
	private static void updateAllBlockAround(World w, final Collection<ParentCoords> col)
	{
		if(!w.field_72995_K)
		{
			final WorldServer server = (WorldServer) w;
			
			Thread t = new Thread(new Runnable()
			{	
				@Override
				public void run()
				{
					
					try 
					{
						Thread.sleep(200);
						for(BlockPos pos : col)
						{
							server.func_152344_a(()->server.func_175722_b(pos, Blocks.field_150350_a, false));
							Thread.sleep(20);
						}
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					
				}
			});
			// As a daemon, this thread does not keep the JVM running while notifications are
			// pending.
			t.setDaemon(true);
			t.setName("FallingTreeBlockNotifier");
			t.start();	
		}
	}
	
	/**
	 * Builds a MiniWorld over the bounding box of cord. Each selected position gets its state,
	 * tile entity, biome, six redstone values and both light levels copied. Every other position
	 * in the box becomes air but still takes biome, redstone and light from the real world.
	 */
	private static MiniWorld createTree(World original, Collection<ParentCoords> cord)
	{
		int minZ = Integer.MAX_VALUE;
		int minY = Integer.MAX_VALUE;
		int minX = Integer.MAX_VALUE;
		int maxZ = Integer.MIN_VALUE;
		int maxY = Integer.MIN_VALUE;
		int maxX = Integer.MIN_VALUE;
		
		for(BlockPos pos : cord)
		{
			if(pos.func_177958_n() < minX)
				minX = pos.func_177958_n();
			if(pos.func_177958_n() > maxX)
				maxX = pos.func_177958_n();
			
			if(pos.func_177956_o() < minY)
				minY = pos.func_177956_o();
			if(pos.func_177956_o() > maxY)
				maxY = pos.func_177956_o();
			
			if(pos.func_177952_p() < minZ)
				minZ = pos.func_177952_p();
			if(pos.func_177952_p() > maxZ)
				maxZ = pos.func_177952_p();
		}
		
		// The second BlockPos is a size: for example, x from 3 to 7 gives a width of 5.
		MiniWorld mini = new MiniWorld(new BlockPos(minX, minY, minZ), new BlockPos(maxX-minX+1, maxY-minY+1, maxZ-minZ+1));
		mini.type = original.func_175624_G();
		
		for(BlockPos pos : cord)
		{
			mini.setObject(mini.states, pos, original.func_180495_p(pos));
			mini.setObject(mini.tiles, pos, original.func_175625_s(pos));
			mini.setObject(mini.bioms, pos, original.func_180494_b(pos));
			
			// Index i follows EnumFacing.func_82600_a(i), so red holds one value per face in that
			// order.
			Integer[] red = new Integer[6];
			for(int i=0;i<red.length;i++)
			{
				red[i] = original.func_175627_a(pos, EnumFacing.func_82600_a(i));
			}
			mini.setObject(mini.redstone, pos, red);
			mini.setObject(mini.skylight, pos, original.func_175642_b(EnumSkyBlock.SKY, pos));
			mini.setObject(mini.blocklight, pos, original.func_175642_b(EnumSkyBlock.BLOCK, pos));
		}

		
		for(BlockPos pos : BlockPos.func_177980_a(new BlockPos(minX, minY, minZ), new BlockPos(maxX+1, maxY+1, maxZ+1)))
		{
			// Positions already filled from cord have a non-null state and are left as copied.
			if(mini.func_180495_p(pos) == null)
			{
				mini.setObject(mini.states, pos, Blocks.field_150350_a.func_176223_P());
				mini.setObject(mini.bioms, pos, original.func_180494_b(pos));
				
				Integer[] red = new Integer[6];
				for(int i=0;i<red.length;i++)
				{
					red[i] = original.func_175627_a(pos, EnumFacing.func_82600_a(i));
				}
				mini.setObject(mini.redstone, pos, red);
				mini.setObject(mini.skylight, pos, original.func_175642_b(EnumSkyBlock.SKY, pos));
				mini.setObject(mini.blocklight, pos, original.func_175642_b(EnumSkyBlock.BLOCK, pos));
			}
		}
		
		return mini;
	}
	
	/**
	 * Matches a state when its item form carries the logWood ore name or its block is a BlockLog.
	 * Results are cached per state in a map private to this predicate, so repeated checks during a
	 * fill skip building an ItemStack.
	 */
	public static Predicate<IBlockState> getLogPredicate()
	{
		final int logID = OreDictionary.getOreID("logWood");
		final HashMap<IBlockState, Boolean> logCache = new HashMap<IBlockState, Boolean>();
		
		return new Predicate<IBlockState>() 
		{
			@Override
			public boolean apply(IBlockState state)
			{
				Boolean cached = logCache.get(state);
				if(cached != null)
					return cached;
				
				Block block = state.func_177230_c();
				// The item form uses the metadata from block.func_180651_a(state), so variants of
				// one block are looked up separately.
				ItemStack stack = new ItemStack(block, 1, block.func_180651_a(state));
				// A block with no item form gives an empty stack and is cached as not matching.
				if(stack.func_190926_b())
				{
					logCache.put(state, false);
					return false;
				}
				int[] ores = OreDictionary.getOreIDs(stack);
				for(int id : ores)
				{
					if(id == logID)
					{
						logCache.put(state, true);
						return true;
					}
				}
				// Fallback for BlockLog subclasses that carry no logWood ore name.
				if(state.func_177230_c() instanceof BlockLog)
				{
					logCache.put(state, true);
					return true;
				}
				logCache.put(state, false);
				return false;
			}		
		};
	}
	
	/**
	 * Same scheme as getLogPredicate, using the treeLeaves ore name and BlockLeaves.
	 */
	public static Predicate<IBlockState> getLeavesPredicate()
	{
		final HashMap<IBlockState, Boolean> leavesCache = new HashMap<IBlockState, Boolean>();
		final int leavesID = OreDictionary.getOreID("treeLeaves");
		
		return new Predicate<IBlockState>()
		{
			@Override
			public boolean apply(IBlockState state) 
			{
				Boolean cached = leavesCache.get(state);
				if(cached != null)
					return cached;
				
				Block block = state.func_177230_c();
				ItemStack stack = new ItemStack(block, 1, block.func_180651_a(state));
				if(stack.func_190926_b())
				{
					leavesCache.put(state, false);
					return false;
				}
				int[] ores = OreDictionary.getOreIDs(stack);
				for(int id : ores)
				{
					if(id == leavesID)
					{
						leavesCache.put(state, true);
						return true;
					}
				}
				if(state.func_177230_c() instanceof BlockLeaves)
				{
					leavesCache.put(state, true);
					return true;
				}
				leavesCache.put(state, false);
				return false;
			}		
		};
	}
	
	/**
	 * Same scheme as getLogPredicate, using the hugeMushroom ore name and BlockHugeMushroom.
	 */
	public static Predicate<IBlockState> getMushroomPredicate()
	{
		final HashMap<IBlockState, Boolean> mushroomCache = new HashMap<IBlockState, Boolean>();
		final int mushroomID = OreDictionary.getOreID("hugeMushroom");

		return new Predicate<IBlockState>()
		{
			@Override
			public boolean apply(IBlockState state) 
			{
				Boolean cached = mushroomCache.get(state);
				if(cached != null)
					return cached;
				
				Block block = state.func_177230_c();
				ItemStack stack = new ItemStack(block, 1, block.func_180651_a(state));
				if(stack.func_190926_b())
				{
					mushroomCache.put(state, false);
					return false;
				}
				int[] ores = OreDictionary.getOreIDs(stack);
				for(int id : ores)
				{
					if(id == mushroomID)
					{
						mushroomCache.put(state, true);
						return true;
					}
				}
				if(state.func_177230_c() instanceof BlockHugeMushroom)
				{
					mushroomCache.put(state, true);
					return true;
				}
				mushroomCache.put(state, false);
				return false;
			}		
		};
	}
	
	/**
	 * Fills logs in the same layer as start and returns the one farthest from start, or start
	 * itself when no other log is found.
	 */
	public static BlockPos getFarWoodInHeight(World w, final BlockPos start)
	{
		LogSelector log = new LogSelector(true);
		
		FPBlockSelector sel = FPSelectorHelper.getSelector(w, start, log);
		sel.selectBlocks(start);
		
		Collection<ParentCoords> col = sel.getValidBlocks(null);
		
		ArrayList<ParentCoords> list = new ArrayList<>(col);
		// Drops any entry equal to start, so start is never returned as its own farthest log.
		list.remove(start);
		if(list.isEmpty())
		{
			return start;
		}
		// Sorts by descending squared distance. For squared distances 4 (o1) and 9 (o2), compare
		// gives 9 - 4 = 5 > 0, which puts the 9 first, so index 0 is the farthest.
		list.sort(new Comparator<ParentCoords>()
		{
			@Override
			public int compare(ParentCoords o1, ParentCoords o2)
			{
				return MathHelper.func_76128_c(start.func_177951_i(o2) - start.func_177951_i(o1));
			}
		});
		
		return list.get(0);
	}

	/**
	 * When registered as a world listener, kills each live EntityItem passed to func_72703_a and
	 * keeps its non-empty stack in items. Every other callback does nothing.
	 */
	public static class ItemCollector implements IWorldEventListener
	{
		public ArrayList<ItemStack> items = new ArrayList<ItemStack>();
		@Override
		public void func_184376_a(World worldIn, BlockPos pos, IBlockState oldState, IBlockState newState, int flags)
		{
		}

		@Override
		public void func_174959_b(BlockPos pos)
		{
			
		}

		@Override
		public void func_147585_a(int x1, int y1, int z1, int x2, int y2, int z2)
		{

		}

		@Override
		public void func_184375_a(EntityPlayer player, SoundEvent soundIn, SoundCategory category, double x, double y, double z, 
		float volume, float pitch)
		{

		}

		@Override
		public void func_184377_a(SoundEvent soundIn, BlockPos pos)
		{

		}

		@Override
		public void func_180442_a(int particleID, boolean ignoreRange, double xCoord, double yCoord, double zCoord, 
		double xSpeed, double ySpeed, double zSpeed, int... parameters)
		{

		}

		@Override
		public void func_190570_a(int id, boolean ignoreRange, boolean minimiseParticleLevel, double x, double y, double z, 
		double xSpeed, double ySpeed, double zSpeed, int... parameters)
		{

		}

		@Override
		public void func_72703_a(Entity e)
		{
			// The exact class check leaves subclasses of EntityItem alone.
			if(e.getClass() == EntityItem.class && e.func_70089_S())
			{
				e.func_70106_y();
				ItemStack it = ((EntityItem)e).func_92059_d();
				if(!it.func_190926_b())
					items.add(it);
			}
		}

		@Override
		public void func_72709_b(Entity entityIn)
		{
			
		}

		@Override
		public void func_180440_a(int soundID, BlockPos pos, int data)
		{
			
		}

		@Override
		public void func_180439_a(EntityPlayer player, int type, BlockPos blockPosIn, int data)
		{
			
		}

		@Override
		public void func_180441_b(int breakerId, BlockPos pos, int progress)
		{
			
		}

	}
}
