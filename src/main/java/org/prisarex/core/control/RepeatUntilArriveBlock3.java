/*
 * Defines a repeat-until loop tied to a calculator stage, taken from the given stage's board, that
 * compares the stage's selected value with targetCount. canUpdate returns false while the stage is
 * neither finished nor complete. It compares the selection only on the first check after a reset:
 * a match returns true without consulting the inherited loop check, and any other outcome defers
 * to it from then on. targetCount also picks the block ID, help text and icon. Targets 0 to 6 are
 * mapped, and any other value gives 0 for help and icon.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.galvitor.stage.ui.TitledStage;
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

/**
 * Repeats until the stage count reaches the target count.
 */
public final class RepeatUntilArriveBlock3 extends RepeatUntilIconBlock {
    private final CalculatorStage calcStage;
    private final int targetCount;
    /**
     * Per-run state. resetPass restores it, and the copy constructor does not copy it, so a copy
     * starts with these initial values.
     */
    private boolean firstCheck=true;
    private boolean reachedTarget;

    public RepeatUntilArriveBlock3(Context context, TitledStage stage,
            int targetCount) {
        super(context);
        this.calcStage=stage.getBoardStage();
        this.targetCount=targetCount;
    }

    private RepeatUntilArriveBlock3(RepeatUntilArriveBlock3 block) {
        super(block);
        this.calcStage=block.calcStage;
        this.targetCount=block.targetCount;
    }

    public static RepeatUntilArriveBlock3 create(Context context,
            TitledStage stage, int targetCount) {
        return new RepeatUntilArriveBlock3(context, stage, targetCount);
    }

    @Override
    public String getTitle(ScriptSyntax formatter) {
        return formatter.formatString(114, Integer.toString(targetCount));
    }

    /**
     * Returns the ID of the block.
     */
    @Override
    public int getId() {
        // The ID is derived from the target: a target of 3 gives 613, so each target value yields
        // a distinct ID.
        return 610+targetCount;
    }

    /**
     * Returns true at once when the stage has finished or the target is
     * reached on the first check; otherwise defers to the loop.
     */
    @Override
    public boolean canUpdate(Player player) {
        boolean canUpdate=true;
        // A finished stage returns true straight away, before the target is checked.
        if (!calcStage.isFinished()) {
            // While the stage is neither finished nor complete, false is returned and both flags
            // stay unchanged, so the first comparison waits for completion.
            if (!calcStage.isComplete()) {
                canUpdate=false;
            } else {
                // The selection is sampled only on the first check, and later values of
                // getSelected are never compared. Example: with target 4 and selection 4 on the
                // first check, reachedTarget is true, so canUpdate returns true and firstCheck
                // stays set.
                if (this.firstCheck) {
                    this.reachedTarget=calcStage.getSelected() == targetCount;
                }
                // Any case other than a first-check match clears firstCheck. From then on, every
                // call with a complete, unfinished stage defers to the inherited canUpdate until
                // resetPass.
                if (!this.firstCheck||!this.reachedTarget) {
                    this.firstCheck=false;
                    canUpdate=super.canUpdate(player);
                }
            }
        }
        return canUpdate;
    }

    /**
     * Resets the loop to its initial state.
     */
    @Override
    protected void resetPass(Player state) {
        super.resetPass(state);
        // Restoring both flags makes the next run sample the selection again.
        this.firstCheck=true;
        this.reachedTarget=false;
    }

    /**
     * Returns the help text resource.
     */
    @Override
    public int getHelpId() {
        int o;
        switch (targetCount) {
        case 0:
            o=R.string.help_block_repeat_until_arrive_0;
            break;
        case 1:
            o=R.string.help_block_repeat_until_arrive_1;
            break;
        case 2:
            o=R.string.help_block_repeat_until_arrive_2;
            break;
        case 3:
            o=R.string.help_block_repeat_until_arrive_3;
            break;
        case 4:
            o=R.string.help_block_repeat_until_arrive_4;
            break;
        case 5:
            o=R.string.help_block_repeat_until_arrive_5;
            break;
        case 6:
            o=R.string.help_block_repeat_until_arrive_6;
            break;
        default:
            // Targets outside 0 to 6 have no help text and return 0.
            o=0;
            break;
        }
        return o;
    }

    @Override
    public ContainerBlock copyContainer() {
        return duplicate();
    }

    public RepeatUntilArriveBlock3 duplicate() {
        return new RepeatUntilArriveBlock3(this);
    }

    /**
     * Returns the block icon.
     */
    @Override
    public int getIconId() {
        int icon;
        switch (targetCount) {
        case 0:
            icon=R.drawable.ic_block_0;
            break;
        case 1:
            icon=R.drawable.ic_block_1;
            break;
        case 2:
            icon=R.drawable.ic_block_2;
            break;
        case 3:
            icon=R.drawable.ic_block_3;
            break;
        case 4:
            icon=R.drawable.ic_block_4;
            break;
        case 5:
            icon=R.drawable.ic_block_5;
            break;
        case 6:
            icon=R.drawable.ic_block_6;
            break;
        default:
            icon=0;
            break;
        }
        return icon;
    }

}
