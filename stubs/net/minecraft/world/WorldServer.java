// Stand-in for the game's class, not the game: only what this project calls.
package net.minecraft.world;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.block.Block;
import net.minecraft.util.math.BlockPos;

/** The server side. Tasks may be queued from any thread; they run when the host ticks. */
public class WorldServer extends World
{
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	/** For the host: the positions whose neighbours were notified, in order. */
	public final Queue<BlockPos> notified = new ConcurrentLinkedQueue<>();

	public WorldServer()
	{
		super(false);
	}

	public void func_152344_a(Runnable task)
	{
		// Always queues here; the game runs the task at once when called on the server thread.
		tasks.add(task);
	}

	public void func_175722_b(BlockPos pos, Block block, boolean updateObservers)
	{
		notified.add(pos);
	}

	/** For the host: runs the queued tasks, as one tick of the server thread. */
	public void tick()
	{
		for(Runnable task; (task = tasks.poll()) != null;)
			task.run();
	}
}
