/*
 * Registers the ten zoo stages of this mission on load, and hands each one the same player taken
 * from getPlayer.
 */
package org.bradadex.puzzle.core.game.board.zoo;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.fenbenia.stage.ZooStage1_4_1;
import org.fenbenia.stage.ZooStage1_4_10;
import org.fenbenia.stage.ZooStage1_4_2;
import org.fenbenia.stage.ZooStage1_4_3;
import org.fenbenia.stage.ZooStage1_4_4;
import org.fenbenia.stage.ZooStage1_4_5;
import org.fenbenia.stage.ZooStage1_4_6;
import org.fenbenia.stage.ZooStage1_4_7;
import org.fenbenia.stage.ZooStage1_4_8;
import org.fenbenia.stage.ZooStage1_4_9;

public final class ZooStageFive extends ZooStoryBase
{

	public ZooStageFive(Level level, Subject subject)
	{
		super(level, subject);
	}

	@Override
	protected void onLoad(Context context)
	{
		// The cast relies on ZooStoryBase passing a ZooMoveRules up to Mission; any other player
		// type would throw ClassCastException here.
		ZooMoveRules player = (ZooMoveRules) getPlayer();
		// The first int runs from 0 to 9 in call order and pairs with class suffixes 1_4_1 to
		// 1_4_10; the second int is 5 in every call.
		addStage(new ZooStage1_4_1(context, 0, 5, player));
		addStage(new ZooStage1_4_2(context, 1, 5, player));
		addStage(new ZooStage1_4_3(context, 2, 5, player));
		addStage(new ZooStage1_4_4(context, 3, 5, player));
		addStage(new ZooStage1_4_5(context, 4, 5, player));
		addStage(new ZooStage1_4_6(context, 5, 5, player));
		addStage(new ZooStage1_4_7(context, 6, 5, player));
		addStage(new ZooStage1_4_8(context, 7, 5, player));
		addStage(new ZooStage1_4_9(context, 8, 5, player));
		addStage(new ZooStage1_4_10(context, 9, 5, player));
	}

}
