/*
 * Runs tree felling end to end on an in-memory server world. It places a small tree and prints the
 * farthest log in the trunk's top layer. It then fells the tree from its base and prints the
 * copied box, the drops per cell and how many placed blocks turned to air. Last, it ticks until
 * the expected neighbour notifications arrive.
 */
package dalrolin.example;

import dalrolin.common.TreeUtils;
import dalrolin.common.block.TileEntityFallingTree;
import dalrolin.depend.api.helper.MiniWorld;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockLog;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/**
 * Does the game's part, in the stand-in of stubs/: builds a server world with a small tree, fells
 * it as the rest of the mod would, runs the queued notifications and prints what came back.
 */
public class FellTree
{
	public static void main(String[] args) throws InterruptedException
	{
		WorldServer w = new WorldServer();
		Block log = new BlockLog(), leaves = new BlockLeaves();
		List<BlockPos> placed = new ArrayList<>();
		// A trunk of 4, a branch one diagonal step off its top in the same layer, and leaves.
		for(int y=0;y<4;y++)
			placed.add(new BlockPos(0, y, 0));
		placed.add(new BlockPos(1, 3, 1));
		for(BlockPos pos : placed)
			w.func_175656_a(pos, log.func_176223_P());
		// Leaves go above the trunk, above the branch and beside the branch; each touches a log
		// through a face.
		for(BlockPos pos : new BlockPos[]{new BlockPos(0, 4, 0), new BlockPos(1, 4, 1), new BlockPos(2, 3, 1), new BlockPos(1, 3, 2)})
		{
			w.func_175656_a(pos, leaves.func_176223_P());
			placed.add(pos);
		}
		
		// The branch joins the top log only diagonally; TreeUtilsTest expects such a step to count
		// within a layer.
		System.out.println("Farthest log in the layer of (0, 3, 0): " + TreeUtils.getFarWoodInHeight(w, new BlockPos(0, 3, 0)));
		
		TileEntityFallingTree tree = TreeUtils.selectTree(w, new BlockPos(0, 0, 0), EnumFacing.SOUTH);
		MiniWorld mini = tree.getMiniWorld();
		System.out.println("At (0, 0, 0): " + tree.getClass().getSimpleName() + ", MiniWorld " + mini.width + "x" + mini.height + "x" + mini.depth + " from " + mini.start + ", falls " + tree.fall);
		for(int i=0;i<tree.drops.length;i++) for(int j=0;j<tree.drops[i].length;j++)
		{
			// Cells may hold null; those are skipped.
			if(tree.drops[i][j] == null)
				continue;
			int logs = 0;
			for(ItemStack stack : tree.drops[i][j])
				if(stack.block == log)
					logs++;
			System.out.println("Drops of cell [" + i + "][" + j + "]: " + logs + " log, " + (tree.drops[i][j].size()-logs) + " leaves");
		}
		
		int air = 0;
		for(BlockPos pos : placed)
			if(w.func_180495_p(pos).func_177230_c() == Blocks.field_150350_a)
				air++;
		System.out.println("Of the " + placed.size() + " placed blocks, " + air + " are air now; the start holds the falling tree");
		
		// The +1 is the start, which is notified too though it holds the falling tree. The loop
		// sleeps between ticks so tasks queued later still run, and stops after 200 rounds of 20
		// ms, about 4 s, so a shortfall shows in the printed count.
		for(int i=0;i<200 && w.notified.size()<air+1;i++)
		{
			Thread.sleep(20);
			w.tick();
		}
		System.out.println("Positions notified: " + w.notified.size());
	}
}
