/*
 * Defines a town stage with the same board shape as TownStage22. The constructor sets the start
 * values and palette, addLevels reports the help level ids and the if help pair, and createBoard
 * builds a repeat loop of a forward move followed by an IfPathBlock with argument 2 that turns 1.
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

public final class TownStage26 extends HelpStage {
    public TownStage26(Context context, int startPosition, int startDirection,
            TownPathRules pathRules) {
        // The first value, 5, is TownStage25's last, and the last, 7, is the repeat target here
        // and the first value of TownStage27.
        super(context, startPosition, startDirection, pathRules, 5, 0, 7);
        addPendingNode(MoveForwardBlock.create(context, this));
        addPendingNode(TurnBlock.create(context, this, 0));
        addPendingNode(TurnBlock.create(context, this, 1));
        addPendingNode(RepeatUntilArriveBlock.create(context, this, 7));
        addPendingNode(IfPathBlock.create(context, this, 0));
        addDefaultNodes(context);
    }

    @Override
    public void addLevels(SelectionListener listener) {
        // 647 is also listed by TownStage24 and TownStage210; the other entries match TownStage22.
        listener.onLevelSelected(10);
        listener.onLevelSelected(11);
        listener.onLevelSelected(12);
        listener.onLevelSelected(647);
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

        // Target 7 matches the palette repeat block; the move comes before the check in each pass.
        RepeatUntilArriveBlock repeatUntilArriveBlock = RepeatUntilArriveBlock.create(context, this,
                7);
        sequence.addBlock(repeatUntilArriveBlock);
        repeatUntilArriveBlock.addBlock(MoveForwardBlock.create(context, this));

        // Argument 2 with turn 1 repeats TownStage22's condition and turn.
        IfPathBlock ifPathBlock = IfPathBlock.create(context, this, 2);
        repeatUntilArriveBlock.addBlock(ifPathBlock);
        ifPathBlock.addBlock(TurnBlock.create(context, this, 1));
        return childContainer;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_town_stage_2_2_6;
    }
}
