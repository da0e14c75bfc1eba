/*
 * Abstract Stage subtype whose constructor passes context, id and stageType unchanged to Stage.
 */
package org.bradadex.robot.app.program.stage.hello;

import android.content.Context;

import org.galvitor.stage.ui.Stage;

public abstract class HelloStage extends Stage {

	protected HelloStage(Context context, int id, int stageType) {
		super(context, id, stageType);
	}
}
