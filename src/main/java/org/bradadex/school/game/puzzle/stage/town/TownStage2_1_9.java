/*
 * Gates solving on a visit to (3, 4) within the current run: setLocked registers the stage on the
 * controller and clears the flag, onMove sets it, reset clears it, and isSolved checks it first.
 * The board runs _9, a body-level turn 0, _6, then a final turn 0 and move.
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
 * Help stage with two loops separated by turns. The mover must pass cell (3, 4) during a run
 * before isSolved can succeed.
 */
public final class TownStage2_1_9 extends HelpStage implements MoveListener {

    /**
     * Once onMove reports (3, 4), ready stays true until reset or setLocked, even if later moves
     * go elsewhere.
     */
    private boolean ready;

    public TownStage2_1_9(Context context, int id, int stringId, TownPathRules rules) {
        super(context, id, stringId, rules, 6, -90, 4);
        addPendingNode(MoveForwardBlock.create(context, this));
        addPendingNode(TurnBlock.create(context, this, 0));
        addPendingNode(TurnBlock.create(context, this, 1));
        addPendingNode(ConditionWaitBlock.create(context, this, 2));
        addPendingNode(RepeatUntilArriveBlock.create(context, this, 9));
        // The repeat blocks are offered in the order 9 then 6, the same order they take on the
        // board.
        addPendingNode(RepeatUntilArriveBlock.create(context, this, 6));
        addDefaultNodes(context);
    }
    
    @Override
    public void onMove(int x, int y, int direction) {
        // Only x == 3 together with y == 4 counts; the direction argument plays no part.
        if (x == 3 && y == 4) ready = true;
    }
    
    @Override
    public void setLocked(boolean locked) {
        super.setLocked(locked);
        ready = false;
        // Registration comes after super.setLocked and after the flag is cleared, on every call.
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
        // The extras are 649 then 646, so 649 reaches the listener before 646.
        listener.onLevelSelected(649);
        listener.onLevelSelected(646);
    }
    
    @Override
    protected BlockContainer createBoard(Context content) {
        BlockContainer container = new BlockContainer();

        BlockSequence body = new BlockSequence(content);
        container.addPendingNode(body);
        body.addBlock(WhenRunClicked.create(content));

        // _9 holds move, turn 1, move, turn 0; _6 below holds move, turn 0, move, turn 1, the same
        // steps with the turns swapped.
        RepeatUntilArriveBlock _9 = RepeatUntilArriveBlock.create(content, this, 9);
        body.addBlock(_9);
        _9.addBlock(MoveForwardBlock.create(content, this));
        _9.addBlock(TurnBlock.create(content, this, 1));
        _9.addBlock(MoveForwardBlock.create(content, this));
        _9.addBlock(TurnBlock.create(content, this, 0));
        
        body.addBlock(TurnBlock.create(content, this, 0));
        
        RepeatUntilArriveBlock _6 = RepeatUntilArriveBlock.create(content, this, 6);
        body.addBlock(_6);
        _6.addBlock(MoveForwardBlock.create(content, this));
        _6.addBlock(TurnBlock.create(content, this, 0));
        _6.addBlock(MoveForwardBlock.create(content, this));
        _6.addBlock(TurnBlock.create(content, this, 1));
        
        // These last two blocks are body-level and follow _6 rather than sitting inside it.
        body.addBlock(TurnBlock.create(content, this, 0));
        body.addBlock(MoveForwardBlock.create(content, this));
        
        return container;
    }
    
    @Override
    public int getDescriptionId() {
        return R.string.desc_town_stage_2_1_9;
    }
}
