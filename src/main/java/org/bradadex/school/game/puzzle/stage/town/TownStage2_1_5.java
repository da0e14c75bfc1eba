/*
 * Gates the base solve check on the mover having reached (6, 1) in the current run, tracked by a
 * flag that onMove sets and that setLocked and reset clear. The preset board runs a repeat block
 * holding one move, turns 1 in the body, then runs a wait block holding move, turn 1, move and
 * turn 0. The palette adds a repeat block built with 6 after the move, the turns and the wait
 * block.
 */
package org.bradadex.school.game.puzzle.stage.town;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.prisarex.core.control.ConditionWaitBlock;
import org.prisarex.core.control.RepeatUntilArriveBlock;
import org.bradadex.game.play.program.mission.MoveListener;
import org.a.b.a.b.b.town.TownPathRules;
import org.a.b.a.b.a.events.WhenRunClicked;

/**
 * Help stage that needs the mover to pass cell (6, 1) during a run before isSolved can
 * succeed.
 */
public final class TownStage2_1_5 extends HelpStage implements MoveListener {

    /**
     * True from the first onMove report of (6, 1) until the next reset or setLocked; no other cell
     * sets it back to false.
     */
    private boolean ready;

    public TownStage2_1_5(Context context, int id, int stringId, TownPathRules rules) {
        super(context, id, stringId, rules, 5, 0, 9);
        addPendingNode(MoveForwardBlock.create(context, this));
        addPendingNode(TurnBlock.create(context, this, 0));
        addPendingNode(TurnBlock.create(context, this, 1));
        addPendingNode(ConditionWaitBlock.create(context, this, 2));
        addPendingNode(RepeatUntilArriveBlock.create(context, this, 6));
        addDefaultNodes(context);
    }
    
    @Override
    public void onMove(int x, int y, int direction) {
        // Only an exact match on both coordinates counts: (6, 2) or (5, 1) leave the flag
        // unchanged, and the direction is never read.
        if (x == 6 && y == 1) ready = true;
    }
    
    @Override
    public void setLocked(boolean locked) {
        super.setLocked(locked);
        ready = false;
        // Registration happens on every setLocked call, after super.setLocked and after the flag
        // is cleared.
        getController().setMoveListener(this);
    }

    @Override
    public void reset() {
        super.reset();
        // Each run starts without the visit, so a report from an earlier run cannot count.
        ready = false;
    }
    
    @Override
    public boolean isSolved(BlockContainer program) {
        // When ready is false, super.isSolved is not evaluated.
        return ready && super.isSolved(program);
    }
    
    @Override
    public void addLevels(SelectionListener listener) {
        listener.onLevelSelected(10);
        listener.onLevelSelected(11);
        listener.onLevelSelected(12);
        listener.onLevelSelected(606);
        // Beyond the shared 10, 11, 12 and 606, this stage adds 646, which 2_1_6, 2_1_8, 2_1_9 and
        // 2_2_1 list too.
        listener.onLevelSelected(646);
    }
    
    @Override
    protected BlockContainer createBoard(Context content) {
        BlockContainer container = new BlockContainer();

        BlockSequence body = new BlockSequence(content);
        container.addPendingNode(body);
        body.addBlock(WhenRunClicked.create(content));

        RepeatUntilArriveBlock block1 = RepeatUntilArriveBlock.create(content, this, 6);
        body.addBlock(block1);
        block1.addBlock(MoveForwardBlock.create(content, this));
        // This turn is in the body, between the repeat block and the wait block, so it is not part
        // of the repeat.
        body.addBlock(TurnBlock.create(content, this, 1));

        ConditionWaitBlock block = ConditionWaitBlock.create(content, this, 3);
        body.addBlock(block);
        block.addBlock(MoveForwardBlock.create(content, this));
        block.addBlock(TurnBlock.create(content, this, 1));
        block.addBlock(MoveForwardBlock.create(content, this));
        block.addBlock(TurnBlock.create(content, this, 0));
        
        return container;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_town_stage_2_1_5;
    }
}
