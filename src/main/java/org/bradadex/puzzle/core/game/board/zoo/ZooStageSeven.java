/*
 * Registers the ten zoo stages of this mission on load, and passes each the one player returned by
 * getPlayer.
 */
package org.bradadex.puzzle.core.game.board.zoo;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.fenbenia.stage.ZooStage2210;
import org.fenbenia.stage.ZooStage221;
import org.fenbenia.stage.ZooStage222;
import org.fenbenia.stage.ZooStage223;
import org.fenbenia.stage.ZooStage224;
import org.fenbenia.stage.ZooStage225;
import org.fenbenia.stage.ZooStage226;
import org.fenbenia.stage.ZooStage227;
import org.fenbenia.stage.ZooStage228;
import org.fenbenia.stage.ZooStage229;

public final class ZooStageSeven extends ZooStoryBase
{

	public ZooStageSeven(Level level, Subject subject)
	{
		super(level, subject);
	}

	@Override
	protected void onLoad(Context context)
	{
		// Depends on ZooStoryBase handing a ZooMoveRules to Mission; any other player type would
		// make this cast throw ClassCastException.
		ZooMoveRules player = (ZooMoveRules) getPlayer();
		// The first int counts from 0 to 9 in call order and matches the class names ZooStage221
		// to ZooStage2210; the second int is 7 in every call.
		addStage(new ZooStage221(context, 0, 7, player));
		addStage(new ZooStage222(context, 1, 7, player));
		addStage(new ZooStage223(context, 2, 7, player));
		addStage(new ZooStage224(context, 3, 7, player));
		addStage(new ZooStage225(context, 4, 7, player));
		addStage(new ZooStage226(context, 5, 7, player));
		addStage(new ZooStage227(context, 6, 7, player));
		addStage(new ZooStage228(context, 7, 7, player));
		addStage(new ZooStage229(context, 8, 7, player));
		addStage(new ZooStage2210(context, 9, 7, player));
	}

}
