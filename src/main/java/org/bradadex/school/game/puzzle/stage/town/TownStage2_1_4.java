/*
 * Adds a visit condition on top of the base solve check by listening to the mover. setLocked
 * registers the stage as the controller's move listener and clears the flag, reset clears it for
 * each run, onMove sets it, and isSolved reads it before asking the base check. The preset board
 * nests one wait block inside another, followed by moves and a turn in the body.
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
import org.bradadex.game.play.program.mission.MoveListener;
import org.a.b.a.b.b.town.TownPathRules;
import org.a.b.a.b.a.events.WhenRunClicked;

/**
 * Help stage that also needs the mover to pass cell (5, 3) during a run before isSolved can
 * succeed.
 */
public final class TownStage2_1_4 extends HelpStage implements MoveListener {

    /**
     * Set only by onMove and cleared by setLocked and reset; once true it stays true for the rest
     * of the run, even after the mover leaves (5, 3).
     */
    private boolean ready;

    public TownStage2_1_4(Context context, int id, int stringId, TownPathRules rules) {
        super(context, id, stringId, rules, 4, -90, 5);
        addPendingNode(MoveForwardBlock.create(context, this));
        addPendingNode(TurnBlock.create(context, this, 0));
        addPendingNode(TurnBlock.create(context, this, 1));
        addPendingNode(ConditionWaitBlock.create(context, this, 2));
        addDefaultNodes(context);
    }
    
    @Override
    public void onMove(int x, int y, int direction) {
        // The direction is ignored; a report of (5, 3) sets the flag and any other cell leaves it
        // as it was, so (5, 3) then (5, 4) still ends with ready true.
        if (x == 5 && y == 3) ready = true;
    }
    
    @Override
    public void setLocked(boolean locked) {
        super.setLocked(locked);
        ready = false;
        // The stage re-registers itself each time the lock state changes, after clearing ready, so
        // a new lock state starts with no visit recorded.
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
        // When ready is false, super.isSolved is not evaluated at all.
        return ready && super.isSolved(program);
    }
    
    @Override
    public void addLevels(SelectionListener listener) {
        listener.onLevelSelected(10);
        listener.onLevelSelected(11);
        listener.onLevelSelected(12);
        listener.onLevelSelected(606);
    }
    
    @Override
    protected BlockContainer createBoard(Context content) {
        BlockContainer container = new BlockContainer();

        BlockSequence body = new BlockSequence(content);
        container.addPendingNode(body);
        body.addBlock(WhenRunClicked.create(content));

        // whenA, built with 2, holds whenB with its move, then turn 1 and a move; the four blocks
        // after it are in the body, outside both wait blocks.
        ConditionWaitBlock whenA = ConditionWaitBlock.create(content, this, 2);
        body.addBlock(whenA);
        ConditionWaitBlock whenB = ConditionWaitBlock.create(content, this, 3);
        whenA.addBlock(whenB);
        whenB.addBlock(MoveForwardBlock.create(content, this));
        whenA.addBlock(TurnBlock.create(content, this, 1));
        whenA.addBlock(MoveForwardBlock.create(content, this));
        body.addBlock(MoveForwardBlock.create(content, this));
        body.addBlock(TurnBlock.create(content, this, 0));
        body.addBlock(MoveForwardBlock.create(content, this));
        body.addBlock(MoveForwardBlock.create(content, this));
        
        return container;
    }
    
    @Override
    public int getDescriptionId() {
        return R.string.desc_town_stage_2_1_4;
    }
}
