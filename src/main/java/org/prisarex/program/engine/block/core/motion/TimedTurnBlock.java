/*
 * Drives the two wheel motors in opposite directions for the seconds in input 1, and the choice
 * index in input 0 decides which motor goes backward. update fetches the motor slots, resetState
 * sets steps to 0, and repeated canUpdate calls push easing power values until steps reaches
 * seconds times 50. After that both motors get 0 and the result comes from canRecurse. The same
 * choice index also selects the title format and the id.
 */
package org.prisarex.program.engine.block.core.motion;

import android.content.Context;

import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;
import org.gardetra.api.Slot;
import org.prisarex.core.Brick;
import org.prisarex.core.ChoiceValue;
import org.prisarex.core.FloatValue;
import org.prisarex.core.NumericValue;
import org.prisarex.core.Value;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.lorledor.world.BaseWorld;

public final class TimedTurnBlock extends TurnDirectionBlock
{
	private Slot          leftMotor;
	private Slot          rightMotor;

	private final int     power;
	private int           steps;

	private static final int[] secondsLabels = new int[] { R.string.block_turn_for_secs1,
	        R.string.block_turn_for_secs2, R.string.block_turn_for_secs3 };

	public TimedTurnBlock(Context context, int p)
	{
		this(context, 0, 1f, p);
	}

	public TimedTurnBlock(Context context, int dir, float secs, int p)
	{
		super(context);

		// The power is clamped to at least 30, then scaled by 35/30 with integer division: p 30
		// gives 35, p 40 gives 46 and p 60 gives 70.
		power = (p < 30 ? 30 : p) * 35 / 30;

		initSlots(2);

		// Input 0 is the direction choice and input 1 the seconds; the other methods read them by
		// these positions.
		setInput(0, new ChoiceValue(ItemLists.getTurnForSecsItems(context), dir));
		FloatValue seconds = new FloatValue(secs);
		seconds.setMin(0f);
		setInput(1, seconds);
	}

	/**
	 * The copy keeps the scaled power but starts with steps at 0 and null motor slots.
	 */
	private TimedTurnBlock(TimedTurnBlock cpy)
	{
		super(cpy);

		this.power = cpy.power;
	}

	public static TimedTurnBlock create(Context context, int p)
	{
		return new TimedTurnBlock(context, p);
	}

	@Override
	public String getTitle(ScriptSyntax syntax)
	{
		Value val = getChild(1);
		String title = val instanceof Brick ? ((Brick) val).getTitle(syntax)
		        : val.describe();
		// Index 0 uses one format and any other index uses the other one.
		if (((ChoiceValue) getChild(0)).getIndex() == 0)
			return syntax.formatString(27, title);
		else
			return syntax.formatString(28, title);
	}

	@Override
	public Brick copy()
	{
		return duplicate();
	}

	@Override
	public int getId()
	{
		return ((ChoiceValue) getChild(0)).getIndex() == 0 ? 7
		        : 9;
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

	public TimedTurnBlock duplicate()
	{
		return new TimedTurnBlock(this);
	}

	@Override
	public boolean canUpdate(Player player)
	{
		// Child 1 must be a NumericValue. Negative seconds count as 0 and stop the block at once.
		float secsF = ((NumericValue) getChild(1)).getFloatValue();
		if (secsF < 0f)
			secsF = 0f;
		// 50 steps per second
		final int maxSteps = (int) (secsF * 50);
		if (steps < maxSteps)
		{
			// ramp the power up over the first steps and down over the last ones
			int currentPower = power;
			// With power 35 and 1 second (maxSteps 50), step 1 pushes 7, steps 5 to 44 push 35 and
			// step 45 pushes 28.
			if (steps <= 5)
			{
				currentPower = currentPower * steps / 5;
			}
			else if (steps >= maxSteps - 6)
			{
				currentPower = currentPower * (maxSteps - 1 - steps) / 5;
			}

			if (leftMotor != null && rightMotor != null)
			{
				// For index 0 the left motor gets the negated power and the right motor the
				// positive power; any other index swaps the signs.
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

	@Override
	public int[] getLabelIds()
	{
		return secondsLabels;
	}
}
