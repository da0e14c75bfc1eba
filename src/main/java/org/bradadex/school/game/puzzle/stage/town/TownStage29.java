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
 * Defines an if-else town stage with the same board shape as TownStage28 and the other turn. The
 * constructor sets the start values and palette, addLevels reports the level ids and the
 * help_if_else_4 pair, and createBoard builds a repeat loop whose if-else either moves forward or
 * turns 1.
 */
public final class TownStage29 extends HelpStage {
    public TownStage29(Context context, int startPosition, int startDirection,
            TownPathRules pathRules) {
        // The first value, 5, is TownStage28's last, and the last, 8, is the repeat target here
        // and the first value of TownStage210.
        super(context, startPosition, startDirection, pathRules, 5, 0, 8);
        addPendingNode(MoveForwardBlock.create(context, this));
        addPendingNode(TurnBlock.create(context, this, 0));
        addPendingNode(TurnBlock.create(context, this, 1));
        addPendingNode(RepeatUntilArriveBlock.create(context, this, 8));
        addPendingNode(IfElsePathBlock.create(context, this, 0));
        addDefaultNodes(context);
    }

    @Override
    public void addLevels(SelectionListener listener) {
        // 669 to 671 and the help_if_else_4 pair take the place of the 666 to 668 and help_if_5
        // entries that TownStage22 to TownStage27 report; 648 is used only here.
        listener.onLevelSelected(10);
        listener.onLevelSelected(11);
        listener.onLevelSelected(12);
        listener.onLevelSelected(648);
        listener.onLevelSelected(669);
        listener.onLevelSelected(670);
        listener.onLevelSelected(671);
        listener.onLevelChanged(R.drawable.help_if_else_4, R.string.help_if_else_4);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer childContainer = new BlockContainer();
        BlockSequence sequence = new BlockSequence(context);
        childContainer.addPendingNode(sequence);
        sequence.addBlock(WhenRunClicked.create(context));

        // Target 8 matches the palette repeat block.
        RepeatUntilArriveBlock stageRepeatUntilBlock = RepeatUntilArriveBlock.create(context, this,
                8);
        sequence.addBlock(stageRepeatUntilBlock);

        // Slot 0 gets the forward move and slot 1 a turn 1, where TownStage28 uses turn 0, so each
        // pass still does exactly one of the two actions.
        IfElsePathBlock ifPathBlock = IfElsePathBlock.create(context, this, 0);
        stageRepeatUntilBlock.addBlock(ifPathBlock);
        ContainerBlock ifPathContainer = ifPathBlock.getSlot(0);
        ContainerBlock elsePathContainer = ifPathBlock.getSlot(1);
        ifPathContainer.addBlock(MoveForwardBlock.create(context, this));
        elsePathContainer.addBlock(TurnBlock.create(context, this, 1));
        return childContainer;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_town_stage_2_2_9;
    }
}
