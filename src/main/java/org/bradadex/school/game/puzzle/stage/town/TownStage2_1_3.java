/*
 * Help stage whose preset board repeats 2_1_2's wait block with its move, turn 1, move and turn 0,
 * plus one more move placed in the top-level body after the wait block. The palette holds a move,
 * both turns and a wait block before the default nodes.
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
import org.a.b.a.b.b.town.TownPathRules;
import org.a.b.a.b.a.events.WhenRunClicked;

public final class TownStage2_1_3 extends HelpStage {

    public TownStage2_1_3(Context context, int id, int stringId, TownPathRules rules) {
        // 9, 90 and 4 fill HelpStage's mapType, firstRow and lastRow parameters.
        super(context, id, stringId, rules, 9, 90, 4);
        addPendingNode(MoveForwardBlock.create(context, this));
        addPendingNode(TurnBlock.create(context, this, 0));
        addPendingNode(TurnBlock.create(context, this, 1));
        addPendingNode(ConditionWaitBlock.create(context, this, 2));
        // addDefaultNodes comes after every pending node is added.
        addDefaultNodes(context);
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

        // Everything added through block goes inside the wait block; only the final move is added
        // through body.
        ConditionWaitBlock block = ConditionWaitBlock.create(content, this, 3);
        body.addBlock(block);
        block.addBlock(MoveForwardBlock.create(content, this));
        block.addBlock(TurnBlock.create(content, this, 1));
        block.addBlock(MoveForwardBlock.create(content, this));
        block.addBlock(TurnBlock.create(content, this, 0));
        
        // This move follows the wait block in the body rather than being nested in it, so it lies
        // outside the wait block's contents.
        body.addBlock(MoveForwardBlock.create(content, this));
        
        return container;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_town_stage_2_1_3;
    }
}
