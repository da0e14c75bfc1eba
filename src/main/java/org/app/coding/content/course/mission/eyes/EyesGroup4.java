/*
 * Builds the fourth Eyes mission group: level and subject pass through to EyesStoryBase, and
 * onLoad adds ten stages whose second argument runs 0 to 9 and whose third is always 4.
 */
package org.app.coding.content.course.mission.eyes;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.talnetia.stage.EyesStage131;
import org.talnetia.stage.EyesStage1310;
import org.talnetia.stage.EyesStage132;
import org.talnetia.stage.EyesStage133;
import org.talnetia.stage.EyesStage134;
import org.talnetia.stage.EyesStage5Lesson;
import org.talnetia.stage.EyesStage6Lesson;
import org.talnetia.stage.EyesStage7Lesson;
import org.talnetia.stage.EyesStage8Lesson;
import org.talnetia.stage.EyesStage9Lesson;

public final class EyesGroup4 extends EyesStoryBase {
	public EyesGroup4(Level level, Subject subject) {
		super(level, subject);
	}

	/**
	 * The five Lesson classes fill positions 4 through 8 between the numbered classes. If a stage
	 * is inserted or removed, shift the later second arguments so they stay consecutive and in
	 * call order, as they are now.
	 */
	@Override
	protected void onLoad(Context context) {
		addStage(new EyesStage131(context, 0, 4));
		addStage(new EyesStage132(context, 1, 4));
		addStage(new EyesStage133(context, 2, 4));
		addStage(new EyesStage134(context, 3, 4));
		addStage(new EyesStage5Lesson(context, 4, 4));
		addStage(new EyesStage6Lesson(context, 5, 4));
		addStage(new EyesStage7Lesson(context, 6, 4));
		addStage(new EyesStage8Lesson(context, 7, 4));
		addStage(new EyesStage9Lesson(context, 8, 4));
		addStage(new EyesStage1310(context, 9, 4));
	}
}
