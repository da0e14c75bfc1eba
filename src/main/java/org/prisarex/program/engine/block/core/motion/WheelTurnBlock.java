/*
 * Drives the two wheel motors in opposite directions for a fixed 50 steps, and the choice in input
 * 0 decides which motor goes backward. update fetches the motor slots, resetState sets steps to 0,
 * and each canUpdate call pushes one eased power pair until 50 calls are done. After that both
 * motors get 0 and the result comes from canRecurse. The same choice index also picks the id, 6
 * for index 0 and 8 otherwise.
 */
package org.prisarex.program.engine.block.core.motion;

import android.content.Context;

import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.mini.Player;
import org.gardetra.api.Slot;
import org.prisarex.core.Brick;
import org.prisarex.core.ChoiceValue;
import org.lorledor.world.BaseWorld;

public final class WheelTurnBlock extends TurnDirectionBlock
{

	private final int	power;
	private Slot		leftMotor;
	private Slot		rightMotor;
	private int			steps;

	public WheelTurnBlock(Context context, int direction)
	{
		this(context, direction, 30);
	}

	public WheelTurnBlock(Context context, int direction, int p)
	{
		super(context);

		// The power is clamped to at least 30, then scaled by 35/30 with integer division, so the
		// default 30 becomes 35 and 45 becomes 52.
		power = (p < 30 ? 30 : p) * 35 / 30;

		initSlots(1);
		setInput(0, new ChoiceValue(ItemLists.getTurnItems(context), direction));
	}

	/**
	 * Only the scaled power is copied; steps and the slots start fresh.
	 */
	private WheelTurnBlock(WheelTurnBlock cpy)
	{
		super(cpy);

		this.power = cpy.power;
	}

	public static WheelTurnBlock create(Context context, int direction)
	{
		return new WheelTurnBlock(context, direction);
	}

	public static WheelTurnBlock create(Context context, int direction, int p)
	{
		return new WheelTurnBlock(context, direction, p);
	}

	@Override
	public Brick copy()
	{
		return duplicate();
	}

	@Override
	public int getId()
	{
		return ((ChoiceValue) getChild(0)).getIndex() == 0 ? 6
				: 8;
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

	public WheelTurnBlock duplicate()
	{
		return new WheelTurnBlock(this);
	}

	@Override
	public boolean canUpdate(Player player)
	{
		if (steps < 50)
		{
			// ramp the power up over the first steps and down over the last ones
			int currentPower = power;
			// With power 35, step 2 pushes 14, steps 5 to 44 push 35, step 48 pushes 7 and step 49
			// pushes 0.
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
				// The choice is read on every step. Index 0 sends the negated power to the left
				// motor, and any other index sends it to the right motor.
				if (((ChoiceValue) getChild(0)).getIndex() == 0)
				{
					leftMotor.push(-currentPower);
					rightMotor.push(currentPower);
				}
				else
				{
					leftMotor.push(currentPower);
					rightMotor.push(-currentPower);
				}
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
