// Stand-in for the game's class, not the game: only what this project calls.
package net.minecraft.util.math;

public class MathHelper
{
	public static int func_76128_c(double d)
	{
		return (int) Math.floor(d);
	}
}
