/*
 * Moves the map controller one step forward and keeps the block running until the controller
 * reports back through onFinished. canUpdate waits while the controller is not complete. It then
 * issues moveForward once, registers itself as the controller's parent and returns the finished
 * flag. resetState clears both flags so the next run issues a new move. If the controller already
 * reports finished, the block completes at once.
 */
package org.prisarex.program.engine.block.core.motion;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.Brick;
import org.galvitor.stage.ui.LockableStage;
import org.lorledor.world.Finishable;

/**
 * 让地图上的机器人向前移动，移动结束后程序块才完成
 */
public final class MoveForwardBlock extends ForwardBlock implements Finishable {
    /**
     * Taken from the stage at construction and shared by copies, so a duplicated block drives the
     * same controller.
     */
    private final org.bradadex.game.play.program.mission.Player map;
    private boolean finished;
    private boolean moving;

    public MoveForwardBlock(final Context context, final LockableStage stage) {
        super(context);
        this.map = stage.getController();
    }

    private MoveForwardBlock(final MoveForwardBlock block) {
        super(block);
        this.map = block.map;
    }

    public static MoveForwardBlock create(final Context context,
                                          final LockableStage stage) {
        return new MoveForwardBlock(context, stage);
    }

    @Override
    public Brick copy() {
        return duplicate();
    }

    @Override
    public int getId() {
        return 10;
    }

    @Override
    public void resetState(final Player player) {
        super.resetState(player);

        this.moving = false;
        this.finished = false;
    }

    public MoveForwardBlock duplicate() {
        return new MoveForwardBlock(this);
    }

    @Override
    public boolean canUpdate(final Player player) {
        boolean result;

        if (this.map.isFinished()) {
            result = true;
        } else if (!this.map.isComplete()) {
            result = false;
        } else {
            // The moving flag makes sure the move is issued only once per run, however many times
            // canUpdate is polled.
            if (!this.moving) {
                this.moving = true;
                this.finished = false;
                this.map.setParent(this);

                this.map.moveForward();
            }

            // onFinished sets this once the move ends. Until then the block keeps running.
            result = this.finished;
        }

        return result;
    }

    @Override
    public int getHelpId() {
        return R.string.help_block_map_move_forward;
    }

    @Override
    public void onFinished() {
        this.finished = true;
    }
}
