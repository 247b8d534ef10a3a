/*
 * Checks TreeUtils on in-memory worlds: the three block predicates, the item collector that grabs
 * spawned drops, the same-layer far-log search, and selectTree on a server world with a tree and
 * on a client world with a huge mushroom. Each test builds its own world. OreDictionary
 * registrations are static, though, and pile up across tests.
 */
package dalrolin.common;

import static org.junit.jupiter.api.Assertions.*;

import com.google.common.base.Predicate;

import dalrolin.common.block.FPBlocks;
import dalrolin.common.block.TileEntityFallingTree;
import dalrolin.depend.api.helper.MiniWorld;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockHugeMushroom;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockLog;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.oredict.OreDictionary;

import org.junit.jupiter.api.Test;

class TreeUtilsTest
{
	private final Block log = new BlockLog(), leaves = new BlockLeaves(), shroom = new BlockHugeMushroom();
	
	private static void set(World w, Block block, int x, int y, int z)
	{
		w.func_175656_a(new BlockPos(x, y, z), block.func_176223_P());
	}
	
	private static IBlockState at(World w, int x, int y, int z)
	{
		return w.func_180495_p(new BlockPos(x, y, z));
	}
	
	@Test
	void predicatesKnowBlocksByClassAndByOreName()
	{
		// Each row holds a predicate, a block of the class it knows, and the ore name it also
		// accepts.
		Object[][] cases = {{TreeUtils.getLogPredicate(), log, "logWood"}, {TreeUtils.getLeavesPredicate(), leaves, "treeLeaves"}, {TreeUtils.getMushroomPredicate(), shroom, "hugeMushroom"}};
		for(Object[] c : cases)
		{
			@SuppressWarnings("unchecked")
			Predicate<IBlockState> p = (Predicate<IBlockState>) c[0];
			// This plain block is known only by its ore registration, so the second check proves
			// the ore-name path. The third uses an unregistered twin with the same material,
			// showing that material alone is not enough.
			Block named = new Block(Material.field_151575_d);
			OreDictionary.registerOre((String) c[2], new ItemStack(named, 1, 0));
			assertTrue(p.apply(((Block) c[1]).func_176223_P()), (String) c[2]);
			assertTrue(p.apply(named.func_176223_P()), (String) c[2]);
			assertFalse(p.apply(new Block(Material.field_151575_d).func_176223_P()), (String) c[2]);
			assertFalse(p.apply(Blocks.field_150350_a.func_176223_P()), (String) c[2]);
		}
	}
	
	@Test
	void itemCollectorTakesLiveItemsOnly()
	{
		World w = new World(false);
		TreeUtils.ItemCollector collector = new TreeUtils.ItemCollector();
		w.func_72954_a(collector);
		ItemStack stack = new ItemStack(log, 1, 0);
		EntityItem item = new EntityItem(w, 0, 0, 0, stack);
		// An anonymous subclass with the same stack; because both share it, only the liveness
		// checks show which entity was taken.
		EntityItem sub = new EntityItem(w, 0, 0, 0, stack){};
		w.func_72838_d(item);
		w.func_72838_d(sub);
		// A count of 0 makes the stack empty, and the test expects it to be ignored.
		w.func_72838_d(new EntityItem(w, 0, 0, 0, new ItemStack(log, 0, 0)));
		assertEquals(1, collector.items.size());
		assertSame(stack, collector.items.get(0));
		assertFalse(item.func_70089_S());
		assertTrue(sub.func_70089_S());
	}
	
	@Test
	void farWoodIsTheFarthestJoinedLogOfTheLayer()
	{
		World w = new World(false);
		set(w, log, 0, 0, 0);
		set(w, log, 1, 0, 0);
		set(w, log, 2, 0, 1);
		set(w, log, 0, 1, 0);
		set(w, log, 3, 1, 1);
		set(w, log, 4, 0, 0);
		// Layer 0 joins (0,0,0), (1,0,0) and (2,0,1), the last through a diagonal step, at squared
		// distances 1 and 5. (4,0,0) is farther but cut off by air at (3,0,0), and (3,1,1) lies in
		// the next layer, so (2,0,1) wins.
		assertEquals(new BlockPos(2, 0, 1), TreeUtils.getFarWoodInHeight(w, new BlockPos(0, 0, 0)));
		assertEquals(new BlockPos(4, 0, 0), TreeUtils.getFarWoodInHeight(w, new BlockPos(4, 0, 0)));
	}
	
