/*
 * Gates solving on a visit to (0, 1): onMove raises a flag that setLocked and reset lower, and
 * isSolved requires it before the base check runs. The preset board chains two repeat blocks
 * through the body: _5 with two moves and turn 0, then a body-level turn 0, then _6 with one move.
 * The palette lists both repeat blocks, built with 5 and 6, after the move, the turns and the wait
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
 * Help stage with two repeat blocks. The mover must pass cell (0, 1) during a run before
 * isSolved can succeed.
 */
public final class TownStage2_1_8 extends HelpStage implements MoveListener {

    /**
     * Stays true for the rest of the run once (0, 1) is reported, wherever the mover goes next.
     */
    private boolean ready;

    public TownStage2_1_8(Context context, int id, int stringId, TownPathRules rules) {
        super(context, id, stringId, rules, 7, 0, 6);
        addPendingNode(MoveForwardBlock.create(context, this));
        addPendingNode(TurnBlock.create(context, this, 0));
        addPendingNode(TurnBlock.create(context, this, 1));
        addPendingNode(ConditionWaitBlock.create(context, this, 2));
        addPendingNode(RepeatUntilArriveBlock.create(context, this, 5));
        addPendingNode(RepeatUntilArriveBlock.create(context, this, 6));
        addDefaultNodes(context);
    }
    
    @Override
    public void onMove(int x, int y, int direction) {
        // For example, onMove(0, 1, d) sets ready for any d, while onMove(1, 0, d) leaves it
        // unchanged.
        if (x == 0 && y == 1) ready = true;
    }
    
    @Override
    public void setLocked(boolean locked) {
        super.setLocked(locked);
        ready = false;
        // The stage registers itself on the controller whenever its lock state is set, right after
        // ready is cleared.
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
        listener.onLevelSelected(645);
        // The two extra ids come in the order 645, 646, after the shared four.
        listener.onLevelSelected(646);
    }
    
    @Override
    protected BlockContainer createBoard(Context content) {
        BlockContainer container = new BlockContainer();

        BlockSequence body = new BlockSequence(content);
        container.addPendingNode(body);
        body.addBlock(WhenRunClicked.create(content));

        RepeatUntilArriveBlock _5 = RepeatUntilArriveBlock.create(content, this, 5);
        body.addBlock(_5);
        _5.addBlock(MoveForwardBlock.create(content, this));
        _5.addBlock(MoveForwardBlock.create(content, this));
        _5.addBlock(TurnBlock.create(content, this, 0));

        // This turn 0 is in the body, between the two repeat blocks, so it is outside both.
        body.addBlock(TurnBlock.create(content, this, 0));

        RepeatUntilArriveBlock _6 = RepeatUntilArriveBlock.create(content, this, 6);
        body.addBlock(_6);
        _6.addBlock(MoveForwardBlock.create(content, this));

        return container;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_town_stage_2_1_8;
    }
}
