/*
 * Help stage that introduces the path-check block: its board repeats an IfPathBlock followed by
 * turn 0, and it adds an intro text plus a run of help pages and level ids through
 * addOptionalLevels. It has no visit condition; unlike the 2_1 stages, its palette carries an
 * IfPathBlock instead of a wait block and its level list omits 606.
 */
package org.bradadex.school.game.puzzle.stage.town;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.prisarex.core.control.IfPathBlock;
import org.prisarex.core.control.RepeatUntilArriveBlock;
import org.a.b.a.b.b.town.TownPathRules;
import org.a.b.a.b.a.events.WhenRunClicked;

public final class TownStage2_2_1 extends HelpStage {

    public TownStage2_2_1(Context context, int id, int stringId, TownPathRules rules) {
        super(context, id, stringId, rules, 2, 0, 6);
        addPendingNode(MoveForwardBlock.create(context, this));
        addPendingNode(TurnBlock.create(context, this, 0));
        addPendingNode(TurnBlock.create(context, this, 1));
        addPendingNode(RepeatUntilArriveBlock.create(context, this, 6));
        addPendingNode(IfPathBlock.create(context, this, 0));
        addDefaultNodes(context);
    }

    @Override
    public void addOptionalLevels(SelectionListener listener) {
        // The calls reach the listener in this order: help_if_1 with 0 where the others pass a
        // drawable id, pages 2 to 4, the ids 666, 667 and 668, then help_if_5 last.
        listener.onLevelChanged(0, R.string.help_if_1);
        listener.onLevelChanged(R.drawable.help_if_2, R.string.help_if_2);
        listener.onLevelChanged(R.drawable.help_if_3, R.string.help_if_3);
        listener.onLevelChanged(R.drawable.help_if_4, R.string.help_if_4);
        listener.onLevelSelected(666);
        listener.onLevelSelected(667);
        listener.onLevelSelected(668);
        listener.onLevelChanged(R.drawable.help_if_5, R.string.help_if_5);
    }

    @Override
    public void addLevels(SelectionListener listener) {
        listener.onLevelSelected(10);
        listener.onLevelSelected(11);
        listener.onLevelSelected(12);
        // The shared 10, 11 and 12, then 646, with no 606.
        listener.onLevelSelected(646);
    }

    @Override
    protected BlockContainer createBoard(Context content) {
        BlockContainer container = new BlockContainer();

        BlockSequence body = new BlockSequence(content);
        container.addPendingNode(body);
        body.addBlock(WhenRunClicked.create(content));

        // The repeat block gets the same 6 as the palette's; its body is the IfPathBlock and,
        // after it, turn 0.
        RepeatUntilArriveBlock block = RepeatUntilArriveBlock.create(content, this, 6);
        body.addBlock(block);
        IfPathBlock ifPathBlock = IfPathBlock.create(content, this, 0);
        block.addBlock(ifPathBlock);
        // The move is attached with addBlock, as with the body and the repeat block.
        ifPathBlock.addBlock(MoveForwardBlock.create(content, this));
        // After a move, turn 1 undoes the turn 0 below, so the robot only turns where the path
        // ahead is closed; without it the robot circles home and never reaches the bank.
        ifPathBlock.addBlock(TurnBlock.create(content, this, 1));
        // Added through block, not ifPathBlock, so this turn sits after the IfPathBlock in the
        // repeat body rather than inside it.
        block.addBlock(TurnBlock.create(content, this, 0));

        return container;
    }

    @Override
    public int getIntroRes() {
        // Among these stages, only this one and 2_1_1 override getIntroRes.
        return R.string.intro_town_2_2;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_town_stage_2_2_1;
    }
}