	@Test
	void selectTreeTakesTheTreeAndLeavesTheRest() throws InterruptedException
	{
		WorldServer w = new WorldServer();
		for(int y=0;y<4;y++)
			set(w, log, 0, y, 0);
		set(w, log, 1, 4, 0);
		set(w, leaves, 0, 4, 0);
		for(int x=2;x<=7;x++)
			set(w, leaves, x, 4, 0);
		set(w, leaves, -1, 4, 1);
		set(w, log, 3, 5, 0);
		
		// Expected afterwards: the trunk above the start and the row at y=4 from x=0 to 6 become
		// air. Three blocks stay: the leaf at x=7, the leaf at (-1,4,1), which touches the tree
		// only diagonally, and the log at (3,5,0) resting on a leaf.
		TileEntityFallingTree tree = TreeUtils.selectTree(w, new BlockPos(0, 0, 0), EnumFacing.UP);
		
		assertSame(tree, w.func_175625_s(new BlockPos(0, 0, 0)));
		assertSame(FPBlocks.fallingTree, at(w, 0, 0, 0).func_177230_c());
		assertEquals(EnumFacing.WEST, tree.fall);
		MiniWorld mini = tree.getMiniWorld();
		// The box spans exactly the taken blocks, x 0 to 6 and y 0 to 4 at z 0; array indices are
		// position minus start.
		assertEquals(new BlockPos(0, 0, 0), mini.start);
		assertEquals(7, mini.width);
		assertEquals(5, mini.height);
		assertEquals(1, mini.depth);
		assertSame(log.func_176223_P(), mini.states[1][4][0]);
		assertSame(leaves.func_176223_P(), mini.states[6][4][0]);
		// A box cell the tree does not fill reads as air, not null, so empty cells are copied too.
		assertSame(Blocks.field_150350_a.func_176223_P(), mini.states[1][0][0]);
		
		List<BlockPos> taken = new ArrayList<>();
		for(int y=1;y<4;y++)
			taken.add(new BlockPos(0, y, 0));
		for(int x=0;x<=6;x++)
			taken.add(new BlockPos(x, 4, 0));
		for(BlockPos pos : taken)
			assertSame(Blocks.field_150350_a, w.func_180495_p(pos).func_177230_c(), pos.toString());
		assertSame(leaves, at(w, 7, 4, 0).func_177230_c());
		assertSame(leaves, at(w, -1, 4, 1).func_177230_c());
		assertSame(log, at(w, 3, 5, 0).func_177230_c());
		
		// With fall WEST, along x, the first index has one entry, for z. All seven items of layer
		// 4 share drops[0][4]: the branch log, the leaf on the trunk and five row leaves, one item
		// per block.
		assertEquals(1, tree.drops.length);
		for(int y=0;y<4;y++)
			assertEquals(1, tree.drops[0][y].size());
		assertEquals(7, tree.drops[0][4].size());
		
		// The start is notified as well. Comparing sets ignores order and repeats.
		taken.add(new BlockPos(0, 0, 0));
		for(int i=0;i<200 && w.notified.size()<taken.size();i++)
		{
			Thread.sleep(20);
			w.tick();
		}
		assertEquals(new HashSet<>(taken), new HashSet<>(w.notified));
	}
	
	@Test
	void selectMushroomOnClientTakesNoLeaves()
	{
		World w = new World(true);
		set(w, shroom, 0, 0, 0);
		set(w, shroom, 0, 1, 0);
		set(w, shroom, 1, 2, 0);
		set(w, leaves, 2, 2, 0);
		
		TileEntityFallingTree tree = TreeUtils.selectTree(w, new BlockPos(0, 0, 0), EnumFacing.EAST);
		
		// Here the fall runs along z, and the first drops index runs along x. So width 2 gives two
		// entries, and the top mushroom block's item sits at [1][2].
		assertEquals(EnumFacing.NORTH, tree.fall);
		assertSame(Blocks.field_150350_a, at(w, 0, 1, 0).func_177230_c());
		assertSame(Blocks.field_150350_a, at(w, 1, 2, 0).func_177230_c());
		assertSame(leaves, at(w, 2, 2, 0).func_177230_c());
		assertEquals(2, tree.drops.length);
		assertEquals(1, tree.drops[1][2].size());
	}
}
