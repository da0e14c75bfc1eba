/*
 * Builds the sixth Eyes mission group: EyesStoryBase provides the checker and Eyes images, and
 * onLoad adds ten stages in a fixed order.
 */
package org.app.coding.content.course.mission.eyes;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.talnetia.stage.EyesStage216Level;
import org.talnetia.stage.EyesStage217Level;
import org.talnetia.stage.EyesStage218Level;
import org.talnetia.stage.EyesStage219Level;
import org.talnetia.stage.EyesStage2_1_1;
import org.talnetia.stage.EyesStage2_1_10;
import org.talnetia.stage.EyesStage2_1_2;
import org.talnetia.stage.EyesStage2_1_3;
import org.talnetia.stage.EyesStage2_1_4;
import org.talnetia.stage.EyesStage2_1_5;

public final class EyesGroup6 extends EyesStoryBase {
	public EyesGroup6(Level level, Subject subject) {
		super(level, subject);
	}

	/**
	 * Positions 0 to 4 and 9 use EyesStage2_1_* classes, while 5 to 8 use the *Level classes. The
	 * second argument tracks the call order, and the third is 6 throughout, matching the digit in
	 * the class name, so a stage moved here from another group needs both numbers changed.
	 */
	@Override
	protected void onLoad(Context context) {
		addStage(new EyesStage2_1_1(context, 0, 6));
		addStage(new EyesStage2_1_2(context, 1, 6));
		addStage(new EyesStage2_1_3(context, 2, 6));
		addStage(new EyesStage2_1_4(context, 3, 6));
		addStage(new EyesStage2_1_5(context, 4, 6));
		addStage(new EyesStage216Level(context, 5, 6));
		addStage(new EyesStage217Level(context, 6, 6));
		addStage(new EyesStage218Level(context, 7, 6));
		addStage(new EyesStage219Level(context, 8, 6));
		addStage(new EyesStage2_1_10(context, 9, 6));
	}
}
