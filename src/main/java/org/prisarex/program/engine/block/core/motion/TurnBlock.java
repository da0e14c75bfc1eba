/*
 * Turns the robot through the map controller according to a two-item choice input, and keeps
 * running until the controller calls onFinished. The constructor stores the controller from the
 * stage and installs a ChoiceValue built from the turn items, with the given side preselected.
 * getId and the map call both depend on the chosen index. canUpdate waits while the controller is
 * not complete, issues the map call once per run, then returns the finished flag, which resetState
 * clears.
 */
package org.prisarex.program.engine.block.core.motion;

import android.content.Context;

import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.mini.Player;

import org.prisarex.core.Brick;
import org.prisarex.core.ChoiceValue;
import org.galvitor.stage.ui.LockableStage;
import org.lorledor.world.Finishable;

public final class TurnBlock extends TurnDirectionBlock implements Finishable {
    /**
     * Shared with copies through the copy constructor.
     */
    private final org.bradadex.game.play.program.mission.Player map;
    private boolean finished;
    private boolean turning;

    public TurnBlock(final Context context, final LockableStage stage,
                     final int side) {
        super(context);
        this.map = stage.getController();
        initSlots(1);

        ChoiceValue value = new ChoiceValue(ItemLists.getTurnItems(context),
                side);
        setInput(0, value);
    }

    private TurnBlock(final TurnBlock block) {
        super(block);
        this.map = block.map;
    }

    public static TurnBlock create(final Context context,
                                   final LockableStage stage, final int side) {
        return new TurnBlock(context, stage, side);
    }

    @Override
    public Brick copy() {
        return duplicate();
    }

    @Override
    public int getId() {
        // Index 0 maps to id 11, and any other index to id 12.
        int side = ((ChoiceValue) getChild(0)).getIndex();
        int id;

        if (side == 0) {
            id = 11;
        } else {
            id = 12;
        }

        return id;
    }

    @Override
    public void resetState(final Player player) {
        super.resetState(player);

        this.turning = false;
        this.finished = false;
    }

    public TurnBlock duplicate() {
        return new TurnBlock(this);
    }

    @Override
    public boolean canUpdate(final Player player) {
        boolean result;

        // If the controller already reports finished, the block ends at once without issuing a
        // call.
        if (this.map.isFinished()) {
            result = true;
        } else if (!this.map.isComplete()) {
            result = false;
        } else {
            // The turning flag limits the map call to one per run, even though canUpdate is polled
            // repeatedly.
            if (!this.turning) {
                this.turning = true;
                this.finished = false;
                this.map.setParent(this);

                int side = ((ChoiceValue) getChild(0)).getIndex();

                if (side == 0) {
                    this.map.moveBackward();
                } else {
                    this.map.turnAround();
                }
            }

            result = this.finished;
        }

        return result;
    }

    @Override
    public void onFinished() {
        this.finished = true;
    }
}
