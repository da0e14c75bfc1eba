/*
 * Registers the ten zoo stages of this mission on load, and hands all of them the player taken
 * from getPlayer.
 */
package org.bradadex.puzzle.core.game.board.zoo;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.fenbenia.stage.ZooStage2_1_1;
import org.fenbenia.stage.ZooStage2_1_10;
import org.fenbenia.stage.ZooStage2_1_2;
import org.fenbenia.stage.ZooStage2_1_3;
import org.fenbenia.stage.ZooStage2_1_4;
import org.fenbenia.stage.ZooStage2_1_5;
import org.fenbenia.stage.ZooStage2_1_6;
import org.fenbenia.stage.ZooStage2_1_7;
import org.fenbenia.stage.ZooStage218;
import org.fenbenia.stage.ZooStage219;

public final class ZooStageSix extends ZooStoryBase
{

	public ZooStageSix(Level level, Subject subject)
	{
		super(level, subject);
	}

	@Override
	protected void onLoad(Context context)
	{
		// The cast works because ZooStoryBase constructs the mission with a ZooMoveRules; a
		// different player type would throw ClassCastException.
		ZooMoveRules player = (ZooMoveRules) getPlayer();
		// The first int runs from 0 to 9 in call order. The names go from ZooStage2_1_1..2_1_7 to
		// ZooStage218 and ZooStage219, then ZooStage2_1_10 at index 9, and the second int stays 6.
		addStage(new ZooStage2_1_1(context, 0, 6, player));
		addStage(new ZooStage2_1_2(context, 1, 6, player));
		addStage(new ZooStage2_1_3(context, 2, 6, player));
		addStage(new ZooStage2_1_4(context, 3, 6, player));
		addStage(new ZooStage2_1_5(context, 4, 6, player));
		addStage(new ZooStage2_1_6(context, 5, 6, player));
		addStage(new ZooStage2_1_7(context, 6, 6, player));
		addStage(new ZooStage218(context, 7, 6, player));
		addStage(new ZooStage219(context, 8, 6, player));
		addStage(new ZooStage2_1_10(context, 9, 6, player));
	}

}
