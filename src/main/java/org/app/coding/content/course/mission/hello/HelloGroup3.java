/*
 * Builds the third Hello mission group on HelloStoryBase, which supplies a new ResultChecker plus
 * the Hello logo and title; the only group-specific work is the stage list added in onLoad.
 */
package org.app.coding.content.course.mission.hello;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.bradadex.robot.app.program.stage.hello.HelloStage121;
import org.bradadex.robot.app.program.stage.hello.HelloStage122;
import org.bradadex.robot.app.program.stage.hello.HelloStage123;
import org.bradadex.robot.app.program.stage.hello.HelloStage124;
import org.bradadex.robot.app.program.stage.hello.HelloStage1_2_5;
import org.bradadex.robot.app.program.stage.hello.HelloStage1_2_6;
import org.bradadex.robot.app.program.stage.hello.HelloStage1_2_7;
import org.bradadex.robot.app.program.stage.hello.HelloStage1_2_8;
import org.bradadex.robot.app.program.stage.hello.HelloStage1_2_9;
import org.bradadex.robot.app.program.stage.hello.HelloStage1210;

public final class HelloGroup3 extends HelloStoryBase {
	public HelloGroup3(Level level, Subject subject) {
		super(level, subject);
	}

	/**
	 * Ten stages go in with the shared Context, positions 0 to 9 in call order, and 3 each time.
	 * HelloStage121 to HelloStage124 take 0 to 3, the HelloStage1_2_* classes take 4 to 8, and
	 * HelloStage1210 takes 9.
	 */
	@Override
	protected void onLoad(Context context) {
		addStage(new HelloStage121(context, 0, 3));
		addStage(new HelloStage122(context, 1, 3));
		addStage(new HelloStage123(context, 2, 3));
		addStage(new HelloStage124(context, 3, 3));
		addStage(new HelloStage1_2_5(context, 4, 3));
		addStage(new HelloStage1_2_6(context, 5, 3));
		addStage(new HelloStage1_2_7(context, 6, 3));
		addStage(new HelloStage1_2_8(context, 7, 3));
		addStage(new HelloStage1_2_9(context, 8, 3));
		addStage(new HelloStage1210(context, 9, 3));
	}
}
