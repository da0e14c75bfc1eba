/*
 * Configures a stage whose constructor passes four wheel blocks to addPendingNode. It then
 * attaches a sequence of a positioned, disabled WhenRunClicked brick followed by forward, turn 1,
 * forward, turn 0, forward. createBoard builds when, forward, turn 1, forward, forward. Those
 * bricks match the attached sequence for the first three positions after when, and the board has
 * one brick fewer. addLevels selects only the four even values.
 */
package org.bradadex.robot.app.program.stage.hello;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.Brick;
import org.prisarex.core.BlockSequence;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.program.engine.block.core.motion.WheelMoveBackwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelTurnBlock;

public final class HelloStage1_3_4 extends HelloStage {

    public HelloStage1_3_4(Context context, int stageId, int stageType) {
        super(context, stageId, stageType);

        addPendingNode(WheelMoveForwardBlock.create(context));
        addPendingNode(WheelMoveBackwardBlock.create(context));
        addPendingNode(WheelTurnBlock.create(context, 0));
        // Turn 1 is passed to addPendingNode here, and the attached sequence and board both use
        // it.
        addPendingNode(WheelTurnBlock.create(context, 1));

        BlockSequence sequence = new BlockSequence(context);
        Brick whenBrick = WhenRunClicked.create(context);
        whenBrick.setX(30);
        whenBrick.setY(20);
        // The when brick gets position 30, 20 and setEnabled(false) before it is added, matching
        // the other attached sequences.
        whenBrick.setEnabled(false);
        sequence.addBlock(whenBrick);
        sequence.addBlock(WheelMoveForwardBlock.create(context));
        sequence.addBlock(WheelTurnBlock.create(context, 1));
        sequence.addBlock(WheelMoveForwardBlock.create(context));
        // This second turn takes 0, after a first turn with 1, and one more forward follows, for
        // five bricks after when.
        sequence.addBlock(WheelTurnBlock.create(context, 0));
        sequence.addBlock(WheelMoveForwardBlock.create(context));
        // attachNode is the last constructor step; no addDefaultNodes call is made.
        attachNode(sequence);
    }

    @Override
    public void addLevels(SelectionListener listener) {
        listener.onLevelSelected(2);
        listener.onLevelSelected(4);
        listener.onLevelSelected(6);
        // No 101, no 604 and no onLevelChanged call, the same as HelloStage1_3_3.
        listener.onLevelSelected(8);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer board = new BlockContainer();

        // when
        BlockSequence sequence = new BlockSequence(context);
        board.addPendingNode(sequence);
        Brick whenBrick = WhenRunClicked.create(context);
        sequence.addBlock(whenBrick);

        // forward
        Brick forward = WheelMoveForwardBlock.create(context);
        sequence.addBlock(forward);

        // turn
        Brick right = WheelTurnBlock.create(context, 1);
        sequence.addBlock(right);

        // forward x 2
        for (int i = 0; i < 2; i++) {
            Brick loopForward = WheelMoveForwardBlock.create(context);
            sequence.addBlock(loopForward);
        }
        return board;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_hello_stage_1_3_4;
    }
}
