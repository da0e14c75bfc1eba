/*
 * Defines a town puzzle stage whose solution check needs both a correct board and a recorded move.
 * onMove sets the completed flag, reset and setLocked clear it, and isSolved asks HelpStage only
 * while the flag is set. The constructor fills the palette, addLevels feeds the help list to a
 * SelectionListener, and createBoard builds a program of two repeat loops separated by two turns,
 * the second loop choosing a turn through an if-else block.
 */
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
import org.prisarex.core.control.IfPathBlock;
import org.prisarex.core.control.RepeatUntilArriveBlock;
import org.bradadex.game.play.program.mission.MoveListener;
import org.a.b.a.b.b.town.TownPathRules;
import org.a.b.a.b.a.events.WhenRunClicked;

public final class TownStage210 extends HelpStage implements MoveListener {
    /**
     * Only onMove sets it to true, and only setLocked and reset set it to false; a new instance
     * starts false, so nothing can be solved before the first qualifying move.
     */
    private boolean completed;

    public TownStage210(Context context, int startPosition, int startDirection,
            TownPathRules pathRules) {
        // The last value, 2, is the target of the board's second repeat block, and the first, 8,
        // equals the last value TownStage29 passes.
        super(context, startPosition, startDirection, pathRules, 8, 180, 2);
        // The palette offers two repeat blocks, for targets 7 and 2, one for each loop that
        // createBoard builds; the path blocks here take 0 while the board's copies take 1 and 2.
        addPendingNode(MoveForwardBlock.create(context, this));
        addPendingNode(TurnBlock.create(context, this, 0));
        addPendingNode(TurnBlock.create(context, this, 1));
        addPendingNode(RepeatUntilArriveBlock.create(context, this, 7));
        addPendingNode(RepeatUntilArriveBlock.create(context, this, 2));
        addPendingNode(IfPathBlock.create(context, this, 0));
        addPendingNode(IfElsePathBlock.create(context, this, 0));
        addDefaultNodes(context);
    }

    // Only the event (0, 3) unlocks the check in isSolved(BlockContainer).
    @Override
    public void onMove(int movedPosition, int currentPosition, int currentDirection) {
        // Both values must match in the same event. Once set, later moves leave completed true
        // until reset or setLocked runs.
        if (movedPosition == 0 && currentPosition == 3) {
            completed = true;
        }
    }

    /**
     * The flag is cleared whether locked is true or false, so any lock change discards a visit
     * recorded before it.
     */
    @Override
    public void setLocked(boolean locked) {
        super.setLocked(locked);
        completed = false;
        // The stage is handed to the controller's setMoveListener on every lock change.
        getController().setMoveListener(this);
    }

    @Override
    public void reset() {
        super.reset();
        // Each run starts without the visit, so a report from an earlier run cannot count.
        completed = false;
    }

    /**
     * When completed is false, super.isSolved is not called at all; when it is true, the result is
     * exactly HelpStage's answer for the same container.
     */
    @Override
    public boolean isSolved(BlockContainer blockContainer) {
        return completed ? super.isSolved(blockContainer) : false;
    }

    @Override
    public void addLevels(SelectionListener listener) {
        // The list keeps 666 to 668 from the if-only stages and adds 669 to 671 and the
        // help_if_else_4 pair shared with TownStage29; 642 appears in no other stage here.
        listener.onLevelSelected(10);
        listener.onLevelSelected(11);
        listener.onLevelSelected(12);
        listener.onLevelSelected(647);
        listener.onLevelSelected(642);
        listener.onLevelSelected(666);
        listener.onLevelSelected(667);
        listener.onLevelSelected(668);
        listener.onLevelSelected(669);
        listener.onLevelSelected(670);
        listener.onLevelSelected(671);
        listener.onLevelChanged(R.drawable.help_if_else_4, R.string.help_if_else_4);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        // Each call builds a new container holding one BlockSequence started by WhenRunClicked, so
        // every board returned is a separate tree.
        BlockContainer childContainer = new BlockContainer();
        BlockSequence sequence = new BlockSequence(context);
        childContainer.addPendingNode(sequence);
        sequence.addBlock(WhenRunClicked.create(context));
        // First loop, target 7: its body is only a forward move, so it makes no turns until this
        // repeat ends.
        RepeatUntilArriveBlock repeatUntilArriveBlock = RepeatUntilArriveBlock.create(context,
                this, 7);
        sequence.addBlock(repeatUntilArriveBlock);
        repeatUntilArriveBlock.addBlock(MoveForwardBlock.create(context, this));
        // The police station is a dead end facing west: the robot turns around there before
        // heading home, or the next forward leaves the mat.
        sequence.addBlock(TurnBlock.create(context, this, 1));
        sequence.addBlock(TurnBlock.create(context, this, 1));

        // Second loop, target 2: each pass moves forward once and then picks a turn through the
        // if-else block.
        RepeatUntilArriveBlock repeatUntilArriveBlock2 = RepeatUntilArriveBlock.create(context,
                this, 2);
        sequence.addBlock(repeatUntilArriveBlock2);
        repeatUntilArriveBlock2.addBlock(MoveForwardBlock.create(context, this));

        // Slot 0 of this if-else, built with argument 1, gets a turn 0; slot 1 holds a nested
        // IfPathBlock with argument 2 and a turn 1, so a pass makes at most one turn.
        IfElsePathBlock ifElsePathBlock2 = IfElsePathBlock.create(context, this, 1);
        repeatUntilArriveBlock2.addBlock(ifElsePathBlock2);
        ContainerBlock ifElseContainer2 = ifElsePathBlock2.getSlot(0);
        ContainerBlock elseContainer2 = ifElsePathBlock2.getSlot(1);
        ifElseContainer2.addBlock(TurnBlock.create(context, this, 0));
        IfPathBlock ifPathBlock = IfPathBlock.create(context, this, 2);
        elseContainer2.addBlock(ifPathBlock);
        ifPathBlock.addBlock(TurnBlock.create(context, this, 1));
        return childContainer;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_town_stage_2_2_10;
    }
}
