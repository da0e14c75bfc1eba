/*
 * Help stage with no visit condition, so solving rests on the base check alone. Its preset board
 * holds one repeat block, built with 6, that contains move, turn 0, move and turn 1 in that order;
 * the palette offers a move, both turns, a wait block and a matching repeat block.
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

public final class TownStage2_1_6 extends HelpStage {

    public TownStage2_1_6(Context context, int id, int stringId, TownPathRules rules) {
        // 9, 0 and 6 are handed to HelpStage as mapType, firstRow and lastRow.
        super(context, id, stringId, rules, 9, 0, 6);
        addPendingNode(MoveForwardBlock.create(context, this));
        addPendingNode(TurnBlock.create(context, this, 0));
        addPendingNode(TurnBlock.create(context, this, 1));
        addPendingNode(ConditionWaitBlock.create(context, this, 2));
        addPendingNode(RepeatUntilArriveBlock.create(context, this, 6));
        // addDefaultNodes comes after the last pending node, the repeat block, is added.
        addDefaultNodes(context);
    }

    @Override
    public void addLevels(SelectionListener listener) {
        listener.onLevelSelected(10);
        listener.onLevelSelected(11);
        listener.onLevelSelected(12);
        listener.onLevelSelected(606);
        // Same list as 2_1_5: the shared four ids followed by 646.
        listener.onLevelSelected(646);
    }
    
    @Override
    protected BlockContainer createBoard(Context content) {
        BlockContainer container = new BlockContainer();

        BlockSequence body = new BlockSequence(content);
        container.addPendingNode(body);
        body.addBlock(WhenRunClicked.create(content));

        // The repeat block is built with the same 6 as the palette's; all four moves and turns go
        // inside it, and nothing follows it in the body.
        RepeatUntilArriveBlock block = RepeatUntilArriveBlock.create(content, this, 6);
        body.addBlock(block);
        block.addBlock(MoveForwardBlock.create(content, this));
        block.addBlock(TurnBlock.create(content, this, 0));
        block.addBlock(MoveForwardBlock.create(content, this));
        block.addBlock(TurnBlock.create(content, this, 1));
        
        return container;
    }
    
    @Override
    public int getDescriptionId() {
        return R.string.desc_town_stage_2_1_6;
    }
}
