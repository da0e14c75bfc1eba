/*
 * Configures a stage whose constructor both passes five blocks to addPendingNode and builds a
 * ready-made sequence that it passes to attachNode. That sequence is a positioned, disabled
 * WhenRunClicked brick followed by three forward bricks. createBoard separately builds when, three
 * forwards and an EyesBlock, so the two differ only by that trailing eyes brick. getIntroRes adds
 * an intro string id, and addLevels selects five fixed values with no help pair.
 */
package org.bradadex.robot.app.program.stage.hello;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.Brick;
import org.prisarex.core.BlockSequence;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.b.a.leds.EyesBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveBackwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelTurnBlock;

public final class HelloStage1_3_1 extends HelloStage {

    public HelloStage1_3_1(Context context, int stageId, int stageType) {
        super(context, stageId, stageType);

        addPendingNode(WheelMoveForwardBlock.create(context));
        addPendingNode(WheelMoveBackwardBlock.create(context));
        addPendingNode(WheelTurnBlock.create(context, 0));
        // Both turn arguments, 0 and 1, are passed to addPendingNode here, while the HelloStage1_2
        // stages pass only 0.
        addPendingNode(WheelTurnBlock.create(context, 1));
        addPendingNode(EyesBlock.create(context));

        BlockSequence sequence = new BlockSequence(context);
        Brick whenBrick = WhenRunClicked.create(context);
        // Before the when brick joins the sequence it gets position 30, 20 and setEnabled(false);
        // the board's when brick gets none of these calls.
        whenBrick.setX(30);
        whenBrick.setY(20);
        whenBrick.setEnabled(false);
        sequence.addBlock(whenBrick);
        sequence.addBlock(WheelMoveForwardBlock.create(context));
        sequence.addBlock(WheelMoveForwardBlock.create(context));
        sequence.addBlock(WheelMoveForwardBlock.create(context));
        // attachNode is the last step, after all four bricks are in the sequence, and no
        // addDefaultNodes call follows in this constructor.
        attachNode(sequence);
    }

    @Override
    public void addLevels(SelectionListener listener) {
        listener.onLevelSelected(2);
        listener.onLevelSelected(4);
        listener.onLevelSelected(6);
        listener.onLevelSelected(8);
        // Unlike the HelloStage1_2 stages, 604 is not selected and onLevelChanged is not called.
        listener.onLevelSelected(101);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer board = new BlockContainer();

        // when
        BlockSequence sequence = new BlockSequence(context);
        board.addPendingNode(sequence);
        Brick whenBrick = WhenRunClicked.create(context);
        sequence.addBlock(whenBrick);

        // forward for 3 times
        for (int i = 0; i < 3; i++) {
            Brick forward = WheelMoveForwardBlock.create(context);
            sequence.addBlock(forward);
        }

        // eyes
        Brick eyes = EyesBlock.create(context);
        // With eyes appended after the loop, the board reads when, forward, forward, forward,
        // eyes.
        sequence.addBlock(eyes);

        return board;
    }

    @Override
    public int getIntroRes() {
        return R.string.intro_hello_debugging;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_hello_stage_1_3_1;
    }
}
