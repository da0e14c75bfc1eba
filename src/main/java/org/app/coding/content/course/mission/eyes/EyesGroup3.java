/*
 * Builds the third Eyes mission group on EyesStoryBase, which supplies a new ResultChecker and the
 * Eyes artwork; onLoad is the only group-specific step and adds ten stages.
 */
package org.app.coding.content.course.mission.eyes;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.talnetia.stage.EyesStage125;
import org.talnetia.stage.EyesStage126;
import org.talnetia.stage.EyesStage127;
import org.talnetia.stage.EyesStage128;
import org.talnetia.stage.EyesStage129;
import org.talnetia.stage.EyesStage1_2_1;
import org.talnetia.stage.EyesStage1_2_10;
import org.talnetia.stage.EyesStage1_2_2;
import org.talnetia.stage.EyesStage1_2_3;
import org.talnetia.stage.EyesStage1_2_4;

public final class EyesGroup3 extends EyesStoryBase {
	public EyesGroup3(Level level, Subject subject) {
		super(level, subject);
	}

	/**
	 * Stages go in with positions 0 through 9 as the second argument and 3 as the third for all.
	 * The imports list them in a different order, so the calls, not the imports, set the sequence.
	 */
	@Override
	protected void onLoad(Context context) {
		addStage(new EyesStage1_2_1(context, 0, 3));
		addStage(new EyesStage1_2_2(context, 1, 3));
		addStage(new EyesStage1_2_3(context, 2, 3));
		addStage(new EyesStage1_2_4(context, 3, 3));
		addStage(new EyesStage125(context, 4, 3));
		addStage(new EyesStage126(context, 5, 3));
		addStage(new EyesStage127(context, 6, 3));
		addStage(new EyesStage128(context, 7, 3));
		addStage(new EyesStage129(context, 8, 3));
		addStage(new EyesStage1_2_10(context, 9, 3));
	}
}
