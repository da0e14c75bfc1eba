package org.bradadex.puzzle.core.game.board.zoo;

import android.content.Context;

import java.util.ArrayList;

import org.caltevan.blocks.script.model.BlockContainer;
import org.bradadex.game.play.program.mission.ResultChecker;
import org.galvitor.stage.ui.Stage;
import org.fenbenia.stage.HintLevel;

public final class ZooFinishCheck extends ResultChecker
{
	@Override
	public int checkWithContext(Context context, Stage stage, BlockContainer program, ArrayList correctIds)
	{
		// isSolved runs only for HintLevel stages and before the count check. It is
		// therefore called even when the size test then fails. Any other outcome falls back to
		// collectDiffs.
		if (stage instanceof HintLevel && ((HintLevel)stage).isSolved(program) && stage.countItems(context) >= program.getFlatSize())
		{
			return 0;
		}
		else
		{
			return collectDiffs(context, stage, program, correctIds);
		}
	}
}
