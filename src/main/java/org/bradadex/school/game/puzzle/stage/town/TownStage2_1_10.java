/*
 * Help stage whose preset board puts a wait block and a turn inside one repeat block, so the
 * wait-guarded move and turn 1 are both repeated. Its palette holds a move, both turns, a wait
 * block and a repeat block, followed by the default nodes; the board's wait block is built with 3
 * while the palette's uses 2.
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
import org.a.b.a.b.b.town.TownPathRules;
import org.a.b.a.b.a.events.WhenRunClicked;

public final class TownStage2_1_10 extends HelpStage {

    public TownStage2_1_10(Context context, int id, int stringId, TownPathRules rules) {
        // 4, -90 and 3 go in as mapType, firstRow and lastRow, and HelpStage.createTitle reads its
        // title from the first row.
        super(context, id, stringId, rules, 4, -90, 3);
        addPendingNode(MoveForwardBlock.create(context, this));
        addPendingNode(TurnBlock.create(context, this, 0));
        addPendingNode(TurnBlock.create(context, this, 1));
        addPendingNode(ConditionWaitBlock.create(context, this, 2));
        addPendingNode(RepeatUntilArriveBlock.create(context, this, 3));
        // addDefaultNodes runs only after the last pending node, the repeat block, is added.
        addDefaultNodes(context);
    }

    @Override
    public void addLevels(SelectionListener listener) {
        listener.onLevelSelected(10);
        listener.onLevelSelected(11);
        listener.onLevelSelected(12);
        listener.onLevelSelected(606);
        // Besides the 10, 11, 12 and 606 that every 2_1 stage lists, this one adds 643 last.
        listener.onLevelSelected(643);
    }
    
    @Override
    protected BlockContainer createBoard(Context content) {
        BlockContainer container = new BlockContainer();

        BlockSequence body = new BlockSequence(content);
        container.addPendingNode(body);
        body.addBlock(WhenRunClicked.create(content));

        RepeatUntilArriveBlock block1 = RepeatUntilArriveBlock.create(content, this, 3);
        body.addBlock(block1);

        ConditionWaitBlock block = ConditionWaitBlock.create(content, this, 3);
        // The wait block goes into the repeat block, not the body, so it and the move nested in it
        // sit inside the loop, ahead of turn 1.
        block1.addBlock(block);
        block.addBlock(MoveForwardBlock.create(content, this));
        block1.addBlock(TurnBlock.create(content, this, 1));
        
        return container;
    }
    
    @Override
    public int getDescriptionId() {
        return R.string.desc_town_stage_2_1_10;
    }
}
