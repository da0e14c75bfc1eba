/*
 * Builds the second Eyes mission group: the constructor hands level and subject to EyesStoryBase,
 * which adds a new ResultChecker and the Eyes logo, title and help image, and onLoad then adds ten
 * stages in order.
 */
package org.app.coding.content.course.mission.eyes;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.talnetia.stage.EyesStage111Level;
import org.talnetia.stage.EyesStage1_1_10;
import org.talnetia.stage.EyesStage1_1_2;
import org.talnetia.stage.EyesStage1_1_3;
import org.talnetia.stage.EyesStage1_1_4;
import org.talnetia.stage.EyesStage1_1_5;
import org.talnetia.stage.EyesStage1_1_6;
import org.talnetia.stage.EyesStage1_1_7;
import org.talnetia.stage.EyesStage1_1_8;
import org.talnetia.stage.EyesStage1_1_9;

public final class EyesGroup2 extends EyesStoryBase {
	public EyesGroup2(Level level, Subject subject) {
		super(level, subject);
	}

	/**
	 * Each stage receives the shared Context, its position as the second argument, counting 0 to 9
	 * in call order, and 2, the digit in this class's name, as the third.
	 */
	@Override
	protected void onLoad(Context context) {
		addStage(new EyesStage111Level(context, 0, 2));
		addStage(new EyesStage1_1_2(context, 1, 2));
		addStage(new EyesStage1_1_3(context, 2, 2));
		addStage(new EyesStage1_1_4(context, 3, 2));
		addStage(new EyesStage1_1_5(context, 4, 2));
		addStage(new EyesStage1_1_6(context, 5, 2));
		addStage(new EyesStage1_1_7(context, 6, 2));
		addStage(new EyesStage1_1_8(context, 7, 2));
		addStage(new EyesStage1_1_9(context, 8, 2));
		addStage(new EyesStage1_1_10(context, 9, 2));
	}
}
