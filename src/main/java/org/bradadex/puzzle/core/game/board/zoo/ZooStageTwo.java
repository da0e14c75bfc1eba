/*
 * Registers the ten zoo stages of this mission on load, and passes each the same player from
 * getPlayer.
 */
package org.bradadex.puzzle.core.game.board.zoo;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.fenbenia.stage.ZooStage111;
import org.fenbenia.stage.ZooStage1_10;
import org.fenbenia.stage.ZooStage1_2;
import org.fenbenia.stage.ZooStage1_3;
import org.fenbenia.stage.ZooStage1_4;
import org.fenbenia.stage.ZooStage1_5;
import org.fenbenia.stage.ZooStage1_6;
import org.fenbenia.stage.ZooStage1_7;
import org.fenbenia.stage.ZooStage1_8;
import org.fenbenia.stage.ZooStage1_9;

public final class ZooStageTwo extends ZooStoryBase
{

	public ZooStageTwo(Level level, Subject subject)
	{
		super(level, subject);
	}

	@Override
	protected void onLoad(Context context)
	{
		// The cast depends on ZooStoryBase supplying a ZooMoveRules as the player; any other type
		// would throw ClassCastException.
		ZooMoveRules player = (ZooMoveRules) getPlayer();
		// The first int counts from 0 to 9 in call order. Index 0 uses ZooStage111, while the rest
		// use ZooStage1_2 to ZooStage1_10, and the second int is 2 throughout.
		addStage(new ZooStage111(context, 0, 2, player));
		addStage(new ZooStage1_2(context, 1, 2, player));
		addStage(new ZooStage1_3(context, 2, 2, player));
		addStage(new ZooStage1_4(context, 3, 2, player));
		addStage(new ZooStage1_5(context, 4, 2, player));
		addStage(new ZooStage1_6(context, 5, 2, player));
		addStage(new ZooStage1_7(context, 6, 2, player));
		addStage(new ZooStage1_8(context, 7, 2, player));
		addStage(new ZooStage1_9(context, 8, 2, player));
		addStage(new ZooStage1_10(context, 9, 2, player));
	}

}
