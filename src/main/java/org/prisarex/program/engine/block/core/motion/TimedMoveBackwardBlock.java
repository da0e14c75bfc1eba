/*
 * Drives both wheel motors backward for the number of seconds in input 0, easing the power in and
 * out. update looks up the two motor slots in the player's world, and resetState sets the step
 * counter to zero. Each canUpdate call then pushes one negated power value to both motors until
 * the count reaches seconds times 50. After that both motors get 0 and the result comes from
 * canRecurse; prepare also pushes 0 to both motors.
 */
package org.prisarex.program.engine.block.core.motion;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;
import org.gardetra.api.Slot;
import org.prisarex.core.Brick;
import org.prisarex.core.FloatValue;
import org.prisarex.core.NumericValue;
import org.prisarex.core.Value;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.lorledor.world.BaseWorld;

public final class TimedMoveBackwardBlock extends BackwardBlock
{

	private Slot					leftMotor;
	private Slot					rightMotor;

	private final int				power;
	private int						steps;

	private static final int[]		secondsLabels	= new int[]
	{ R.string.block_move_backward_for_secs1,
	R.string.block_move_backward_for_secs2		};

	public TimedMoveBackwardBlock(Context context, float secs, int p)
	{
		super(context);

		// Power below 30 is raised to 30, so a p of 10 drives the same as a p of 30.
		power = p < 30 ? 30 : p;
		initSlots(1);

		FloatValue seconds = new FloatValue(secs);
		seconds.setMin(0f);
		setInput(0, seconds);
	}

	public TimedMoveBackwardBlock(Context context, int p)
	{
		this(context, 1f, p);
	}

	/**
	 * The copy keeps only power: its steps start at 0 and its motor slots stay null until update
	 * runs on it.
	 */
	private TimedMoveBackwardBlock(TimedMoveBackwardBlock cpy)
	{
		super(cpy);

		this.power = cpy.power;
	}

	public static TimedMoveBackwardBlock create(Context context, int p)
	{
		return new TimedMoveBackwardBlock(context, p);
	}

	@Override
	public String getTitle(ScriptSyntax syntax)
	{
		Value val = getChild(0);
		String title = val instanceof Brick ? ((Brick) val).getTitle(syntax)
				: val.describe();
		return syntax.formatString(26,
				title);
	}

	@Override
	public Brick copy()
	{
		return duplicate();
	}

	@Override
	public int getId()
	{
		return 5;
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

	public TimedMoveBackwardBlock duplicate()
	{
		return new TimedMoveBackwardBlock(this);
	}

	@Override
	public boolean canUpdate(Player player)
	{
		// Child 0 must be a NumericValue or the cast throws. Negative seconds count as 0, which
		// gives maxSteps 0, so the first call goes straight to stopping.
		float secsF = ((NumericValue) getChild(0)).getFloatValue();
		if (secsF < 0f)
			secsF = 0f;
		// 50 steps per second
		final int maxSteps = (int) (secsF * 50);
		if (steps < maxSteps)
		{
			// ramp the power up over the first steps and down over the last ones
			int currentPower = power;
			// With power 30 and 1 second (maxSteps 50), step 1 pushes 6, steps 5 to 44 push 30,
			// step 45 pushes 24 and step 49 pushes 0, all negated here.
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

	@Override
	public int[] getLabelIds()
	{
		return secondsLabels;
	}
}
