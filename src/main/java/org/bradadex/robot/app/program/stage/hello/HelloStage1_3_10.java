/*
 * Configures a stage whose constructor passes the three wheel blocks and a repeat created with 2
 * to addPendingNode. It then builds a positioned, disabled WhenRunClicked sequence containing a
 * repeat created with 2 and passes it to attachNode. The attached repeat body is backward, turn 1,
 * forward. createBoard builds the same shape with forward, turn 1, forward, so the two differ only
 * in the first brick of the repeat body. addLevels selects five fixed values.
 */
package org.bradadex.robot.app.program.stage.hello;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.Brick;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.control.RepeatTimesBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.program.engine.block.core.motion.WheelMoveBackwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelTurnBlock;

public final class HelloStage1_3_10 extends HelloStage {

    public HelloStage1_3_10(Context context, int stageId, int stageType) {
        super(context, stageId, stageType);

        addPendingNode(WheelMoveForwardBlock.create(context));
        addPendingNode(WheelMoveBackwardBlock.create(context));
        addPendingNode(WheelTurnBlock.create(context, 0));
        // No eyes block is passed here, and no addDefaultNodes call follows.
        addPendingNode(RepeatTimesBlock.create(context, 2));

        BlockSequence sequence = new BlockSequence(context);
        Brick whenBrick = WhenRunClicked.create(context);
        whenBrick.setX(30);
        whenBrick.setY(20);
        // Same position 30, 20 and disabled state as the attached when bricks in the other
        // HelloStage1_3 stages.
        whenBrick.setEnabled(false);
        sequence.addBlock(whenBrick);

        RepeatTimesBlock repeat = RepeatTimesBlock.create(context, 2);
        sequence.addBlock(repeat);
        // The three bricks go into repeat, not into sequence, so the attached top level is just
        // when and repeat.
        repeat.addBlock(WheelMoveBackwardBlock.create(context));
        repeat.addBlock(WheelTurnBlock.create(context, 1));
        repeat.addBlock(WheelMoveForwardBlock.create(context));

        // attachNode runs only after the repeat and its body are complete.
        attachNode(sequence);
    }

    @Override
    public void addLevels(SelectionListener listener) {
        listener.onLevelSelected(2);
        listener.onLevelSelected(4);
        listener.onLevelSelected(6);
        listener.onLevelSelected(8);
        // 604 is selected but 101 is not, and no help pair is passed to onLevelChanged.
        listener.onLevelSelected(604);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer board = new BlockContainer();

        // when
        BlockSequence sequence = new BlockSequence(context);
        board.addPendingNode(sequence);
        Brick whenBrick = WhenRunClicked.create(context);
        sequence.addBlock(whenBrick);

        RepeatTimesBlock repeat = RepeatTimesBlock.create(context, 2);
        sequence.addBlock(repeat);
        // The board's repeat body starts with forward where the attached one starts with backward;
        // turn 1 and the final forward match.
        repeat.addBlock(WheelMoveForwardBlock.create(context));
        repeat.addBlock(WheelTurnBlock.create(context, 1));
        repeat.addBlock(WheelMoveForwardBlock.create(context));

        return board;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_hello_stage_1_3_10;
    }
}
