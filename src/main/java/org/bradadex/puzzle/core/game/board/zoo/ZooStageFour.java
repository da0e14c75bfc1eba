/*
 * Registers the ten zoo stages of this mission on load, and gives every one the single player
 * obtained from getPlayer.
 */
package org.bradadex.puzzle.core.game.board.zoo;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.fenbenia.stage.ZooStage1310;
import org.fenbenia.stage.ZooStage131;
import org.fenbenia.stage.ZooStage132;
import org.fenbenia.stage.ZooStage133;
import org.fenbenia.stage.ZooStage134;
import org.fenbenia.stage.ZooStage1_3_5;
import org.fenbenia.stage.ZooStage1_3_6;
import org.fenbenia.stage.ZooStage1_3_7;
import org.fenbenia.stage.ZooStage1_3_8;
import org.fenbenia.stage.ZooStage1_3_9;

public final class ZooStageFour extends ZooStoryBase
{

	public ZooStageFour(Level level, Subject subject)
	{
		super(level, subject);
	}

	@Override
	protected void onLoad(Context context)
	{
		// The cast holds only because ZooStoryBase builds this mission with a ZooMoveRules player;
		// otherwise ClassCastException is thrown.
		ZooMoveRules player = (ZooMoveRules) getPlayer();
		// The first int runs from 0 to 9 in call order. The class names go from ZooStage131..134
		// to ZooStage1_3_5..1_3_9 and end with ZooStage1310 at index 9, and the second int is 4
		// throughout.
		addStage(new ZooStage131(context, 0, 4, player));
		addStage(new ZooStage132(context, 1, 4, player));
		addStage(new ZooStage133(context, 2, 4, player));
		addStage(new ZooStage134(context, 3, 4, player));
		addStage(new ZooStage1_3_5(context, 4, 4, player));
		addStage(new ZooStage1_3_6(context, 5, 4, player));
		addStage(new ZooStage1_3_7(context, 6, 4, player));
		addStage(new ZooStage1_3_8(context, 7, 4, player));
		addStage(new ZooStage1_3_9(context, 8, 4, player));
		addStage(new ZooStage1310(context, 9, 4, player));
	}

}
