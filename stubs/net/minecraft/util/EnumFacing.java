// Stand-in for the game's class, not the game: only what this project calls.
package net.minecraft.util;

public enum EnumFacing
{
	DOWN(Axis.Y), UP(Axis.Y), NORTH(Axis.Z), SOUTH(Axis.Z), WEST(Axis.X), EAST(Axis.X);

	public enum Axis
	{
		X, Y, Z
	}

	private final Axis axis;

	EnumFacing(Axis axis)
	{
		this.axis = axis;
	}

	public static EnumFacing func_82600_a(int index)
	{
		return values()[Math.abs(index % 6)];
	}

	public Axis func_176740_k()
	{
		return axis;
	}

	/** A quarter turn counter-clockwise seen from above. */
	public EnumFacing func_176735_f()
	{
		switch(this)
		{
			case NORTH: return WEST;
			case WEST: return SOUTH;
			case SOUTH: return EAST;
			case EAST: return NORTH;
			default: throw new IllegalStateException("Unable to get CCW facing of " + this);
		}
	}
}
