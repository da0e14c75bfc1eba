/*
 * Drives both wheel motors backward for a fixed 50 steps with eased power, and has no inputs.
 * update fetches the motor slots, resetState sets steps to 0, and each canUpdate call pushes one
 * negated value to both motors until 50 calls have been made. After that both motors get 0 and the
 * result comes from canRecurse; prepare also pushes 0.
 */
package org.prisarex.program.engine.block.core.motion;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;
import org.gardetra.api.Slot;
import org.prisarex.core.Brick;
import org.lorledor.world.BaseWorld;

public final class WheelMoveBackwardBlock extends BackwardBlock
{

	private Slot					leftMotor;
	private Slot					rightMotor;

	private final int				power;
	private int						steps;

	public WheelMoveBackwardBlock(Context context, int p)
	{
		super(context);

		// Any p below 30 becomes 30.
		power = p < 30 ? 30 : p;
	}

	/**
	 * Only power is copied, so steps and the motor slots start fresh.
	 */
	private WheelMoveBackwardBlock(WheelMoveBackwardBlock cpy)
	{
		super(cpy);

		this.power = cpy.power;
	}

	public static WheelMoveBackwardBlock create(Context context)
	{
		// The default power is the minimum of 30.
		return new WheelMoveBackwardBlock(context, 30);
	}

	public static WheelMoveBackwardBlock create(Context context, int p)
	{
		return new WheelMoveBackwardBlock(context, p);
	}

	@Override
	public Brick copy()
	{
		return duplicate();
	}

	@Override
	public int getId()
	{
		return 4;
	}

	@Override
	public int getHelpId()
	{
		return R.string.help_block_wheel_move_backward;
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

	public WheelMoveBackwardBlock duplicate()
	{
		return new WheelMoveBackwardBlock(this);
	}

	@Override
	public boolean canUpdate(Player player)
	{
		if (steps < 50)
		{
			// ramp the power up over the first steps and down over the last ones
			int currentPower = power;
			// With power 40, step 3 pushes 24, steps 5 to 44 push 40, step 47 pushes 16 and step
			// 49 pushes 0, each negated.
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
				leftMotor.push(-currentPower);
				rightMotor.push(-currentPower);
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
