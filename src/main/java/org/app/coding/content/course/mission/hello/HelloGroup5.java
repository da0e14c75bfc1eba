/*
 * Builds the fifth Hello mission group on HelloStoryBase, whose StageProgress parent receives the
 * level, the subject and a new ResultChecker.
 */
package org.app.coding.content.course.mission.hello;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.bradadex.robot.app.program.stage.hello.HelloStage141;
import org.bradadex.robot.app.program.stage.hello.HelloStage1410;
import org.bradadex.robot.app.program.stage.hello.HelloStage142;
import org.bradadex.robot.app.program.stage.hello.HelloStage143;
import org.bradadex.robot.app.program.stage.hello.HelloStage144;
import org.bradadex.robot.app.program.stage.hello.HelloStage145;
import org.bradadex.robot.app.program.stage.hello.HelloStage146;
import org.bradadex.robot.app.program.stage.hello.HelloStage147;
import org.bradadex.robot.app.program.stage.hello.HelloStage148;
import org.bradadex.robot.app.program.stage.hello.HelloStage149;

public final class HelloGroup5 extends HelloStoryBase {
	/**
	 * Adds no state of its own and only forwards both arguments.
	 */
	public HelloGroup5(Level level, Subject subject) {
		super(level, subject);
	}

	/**
	 * Stages HelloStage141 through HelloStage1410 go in order, with positions 0 to 9 as the second
	 * argument and 5 as the third. The position tracks the call order, so reordering lines means
	 * renumbering them too.
	 */
	@Override
	protected void onLoad(Context context) {
		addStage(new HelloStage141(context, 0, 5));
		addStage(new HelloStage142(context, 1, 5));
		addStage(new HelloStage143(context, 2, 5));
		addStage(new HelloStage144(context, 3, 5));
		addStage(new HelloStage145(context, 4, 5));
		addStage(new HelloStage146(context, 5, 5));
		addStage(new HelloStage147(context, 6, 5));
		addStage(new HelloStage148(context, 7, 5));
		addStage(new HelloStage149(context, 8, 5));
		addStage(new HelloStage1410(context, 9, 5));
	}
}
