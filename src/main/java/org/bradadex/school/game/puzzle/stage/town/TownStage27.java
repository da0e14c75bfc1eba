/*
 * Defines a town stage whose loop checks before it moves. The constructor sets the start values
 * and palette, addLevels reports the help level ids and the if help pair, and createBoard builds a
 * repeat loop that first turns 1 when an IfPathBlock with argument 2 holds and then moves forward.
 */
package org.bradadex.school.game.puzzle.stage.town;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.prisarex.core.control.IfPathBlock;
import org.prisarex.core.control.RepeatUntilArriveBlock;
import org.a.b.a.b.b.town.TownPathRules;
import org.a.b.a.b.a.events.WhenRunClicked;

public final class TownStage27 extends HelpStage {
    public TownStage27(Context context, int startPosition, int startDirection,
            TownPathRules pathRules) {
        // The first value, 7, is TownStage26's last, and the last, 9, is the repeat target here
        // and the first value of TownStage28.
        super(context, startPosition, startDirection, pathRules, 7, 90, 9);
        addPendingNode(MoveForwardBlock.create(context, this));
        addPendingNode(TurnBlock.create(context, this, 0));
        addPendingNode(TurnBlock.create(context, this, 1));
        addPendingNode(RepeatUntilArriveBlock.create(context, this, 9));
        addPendingNode(IfPathBlock.create(context, this, 0));
        addDefaultNodes(context);
    }

    @Override
    public void addLevels(SelectionListener listener) {
        // 649 is used only by this stage; the other ids and the help pair match TownStage22.
        listener.onLevelSelected(10);
        listener.onLevelSelected(11);
        listener.onLevelSelected(12);
        listener.onLevelSelected(649);
        listener.onLevelSelected(666);
        listener.onLevelSelected(667);
        listener.onLevelSelected(668);
        listener.onLevelChanged(R.drawable.help_if_5, R.string.help_if_5);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer childContainer = new BlockContainer();
        BlockSequence sequence = new BlockSequence(context);
        childContainer.addPendingNode(sequence);
        sequence.addBlock(WhenRunClicked.create(context));

        // Target 9 matches the palette repeat block.
        RepeatUntilArriveBlock stageRepeatUntilBlock = RepeatUntilArriveBlock.create(context, this,
                9);
        sequence.addBlock(stageRepeatUntilBlock);

        // The check precedes the move, the reverse of TownStage26, so any turn happens before the
        // step it affects and the first pass tests the start position.
        IfPathBlock ifPathBlock = IfPathBlock.create(context, this, 2);
        stageRepeatUntilBlock.addBlock(ifPathBlock);
        ifPathBlock.addBlock(TurnBlock.create(context, this, 1));

        stageRepeatUntilBlock.addBlock(MoveForwardBlock.create(context, this));
        return childContainer;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_town_stage_2_2_7;
    }
}
