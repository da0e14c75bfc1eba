/*
 * Builds the second Hello mission group: the constructor passes level and subject to
 * HelloStoryBase, which sets up a StageProgress with a new ResultChecker and the Hello logo and
 * title, and onLoad then adds ten stages.
 */
package org.app.coding.content.course.mission.hello;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.bradadex.robot.app.program.stage.hello.HelloStage114;
import org.bradadex.robot.app.program.stage.hello.HelloStage115;
import org.bradadex.robot.app.program.stage.hello.HelloStage116;
import org.bradadex.robot.app.program.stage.hello.HelloStage117;
import org.bradadex.robot.app.program.stage.hello.HelloStage119;
import org.bradadex.robot.app.program.stage.hello.HelloStage111;
import org.bradadex.robot.app.program.stage.hello.HelloStage112;
import org.bradadex.robot.app.program.stage.hello.HelloStage113;
import org.bradadex.robot.app.program.stage.hello.HelloStage118;
import org.bradadex.robot.app.program.stage.hello.HelloStage1110;

public final class HelloGroup2 extends HelloStoryBase {
	public HelloGroup2(Level level, Subject subject) {
		super(level, subject);
	}

	/**
	 * Calls run from HelloStage111 to HelloStage1110, with positions 0 to 9 as the second argument
	 * and 2 as the third. The call order, not the import order, sets the sequence, so keep the
	 * position argument in step if lines move.
	 */
	@Override
	protected void onLoad(Context context) {
		addStage(new HelloStage111(context, 0, 2));
		addStage(new HelloStage112(context, 1, 2));
		addStage(new HelloStage113(context, 2, 2));
		addStage(new HelloStage114(context, 3, 2));
		addStage(new HelloStage115(context, 4, 2));
		addStage(new HelloStage116(context, 5, 2));
		addStage(new HelloStage117(context, 6, 2));
		addStage(new HelloStage118(context, 7, 2));
		addStage(new HelloStage119(context, 8, 2));
		addStage(new HelloStage1110(context, 9, 2));
	}
}
