/*
 * Has the same structure as CalculatorStage224, but with different values. The queued pieces are
 * an AddBlock of 4, SubtractBlocks of 3 and 4, and a RepeatTimesBlock of 2. The starting script is
 * a disabled run trigger at (30, 20) followed by a disabled, empty RepeatUntilArriveBlock3 of 1.
 * On the board, a repeat-until loop of 1 holds an AddBlock of 4 and a SubtractBlock of 3, and a
 * repeat-times loop of 2 on root repeats that body. addLevels reports five ids.
 */
package org.galvitor.stage.ui.level;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;
import org.a.b.a.blocks.AddBlock;
import org.a.b.a.blocks.SubtractBlock;
import org.prisarex.core.control.RepeatTimesBlock;
import org.prisarex.core.control.RepeatUntilArriveBlock3;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.core.Brick;
import org.prisarex.core.BlockSequence;
import org.caltevan.blocks.script.model.BlockContainer;

public final class CalculatorStage225 extends ScoredStage {

    public CalculatorStage225(final Context context, final int index, final int level,
                              final CalculatorStage stage) {
        super(context, index, level, stage, 3);

        addPendingNode(AddBlock.create(context, this, 4));
        addPendingNode(SubtractBlock.create(context, this, 3));
        addPendingNode(SubtractBlock.create(context, this, 4));
        // Only this factory call omits the stage argument. Every other queued block receives this.
        addPendingNode(RepeatTimesBlock.create(context, 2));

        final BlockSequence root = new BlockSequence(context);
        final Brick whenRunBlock = WhenRunClicked.create(context);
        whenRunBlock.setX(30);
        whenRunBlock.setY(20);
        whenRunBlock.setEnabled(false);

        root.addBlock(whenRunBlock);
        // This uses 1, the same value as createBoard's repeat-until block. In CalculatorStage224,
        // both places use 2.
        final Brick repeatUntilArriveBlock = RepeatUntilArriveBlock3.create(context, this, 1);
        repeatUntilArriveBlock.setEnabled(false);
        root.addBlock(repeatUntilArriveBlock);
        attachNode(root);
    }

    @Override
    public void addLevels(final SelectionListener selectionListener) {
        // The ids are reported in ascending order, one call each. 605 appears in every stage from
        // 224 to 229.
        selectionListener.onLevelSelected(504);
        selectionListener.onLevelSelected(513);
        selectionListener.onLevelSelected(514);
        selectionListener.onLevelSelected(605);
        selectionListener.onLevelSelected(611);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer container = new BlockContainer();

        final BlockSequence root = new BlockSequence(context);
        container.addPendingNode(root);

        root.addBlock(WhenRunClicked.create(context));

        // The add and subtract blocks are added after the loop joins root, so they become its
        // body.
        RepeatUntilArriveBlock3 repeatBlock = RepeatUntilArriveBlock3.create(context, this, 1);
        root.addBlock(repeatBlock);
        repeatBlock.addBlock(AddBlock.create(context, this, 4));
        repeatBlock.addBlock(SubtractBlock.create(context, this, 3));

        // This loop sits on root after the repeat-until loop. Its body repeats the same AddBlock
        // of 4 then SubtractBlock of 3.
        RepeatTimesBlock repeatTimesBlock = RepeatTimesBlock.create(context, 2);
        root.addBlock(repeatTimesBlock);
        repeatTimesBlock.addBlock(AddBlock.create(context, this, 4));
        repeatTimesBlock.addBlock(SubtractBlock.create(context, this, 3));


        return container;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_2_2_5;
    }
}
