// Stand-in for the loader's class, not the loader: only what this project calls.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class OreDictionary
{
	private static final Map<String, Integer> ids = new HashMap<>();
	private static final Map<Integer, List<ItemStack>> ores = new HashMap<>();

	/** The id of that name, a new one for a name not seen before. */
	public static synchronized int getOreID(String name)
	{
		return ids.computeIfAbsent(name, n -> ids.size());
	}

	/** For the host: registers the stack's block and meta under that name. */
	public static synchronized void registerOre(String name, ItemStack stack)
	{
		ores.computeIfAbsent(getOreID(name), id -> new ArrayList<>()).add(stack);
	}

	public static synchronized int[] getOreIDs(ItemStack stack)
	{
		// Exact meta only; the game also matches stacks registered with the wildcard meta.
		return ores.entrySet().stream()
			.filter(e -> e.getValue().stream().anyMatch(o -> o.block == stack.block && o.meta == stack.meta))
			.mapToInt(Map.Entry::getKey).toArray();
	}
}
