/*
 * Checks that WeakWorldEventListener forwards world events to a collector it holds only weakly,
 * and that it unregisters itself on the first event after the collector is gone, leaving that item
 * alive.
 */
package dalrolin.common;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.ref.WeakReference;

import net.minecraft.block.BlockLog;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

class WeakWorldEventListenerTest
{
	@Test
	void forwardsWhileHeldAndLeavesTheWorldOnceCollected()
	{
		World w = new World(false);
		TreeUtils.ItemCollector collector = new TreeUtils.ItemCollector();
		WeakWorldEventListener weak = new WeakWorldEventListener(collector, w);
		ItemStack stack = new ItemStack(new BlockLog(), 1, 0);
		w.func_72838_d(new EntityItem(w, 0, 0, 0, stack));
		assertEquals(1, collector.items.size());
		
		WeakReference<Object> probe = new WeakReference<Object>(collector);
		collector = null;
		// System.gc only requests a collection, so it is retried up to 100 times.
		for(int i=0;i<100 && probe.get() != null;i++)
			System.gc();
		assertNull(probe.get());
		// The constructor registered the wrapper, and removal is lazy: it stays in the list until
		// the next event reaches it.
		assertTrue(w.listeners.contains(weak));
		EntityItem late = new EntityItem(w, 0, 0, 0, stack);
		w.func_72838_d(late);
		assertFalse(w.listeners.contains(weak));
		assertTrue(late.func_70089_S());
	}
}
