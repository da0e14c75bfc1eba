/*
 * Defines a town stage with the same board shape as TownStage23. The constructor sets the start
 * values and palette, addLevels reports the help level ids and the if help pair, and createBoard
 * builds a repeat loop of a forward move followed by an IfPathBlock with argument 1 that turns 0.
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

public final class TownStage25 extends HelpStage {
    public TownStage25(Context context, int startPosition, int startDirection,
            TownPathRules pathRules) {
        // The first value, 7, is TownStage24's last, and the last, 5, is the target of both repeat
        // blocks and the first value of TownStage26.
        super(context, startPosition, startDirection, pathRules, 7, 0, 5);
        addPendingNode(MoveForwardBlock.create(context, this));
        addPendingNode(TurnBlock.create(context, this, 0));
        addPendingNode(TurnBlock.create(context, this, 1));
        addPendingNode(RepeatUntilArriveBlock.create(context, this, 5));
        addPendingNode(IfPathBlock.create(context, this, 0));
        addDefaultNodes(context);
    }

    @Override
    public void addLevels(SelectionListener listener) {
        // 645 is shared with TownStage28; the rest of the ids and the help pair are the same as in
        // TownStage22.
        listener.onLevelSelected(10);
        listener.onLevelSelected(11);
        listener.onLevelSelected(12);
        listener.onLevelSelected(645);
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

        // Target 5 matches the palette repeat block; each pass moves first and checks afterwards.
        RepeatUntilArriveBlock stageRepeatUntilBlock = RepeatUntilArriveBlock.create(context, this,
                5);
        sequence.addBlock(stageRepeatUntilBlock);
        stageRepeatUntilBlock.addBlock(MoveForwardBlock.create(context, this));

        // The condition and turn are those of TownStage23, argument 1 with turn 0, run under a
        // different target and start.
        IfPathBlock ifPathBlock = IfPathBlock.create(context, this, 1);
        stageRepeatUntilBlock.addBlock(ifPathBlock);
        ifPathBlock.addBlock(TurnBlock.create(context, this, 0));
        return childContainer;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_town_stage_2_2_5;
    }
}
