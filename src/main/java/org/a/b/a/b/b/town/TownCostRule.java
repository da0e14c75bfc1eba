/*
 * Result checker for the town missions that skips the diff pass when a help stage accepts the
 * result within its item count.
 */
package org.a.b.a.b.b.town;

import android.content.Context;

import java.util.ArrayList;

import org.caltevan.blocks.script.model.BlockContainer;
import org.galvitor.stage.ui.Stage;
import org.bradadex.school.game.puzzle.stage.town.HelpStage;
import org.bradadex.game.play.program.mission.ResultChecker;

public final class TownCostRule extends ResultChecker {

    @Override public int checkWithContext(
        Context context,
        Stage stage,
        BlockContainer result,
        ArrayList diffs
    ) {
        int ret = 0;
        
        // Returns 0 only when the stage is a HelpStage, isSolved accepts the result, and the
        // result's flat size does not exceed countItems. If any one of the three fails,
        // collectDiffs fills diffs and supplies the return value.
        if(!(stage instanceof HelpStage) || !((HelpStage)stage).isSolved(result) || stage.countItems(context) < result.getFlatSize()) {
            ret = collectDiffs(context, stage, result, diffs);
        }

        return(ret);
    }
}
