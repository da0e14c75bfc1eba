/*
 * An abstract base for the eyes lessons that adds no members and passes context, stage type id and
 * order straight to Stage.
 */
package org.talnetia.stage;

import android.content.Context;

import org.galvitor.stage.ui.Stage;

public abstract class EyesLessonBase extends Stage {
	
	protected EyesLessonBase(final Context context, final int stageTypeId, final int order) {
		super(context, stageTypeId, order);
	}
}
