/*
 * Builds the fifth Eyes mission group on EyesStoryBase, adding ten stages when onLoad runs with
 * the Context it is given.
 */
package org.app.coding.content.course.mission.eyes;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.talnetia.stage.EyesRepeatUntilLesson;
import org.talnetia.stage.EyesStage1_4_10;
import org.talnetia.stage.EyesStage1_4_2;
import org.talnetia.stage.EyesStage1_4_3;
import org.talnetia.stage.EyesStage1_4_4;
import org.talnetia.stage.EyesStage1_4_5;
import org.talnetia.stage.EyesStage1_4_6;
import org.talnetia.stage.EyesStage1_4_7;
import org.talnetia.stage.EyesStage1_4_8;
import org.talnetia.stage.EyesStage1_4_9;

public final class EyesGroup5 extends EyesStoryBase {
	/**
	 * Only forwards level and subject; the base class creates the ResultChecker, so this group
	 * does not pick its own checker.
	 */
	public EyesGroup5(Level level, Subject subject) {
		super(level, subject);
	}

	/**
	 * EyesRepeatUntilLesson takes position 0, ahead of the EyesStage1_4_* classes at 1 through 9.
	 * Every call passes 5 as the third argument.
	 */
	@Override
	protected void onLoad(Context context) {
		addStage(new EyesRepeatUntilLesson(context, 0, 5));
		addStage(new EyesStage1_4_2(context, 1, 5));
		addStage(new EyesStage1_4_3(context, 2, 5));
		addStage(new EyesStage1_4_4(context, 3, 5));
		addStage(new EyesStage1_4_5(context, 4, 5));
		addStage(new EyesStage1_4_6(context, 5, 5));
		addStage(new EyesStage1_4_7(context, 6, 5));
		addStage(new EyesStage1_4_8(context, 7, 5));
		addStage(new EyesStage1_4_9(context, 8, 5));
		addStage(new EyesStage1_4_10(context, 9, 5));
	}
}
