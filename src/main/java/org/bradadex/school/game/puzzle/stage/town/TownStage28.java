package org.bradadex.school.game.puzzle.stage.town;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.prisarex.core.control.ContainerBlock;
import org.prisarex.core.control.IfElsePathBlock;
import org.prisarex.core.control.RepeatUntilArriveBlock;
import org.a.b.a.b.b.town.TownPathRules;
import org.a.b.a.b.a.events.WhenRunClicked;

/**
 * Defines the town stage that swaps the if block for an if-else block. The constructor sets the
 * start values and a palette holding IfElsePathBlock, createBoard builds a repeat loop whose
 * if-else either moves forward or turns 0, and the help entries are split over two overrides:
 * addOptionalLevels carries the if-else help pairs and ids, and addLevels carries the level ids.
 */
public final class TownStage28 extends HelpStage {
    public TownStage28(Context context, int startPosition, int startDirection,
            TownPathRules pathRules) {
        // The first value, 9, is TownStage27's last, and the last, 5, is the repeat target here
        // and the first value of TownStage29.
        super(context, startPosition, startDirection, pathRules, 9, 0, 5);
        addPendingNode(MoveForwardBlock.create(context, this));
        addPendingNode(TurnBlock.create(context, this, 0));
        addPendingNode(TurnBlock.create(context, this, 1));
        addPendingNode(RepeatUntilArriveBlock.create(context, this, 5));
        addPendingNode(IfElsePathBlock.create(context, this, 0));
        addDefaultNodes(context);
    }

    @Override
    public void addOptionalLevels(SelectionListener listener) {
        // The three help pairs come first; the first call passes 0 where the other two pass a
        // drawable resource.
        listener.onLevelChanged(0, R.string.help_if_else_1);
        listener.onLevelChanged(R.drawable.help_if_else_2, R.string.help_if_else_2);
        listener.onLevelChanged(R.drawable.help_if_else_3, R.string.help_if_else_3);
        // In this stage, 669 to 671 and help_if_else_4 come in the start entries. TownStage29 and
        // TownStage210 list them in addLevels instead.
        listener.onLevelSelected(669);
        listener.onLevelSelected(670);
        listener.onLevelSelected(671);
        listener.onLevelChanged(R.drawable.help_if_else_4, R.string.help_if_else_4);
    }

    @Override
    public void addLevels(SelectionListener listener) {
        // Only four level ids are reported here, with no onLevelChanged call, so the help pairs
        // for this stage come from addOptionalLevels alone.
        listener.onLevelSelected(10);
        listener.onLevelSelected(11);
        listener.onLevelSelected(12);
        listener.onLevelSelected(645);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer childContainer = new BlockContainer();
        BlockSequence sequence = new BlockSequence(context);
        childContainer.addPendingNode(sequence);
        sequence.addBlock(WhenRunClicked.create(context));

        // Target 5 matches the palette repeat block.
        RepeatUntilArriveBlock stageRepeatUntilBlock = RepeatUntilArriveBlock.create(context, this,
                5);
        sequence.addBlock(stageRepeatUntilBlock);

        // Each pass does exactly one action: slot 0 holds the forward move and slot 1 the turn 0,
        // so the robot either moves or turns, never both in one pass.
        IfElsePathBlock ifElsePathBlock = IfElsePathBlock.create(context, this, 0);
        stageRepeatUntilBlock.addBlock(ifElsePathBlock);
        ContainerBlock ifPathContainer = ifElsePathBlock.getSlot(0);
        ContainerBlock elsePathContainer = ifElsePathBlock.getSlot(1);
        ifPathContainer.addBlock(MoveForwardBlock.create(context, this));
        elsePathContainer.addBlock(TurnBlock.create(context, this, 0));
        return childContainer;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_town_stage_2_2_8;
    }
}
