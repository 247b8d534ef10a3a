/*
 * Flood-fills outward from one start position. Each polled block's neighbours are offered to an
 * IBlockSelector. Accepted ones are recorded with the block that reached them, and those it lets
 * continue are queued for expansion. Call selectBlocks before getValidBlocks, which only reads the
 * recorded set.
 */
package dalrolin.common;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import dalrolin.api.ParentCoords;
import dalrolin.api.interfaces.IBlockSelector;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.LinkedHashSet;

import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Walks breadth-first through the 26 neighbours of each taken block and takes those the selector
 * accepts. A position is taken once; a refused one is asked again when another block reaches it.
 */
public class FPBlockSelector
{
	private final World w;
	private final IBlockSelector selector;
	/**
	 * Insertion order keeps results breadth-first. Lookups compare coordinates only, so a plain
	 * BlockPos finds a taken ParentCoords. The set is never cleared, so a second selectBlocks call
	 * adds to the first result.
	 */
	private final LinkedHashSet<ParentCoords> valid = new LinkedHashSet<ParentCoords>();
	
	public FPBlockSelector(World w, IBlockSelector selector)
	{
		this.w = w;
		this.selector = selector;
	}
	
	/**
	 * The start is taken without asking the selector, since it has no parent.
	 */
	public void selectBlocks(BlockPos start)
	{
		ArrayDeque<ParentCoords> open = new ArrayDeque<ParentCoords>();
		ParentCoords first = new ParentCoords(start, null);
		valid.add(first);
		open.add(first);
		while(!open.isEmpty())
		{
			ParentCoords parent = open.poll();
			for(int x=-1;x<=1;x++) for(int y=-1;y<=1;y++) for(int z=-1;z<=1;z++)
			{
				BlockPos pos = parent.func_177982_a(x, y, z);
				// Skips the parent itself at offset (0,0,0) and anything already taken, so each
				// position is taken at most once.
				if(valid.contains(pos))
					continue;
				// Example: offset (1,0,0) sums to 1, a face neighbour; (1,1,0) sums to 2, a
				// diagonal.
				boolean diagonal = Math.abs(x)+Math.abs(y)+Math.abs(z) > 1;
				Material m = w.func_180495_p(pos).func_185904_a();
				if(selector.isValidBlock(w, pos, m, diagonal, parent))
				{
					ParentCoords pc = new ParentCoords(pos, parent);
					valid.add(pc);
					if(selector.canContinue(w, pos, m, diagonal, parent))
						open.add(pc);
				}
			}
		}
	}
	
	/**
	 * The taken blocks that the filter accepts, all of them for null.
	 */
	public Collection<ParentCoords> getValidBlocks(Predicate<ParentCoords> filter)
	{
		return filter == null ? valid : Collections2.filter(valid, filter);
	}
}
