/*
 * Defines a scored calculator stage. The constructor queues one AddBlock with argument 1 through
 * addPendingNode and then calls addDefaultNodes. createBoard builds a separate BlockContainer
 * holding a single sequence: a WhenRunClicked brick followed by another AddBlock with argument 1.
 * The remaining overrides pass fixed values to the framework: a level id and two help strings go
 * to a SelectionListener, and the intro and description string resources are returned directly.
 */
package org.galvitor.stage.ui.level;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;
import org.a.b.a.blocks.AddBlock;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.caltevan.blocks.script.model.BlockContainer;

/**
 * 순차 Block을 구현한 stage이다.
 */

public final class CalculatorSequence extends ScoredStage {

    public CalculatorSequence(Context context, int x, int y, CalculatorStage stage) {
        // The last argument, 1, is handed to ScoredStage unchanged; this class never reads it
        // back.
        super(context, x, y, stage, 1);
        // The AddBlock is queued before addDefaultNodes is called, so it is registered ahead of
        // the default nodes.
        addPendingNode(AddBlock.create(context, this, 1));
        addDefaultNodes(context);
    }


    @Override
    public void addOptionalLevels(SelectionListener listener) {

        // One level id is selected first, then both help strings are reported, in order 1 then 2,
        // each with the same first argument, 0.
        listener.onLevelSelected(501);
        listener.onLevelChanged(0, R.string.help_calculator_1);
        listener.onLevelChanged(0, R.string.help_calculator_2);

    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer blockContainer = new BlockContainer();

        BlockSequence sequence = new BlockSequence(context);
        // The sequence is added to the container before any brick is appended to it. Because the
        // container keeps this same object, the addBlock calls below still change what the
        // container returns.
        blockContainer.addPendingNode(sequence);

        // WhenRunClicked is appended first so it heads the sequence, and the AddBlock follows it.
        Brick start = WhenRunClicked.create(context);
        sequence.addBlock(start);

        sequence.addBlock(AddBlock.create(context, this, 1));

        return blockContainer;
    }

    @Override
    public int getIntroRes() {
        return R.string.intro_calculator_sequence;
    }


    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_1_1_1;
    }

}
