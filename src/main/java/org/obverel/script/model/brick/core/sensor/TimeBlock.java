/*
 * Exposes one component of the current date or time as a numeric script value, picked by a
 * time-unit dropdown installed as input 0. update(Player) takes a fresh Calendar snapshot,
 * getFloatValue reads the selected field from it, and getTitle picks the matching template. update
 * must run before getFloatValue because the calendar field starts null, and the values stay fixed
 * between updates.
 */
package org.obverel.script.model.brick.core.sensor;

import android.content.Context;

import java.util.Calendar;

import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.image.FloatFormat;
import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.Brick;
import org.prisarex.core.NumericValue;
import org.prisarex.core.StringListValue;
import org.prisarex.core.Value;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class TimeBlock extends SensorBlock implements NumericValue {

	private static final int[] labelIds = { R.string.block_time1,
			R.string.block_time2 };

	private Calendar calendar;

	public TimeBlock(Context context) {
		// The default selection 5 maps to minutes in getFloatValue.
		this(context, 5);
	}

	public TimeBlock(Context context, int selectedIndex) {
		super(context);
		initSlots(1);
		setInput(0,
				new StringListValue(ItemLists.getTimeUnits(context),
						selectedIndex));
	}

	/**
	 * Copies get no snapshot and need an update before they are read.
	 */
	private TimeBlock(TimeBlock other) {
		super(other);
	}

	public TimeBlock copy() {
		return new TimeBlock(this);
	}

	public static TimeBlock create(Context context) {
		return new TimeBlock(context);
	}

	@Override
	public float getFloatValue() {
		StringListValue TimeUnitsBlock = (StringListValue) getChild(0);
		final int selectedTimeIndex = TimeUnitsBlock.getSelectedIndex();
		// Fields follow java.util.Calendar. MONTH is zero-based, so March gives 2; DAY_OF_WEEK
		// runs from 1 for Sunday to 7; HOUR is the 12-hour value from 0 to 11, so 15:40 gives 3.
		switch (selectedTimeIndex) {
		case 0:
			return calendar.get(Calendar.YEAR);
		case 1:
			return calendar.get(Calendar.MONTH);
		case 2:
			return calendar.get(Calendar.DATE);
		case 3:
			return calendar.get(Calendar.DAY_OF_WEEK);
		case 4:
			return calendar.get(Calendar.HOUR);
		case 5:
			return calendar.get(Calendar.MINUTE);
		case 6:
			return calendar.get(Calendar.SECOND);
		default:
			return 0f;
		}
	}

	@Override
	public String getTitle(ScriptSyntax script) {
		StringListValue TimeUnitsBlock = (StringListValue) getChild(0);
		final int selectedTimeIndex = TimeUnitsBlock.getSelectedIndex();
		String title = "";
		// Indexes outside 0 to 6 return an empty title.
		switch (selectedTimeIndex) {
		case 0:
			title = script.getTemplate(92);
			break;
		case 1:
			title = script.getTemplate(93);
			break;
		case 2:
			title = script.getTemplate(94);
			break;
		case 3:
			title = script.getTemplate(95);
			break;
		case 4:
			title = script.getTemplate(96);
			break;
		case 5:
			title = script.getTemplate(97);
			break;
		case 6:
			title = script.getTemplate(98);
			break;
		}
		return title;
	}

	@Override
	public void update(Player player) {
		super.update(player);
		calendar = Calendar.getInstance();
	}

	public Brick copyBrick() {
		return copy();
	}

	@Override
	public Value copyValue() {
		return copy();
	}

	@Override
	public String describe() {
		// Formatted through FloatFormat rather than with an int cast, unlike the other sensors
		// here.
		float value = getFloatValue();
		return FloatFormat.formatFloat(value);
	}

	@Override
	public int[] getLabelIds() {
		return labelIds;
	}

	@Override
	public int getId() {
		return 310;
	}
}
