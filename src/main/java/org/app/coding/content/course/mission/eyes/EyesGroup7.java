/*
 * Builds the seventh Eyes mission group, adding ten stages through onLoad on top of the defaults
 * in EyesStoryBase.
 */
package org.app.coding.content.course.mission.eyes;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.talnetia.stage.EyesStage221Level;
import org.talnetia.stage.EyesStage2210Level;
import org.talnetia.stage.EyesStage222Level;
import org.talnetia.stage.EyesStage223Level;
import org.talnetia.stage.EyesStage224Level;
import org.talnetia.stage.EyesStage225Level;
import org.talnetia.stage.EyesStage226Level;
import org.talnetia.stage.EyesStage227Level;
import org.talnetia.stage.EyesStage228Level;
import org.talnetia.stage.EyesStage2_2_9;

public final class EyesGroup7 extends EyesStoryBase {
	public EyesGroup7(Level level, Subject subject) {
		super(level, subject);
	}

	/**
	 * Nine of the ten are *Level classes, and EyesStage2_2_9 sits at position 8. Each call passes
	 * the Context, the position 0 to 9 in call order, and 7, so the last stage,
	 * EyesStage2210Level, is at 9.
	 */
	@Override
	protected void onLoad(Context context) {
		addStage(new EyesStage221Level(context, 0, 7));
		addStage(new EyesStage222Level(context, 1, 7));
		addStage(new EyesStage223Level(context, 2, 7));
		addStage(new EyesStage224Level(context, 3, 7));
		addStage(new EyesStage225Level(context, 4, 7));
		addStage(new EyesStage226Level(context, 5, 7));
		addStage(new EyesStage227Level(context, 6, 7));
		addStage(new EyesStage228Level(context, 7, 7));
		addStage(new EyesStage2_2_9(context, 8, 7));
		addStage(new EyesStage2210Level(context, 9, 7));
	}
}
