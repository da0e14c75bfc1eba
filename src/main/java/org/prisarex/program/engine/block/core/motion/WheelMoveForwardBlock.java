/*
 * Drives both wheel motors forward for a fixed 50 steps with eased power, and takes no inputs.
 * update fetches the two motor slots, and canUpdate needs them: if either is null it pushes
 * nothing and only counts steps. resetState sets steps back to 0. After step 49 both motors get 0
 * and the result comes from canRecurse.
 */
package org.prisarex.program.engine.block.core.motion;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;
import org.gardetra.api.Slot;
import org.prisarex.core.Brick;
import org.lorledor.world.BaseWorld;

public final class WheelMoveForwardBlock extends ForwardBlock
{

	private Slot					leftMotor;
	private Slot					rightMotor;

	private final int				power;
	private int						steps;

	public WheelMoveForwardBlock(Context context, int p)
	{
		super(context);

		// p is clamped to at least 30.
		power = p < 30 ? 30 : p;
	}

	/**
	 * The copy starts at step 0 with no motor slots until update runs.
	 */
	private WheelMoveForwardBlock(WheelMoveForwardBlock cpy)
	{
		super(cpy);

		this.power = cpy.power;
	}

	public static WheelMoveForwardBlock create(Context context)
	{
		return new WheelMoveForwardBlock(context, 30);
	}

	public static WheelMoveForwardBlock create(Context context, int p)
	{
		return new WheelMoveForwardBlock(context, p);
	}

	@Override
	public Brick copy()
	{
		return duplicate();
	}

	@Override
	public int getId()
	{
		return 2;
	}

	@Override
	public int getHelpId()
	{
		return R.string.help_block_wheel_move_forward;
	}

	@Override
	public void update(Player player)
	{
		super.update(player);

		BaseWorld state = player.getWorld();
		// slots of the left and right wheel motors
		leftMotor = state.getSlot(2097155);
		rightMotor = state.getSlot(2097156);

	}

	@Override
	public void resetState(Player player)
	{
		super.resetState(player);

		steps = 0;
	}

	public WheelMoveForwardBlock duplicate()
	{
		return new WheelMoveForwardBlock(this);
	}

	@Override
	public boolean canUpdate(Player player)
	{
		if (steps < 50)
		{
			// ramp the power up over the first steps and down over the last ones
			int currentPower = power;
			// With power 30, step 0 pushes 0, step 1 pushes 6, steps 5 to 44 push 30, step 46
			// pushes 18 and step 49 pushes 0.
			if (steps <= 5)
			{
				currentPower = currentPower * steps / 5;
			}
			else if (steps >= 44)
			{
				currentPower = currentPower * (49 - steps) / 5;
			}

			if (leftMotor != null && rightMotor != null)
			{
				leftMotor.push(currentPower);
				rightMotor.push(currentPower);
			}
			steps++;
			return false;
		}
		else
		{
			if (leftMotor != null && rightMotor != null)
			{
				leftMotor.push(0);
				rightMotor.push(0);
			}
			return !canRecurse();
		}
	}

	@Override
	public void prepare(Player player)
	{
		super.prepare(player);

		if (leftMotor != null && rightMotor != null)
		{
			leftMotor.push(0);
			rightMotor.push(0);
		}
	}
}
