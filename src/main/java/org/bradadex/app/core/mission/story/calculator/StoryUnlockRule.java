/*
 * Passes a check outright with 0 when a scored stage is solved and counts at least as many items
 * as the container's flat size; every other case returns whatever collectDiffs gives.
 */
package org.bradadex.app.core.mission.story.calculator;

import android.content.Context;

import java.util.ArrayList;

import org.caltevan.blocks.script.model.BlockContainer;
import org.galvitor.stage.ui.Stage;
import org.galvitor.stage.ui.level.ScoredStage;
import org.bradadex.game.play.program.mission.ResultChecker;

public final class StoryUnlockRule extends ResultChecker {

	@Override
	public int checkWithContext(Context context, Stage stage,
			BlockContainer container, ArrayList diffs) {
		// isSolved is always called on a ScoredStage. countItems runs only if it returns
		// true.
		if (stage instanceof ScoredStage) {
			ScoredStage scored = (ScoredStage) stage;
			if (scored.isSolved(container)
					&& scored.countItems(context) >= container.getFlatSize()) {
				return 0;
			}
		}
		// For example, 5 items against a flat size of 6 ends up here.
		return collectDiffs(context, stage, container, diffs);
	}

}
