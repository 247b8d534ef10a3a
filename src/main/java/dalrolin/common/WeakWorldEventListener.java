/*
 * Forwards world event callbacks to a listener held only through a weak reference, so registering
 * with a World does not keep that listener reachable. The constructor registers this wrapper with
 * the world and remembers that world's removal method. After the referent is collected, the next
 * callback unregisters the wrapper and is sent to EMPTY, which ignores everything.
 */
package dalrolin.common;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldEventListener;
import net.minecraft.world.World;

public class WeakWorldEventListener implements IWorldEventListener
{

	/**
	 * No-op target returned once the referent is gone, so the callback that triggers removal still
	 * completes without a null check.
	 */
	private static final IWorldEventListener EMPTY = new IWorldEventListener()
	{	
		@Override
		public void func_190570_a(int id, boolean ignoreRange, boolean minimiseParticleLevel, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) 
		{
		}
		
		@Override
		public void func_180442_a(int particleID, boolean ignoreRange, double xCoord, double yCoord, double zCoord, double xSpeed, double ySpeed, double zSpeed, int... parameters)
		{
		}
		
		@Override
		public void func_180441_b(int breakerId, BlockPos pos, int progress) 
		{
		}

		@Override
		public void func_184375_a(EntityPlayer player, SoundEvent soundIn, SoundCategory category, double x, double y, double z, float volume, float pitch) 
		{
		}

		@Override
		public void func_184377_a(SoundEvent soundIn, BlockPos pos) 
		{	
		}

		@Override
		public void func_180439_a(EntityPlayer player, int type, BlockPos blockPosIn, int data) 
		{
		}

		@Override
		public void func_72709_b(Entity entityIn) 
		{
		}

		@Override
		public void func_72703_a(Entity entityIn) 
		{
		}

		@Override
		public void func_174959_b(BlockPos pos) 
		{
		}

		@Override
		public void func_184376_a(World worldIn, BlockPos pos, IBlockState oldState, IBlockState newState, int flags) 
		{
		}

		@Override
		public void func_147585_a(int x1, int y1, int z1, int x2, int y2, int z2) 
		{
		}

		@Override
		public void func_180440_a(int soundID, BlockPos pos, int data) 
		{
		}
	};
	
	/**
	 * The only link to the listener kept here; the caller must hold its own strong reference for
	 * events to keep arriving.
	 */
	private WeakReference<IWorldEventListener> ref;
	/**
	 * Bound to the world given to the constructor, so removal always targets that world.
	 */
	private Consumer<IWorldEventListener> removeCall;
	
	public WeakWorldEventListener(IWorldEventListener listener, World w)
	{
		ref = new WeakReference<IWorldEventListener>(listener);
		// Registration happens in the constructor, so a new instance receives events at once with
		// no separate register call.
		w.func_72954_a(this);
		removeCall = w::func_72848_b;
	}

	/**
	 * Checked on each callback, so cleanup happens on the first event after collection rather than
	 * when the listener is collected.
	 */
	protected IWorldEventListener getDelegate()
	{
		IWorldEventListener listener = ref == null ? null : ref.get();
		if(listener == null)
		{
			removeCall.accept(this);
			return EMPTY;
		}
		
		return listener;
	}
	
	/**
	 * Each override below passes its arguments unchanged to getDelegate().
	 */
	@Override
	public void func_184376_a(World worldIn, BlockPos pos, IBlockState oldState, IBlockState newState, int flags)
	{
		getDelegate().func_184376_a(worldIn, pos, oldState, newState, flags);
	}

	@Override
	public void func_174959_b(BlockPos pos)
	{
		getDelegate().func_174959_b(pos);
	}

	@Override
	public void func_147585_a(int x1, int y1, int z1, int x2, int y2, int z2)
	{
		getDelegate().func_147585_a(x1, y1, z1, x2, y2, z2);
	}

	@Override
	public void func_184375_a(@Nullable EntityPlayer player, SoundEvent soundIn, SoundCategory category, double x,
			double y, double z, float volume, float pitch)
	{
		getDelegate().func_184375_a(player, soundIn, category, x, y, z, volume, pitch);
	}

	@Override
	public void func_184377_a(SoundEvent soundIn, BlockPos pos)
	{
		getDelegate().func_184377_a(soundIn, pos);
	}

	@Override
	public void func_180442_a(int particleID, boolean ignoreRange, double xCoord, double yCoord, double zCoord,
			double xSpeed, double ySpeed, double zSpeed, int... parameters)
	{
		getDelegate().func_180442_a(particleID, ignoreRange, xCoord, yCoord, zCoord, xSpeed, ySpeed, zSpeed, parameters);
	}

	@Override
	public void func_190570_a(int id, boolean ignoreRange, boolean minimiseParticleLevel, double x, double y, double z,
			double xSpeed, double ySpeed, double zSpeed, int... parameters)
	{
		getDelegate().func_190570_a(id, ignoreRange, minimiseParticleLevel, x, y, z, xSpeed, ySpeed, zSpeed, parameters);
	}

	@Override
	public void func_72703_a(Entity entityIn)
	{
		getDelegate().func_72703_a(entityIn);
	}

	@Override
	public void func_72709_b(Entity entityIn)
	{
		getDelegate().func_72709_b(entityIn);
	}

	@Override
	public void func_180440_a(int soundID, BlockPos pos, int data)
	{
		getDelegate().func_180440_a(soundID, pos, data);
	}

	@Override
	public void func_180439_a(EntityPlayer player, int type, BlockPos blockPosIn, int data)
	{
		getDelegate().func_180439_a(player, type, blockPosIn, data);
	}

	@Override
	public void func_180441_b(int breakerId, BlockPos pos, int progress)
	{
		getDelegate().func_180441_b(breakerId, pos, progress);
	}

}
