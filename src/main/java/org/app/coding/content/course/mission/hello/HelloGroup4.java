/*
 * Builds the fourth Hello mission group: level and subject pass through to HelloStoryBase, and
 * onLoad adds ten stages, each with the same Context and 4 as its third argument.
 */
package org.app.coding.content.course.mission.hello;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.bradadex.robot.app.program.stage.hello.HelloStage135;
import org.bradadex.robot.app.program.stage.hello.HelloStage136;
import org.bradadex.robot.app.program.stage.hello.HelloStage137;
import org.bradadex.robot.app.program.stage.hello.HelloStage138;
import org.bradadex.robot.app.program.stage.hello.HelloStage139;
import org.bradadex.robot.app.program.stage.hello.HelloStage1_3_1;
import org.bradadex.robot.app.program.stage.hello.HelloStage1_3_10;
import org.bradadex.robot.app.program.stage.hello.HelloStage1_3_2;
import org.bradadex.robot.app.program.stage.hello.HelloStage1_3_3;
import org.bradadex.robot.app.program.stage.hello.HelloStage1_3_4;

public final class HelloGroup4 extends HelloStoryBase {
	public HelloGroup4(Level level, Subject subject) {
		super(level, subject);
	}

	/**
	 * The second argument counts 0 to 9 in call order. HelloStage1_3_1 to HelloStage1_3_4 fill 0
	 * to 3, HelloStage135 to HelloStage139 fill 4 to 8, and HelloStage1_3_10 fills 9, so inserting
	 * a stage means shifting the later numbers.
	 */
	@Override
	protected void onLoad(Context context) {
		addStage(new HelloStage1_3_1(context, 0, 4));
		addStage(new HelloStage1_3_2(context, 1, 4));
		addStage(new HelloStage1_3_3(context, 2, 4));
		addStage(new HelloStage1_3_4(context, 3, 4));
		addStage(new HelloStage135(context, 4, 4));
		addStage(new HelloStage136(context, 5, 4));
		addStage(new HelloStage137(context, 6, 4));
		addStage(new HelloStage138(context, 7, 4));
		addStage(new HelloStage139(context, 8, 4));
		addStage(new HelloStage1_3_10(context, 9, 4));
	}
}
