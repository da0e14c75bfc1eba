/*
 * Help stage with a fixed palette and a preset board whose whole action sits inside one wait
 * block: move, turn 1, move and turn 0 follow the run-click event in that order. It keeps the base
 * title, layout and solve check unchanged and adds no extra condition.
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

public final class TownStage2_1_2 extends HelpStage {

    public TownStage2_1_2(Context context, int id, int stringId, TownPathRules rules) {
        // The numbers 6, -90 and 9 fill the mapType, firstRow and lastRow slots of HelpStage.
        super(context, id, stringId, rules, 6, -90, 9);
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
        // Levels go to the listener in call order: the same four ids as the other 2_1 stages, with
        // no extras.
        listener.onLevelSelected(606);
    }
    
    @Override
    protected BlockContainer createBoard(Context content) {
        BlockContainer container = new BlockContainer();

        BlockSequence body = new BlockSequence(content);
        container.addPendingNode(body);
        body.addBlock(WhenRunClicked.create(content));

        // The board's wait block is created with 3, unlike the palette's 2; the four blocks after
        // it are nested inside it, and the body holds nothing past it.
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
        return R.string.desc_town_stage_2_1_2;
    }
}
