/*
 * Registers the ten zoo stages of this mission on load, and shares the player from getPlayer with
 * every stage.
 */
package org.bradadex.puzzle.core.game.board.zoo;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.fenbenia.stage.ZooStage121;
import org.fenbenia.stage.ZooStage1210;
import org.fenbenia.stage.ZooStage122;
import org.fenbenia.stage.ZooStage123;
import org.fenbenia.stage.ZooStage124;
import org.fenbenia.stage.ZooStage125;
import org.fenbenia.stage.ZooStage126;
import org.fenbenia.stage.ZooStage127;
import org.fenbenia.stage.ZooStage128;
import org.fenbenia.stage.ZooStage129;

public final class ZooStageThree extends ZooStoryBase
{

	public ZooStageThree(Level level, Subject subject)
	{
		super(level, subject);
	}

	@Override
	protected void onLoad(Context context)
	{
		// Relies on ZooStoryBase giving Mission a ZooMoveRules player; any other type would make
		// this cast throw ClassCastException.
		ZooMoveRules player = (ZooMoveRules) getPlayer();
		// The first int goes from 0 to 9 in call order, alongside the class names ZooStage121 to
		// ZooStage1210; the second int is 3 in each call.
		addStage(new ZooStage121(context, 0, 3, player));
		addStage(new ZooStage122(context, 1, 3, player));
		addStage(new ZooStage123(context, 2, 3, player));
		addStage(new ZooStage124(context, 3, 3, player));
		addStage(new ZooStage125(context, 4, 3, player));
		addStage(new ZooStage126(context, 5, 3, player));
		addStage(new ZooStage127(context, 6, 3, player));
		addStage(new ZooStage128(context, 7, 3, player));
		addStage(new ZooStage129(context, 8, 3, player));
		addStage(new ZooStage1210(context, 9, 3, player));
	}

}
