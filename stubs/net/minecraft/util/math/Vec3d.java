// Stand-in for the game's class, not the game: only what this project calls.
package net.minecraft.util.math;

public class Vec3d
{
	public final double x, y, z;

	public Vec3d(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vec3d(Vec3i v)
	{
		this(v.func_177958_n(), v.func_177956_o(), v.func_177952_p());
	}

	public Vec3d func_178788_d(Vec3d v)
	{
		return func_72441_c(-v.x, -v.y, -v.z);
	}

	public Vec3d func_72441_c(double dx, double dy, double dz)
	{
		return new Vec3d(x + dx, y + dy, z + dz);
	}

	@Override
	public String toString()
	{
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
