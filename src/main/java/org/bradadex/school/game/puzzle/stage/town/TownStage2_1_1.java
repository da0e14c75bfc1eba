package org.bradadex.school.game.puzzle.stage.town;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.prisarex.core.control.ConditionWaitBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.b.b.town.TownPathRules;

/**
 * Help stage whose preset board opens with a WhenRunClicked block, as every stage here does.
 */
public final class TownStage2_1_1 extends HelpStage {

    public TownStage2_1_1(Context context, int id, int stringId, TownPathRules rules) {
        // All pending nodes are added before addDefaultNodes; new ones go above that call.
        super(context, id, stringId, rules, 2, 90, 6);
        addPendingNode(MoveForwardBlock.create(context, this));
        addPendingNode(TurnBlock.create(context, this, 0));
        addPendingNode(TurnBlock.create(context, this, 1));
        addPendingNode(ConditionWaitBlock.create(context, this, 2));
        addDefaultNodes(context);
    }

    @Override
    public void addLevels(SelectionListener listener) {
        // Codes 10, 11 and 12 open the list in every stage here. Only the trailing codes vary.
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
        body.addBlock(MoveForwardBlock.create(content, this));
        body.addBlock(TurnBlock.create(content, this, 1));
        // The move goes in through the wait block's addBlock, so it is nested in it, not placed in
        // the top-level body after it.
        ConditionWaitBlock block = ConditionWaitBlock.create(content, this, 3);
        body.addBlock(block);
        block.addBlock(MoveForwardBlock.create(content, this));
        
        return container;
    }

    @Override
    public int getIntroRes() {
        return R.string.intro_town_2_1;
    }
    
    @Override
    public int getDescriptionId() {
        return R.string.desc_town_stage_2_1_1;
    }
}
