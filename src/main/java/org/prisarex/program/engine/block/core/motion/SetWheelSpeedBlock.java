/*
 * Sets the speed of two wheel slots from two numeric inputs. The constructor installs IntValue
 * inputs limited to the shared minSpeed/maxSpeed range, with a default of 30 each. update finds
 * both wheel slots, and prepare pushes 0 to each. canUpdate clamps the inputs to the same range
 * and pushes them, finishing in one call. The label set depends on the last digit of the
 * right-hand input.
 */
package org.prisarex.program.engine.block.core.motion;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.gardetra.api.Slot;
import org.prisarex.core.Brick;
import org.prisarex.core.IntValue;
import org.prisarex.core.NumericValue;
import org.prisarex.core.Value;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.lorledor.world.BaseWorld;

public final class SetWheelSpeedBlock extends MotionBlock {
    /**
     * These limits are static and not final, so every instance shares them. They set the inputs'
     * min and max and also the clamp in canUpdate; by default the range is -100 to 100.
     */
    private static int minSpeed = -100;
    private static int maxSpeed = 100;
    /**
     * Two label sets that differ only in their third entry.
     */
    private static final int[][] speedTexts = {
            { R.string.block_set_wheel_speed_to1,
                    R.string.block_set_wheel_speed_to2,
                    R.string.block_set_wheel_speed_to3, },
            { R.string.block_set_wheel_speed_to1,
                    R.string.block_set_wheel_speed_to2,
                    R.string.block_set_wheel_speed_to4, }, };

    private Slot leftWheel;
    private Slot rightWheel;

    public SetWheelSpeedBlock(final Context context) {
        this(context, 30, 30);
    }

    public SetWheelSpeedBlock(final Context context, final int left,
                              final int right) {
        super(context);
        initSlots(2);

        IntValue childOne = new IntValue(left);
        IntValue childTwo = new IntValue(right);

        childOne.setMin(minSpeed);
        childOne.setMax(maxSpeed);
        childTwo.setMin(minSpeed);
        childTwo.setMax(maxSpeed);

        setInput(0, childOne);
        setInput(1, childTwo);
    }

    private SetWheelSpeedBlock(final SetWheelSpeedBlock block) {
        super(block);
    }

    public static SetWheelSpeedBlock create(final Context context) {
        return new SetWheelSpeedBlock(context);
    }

    /**
     * 按数值的末位选择标题文字 <br>
     */
    private int[] selectTexts(final Value input) {
        // The default right input 30 gives 30 % 10 = 0 and therefore speedTexts[1], while 25 gives
        // 5 and speedTexts[0]. Java keeps the sign, so -13 % 10 is -3 and falls through to
        // speedTexts[0].
        if (input instanceof IntValue) {
            switch (((IntValue) input).getIntValue() % 10) {
                case 0:
                case 3:
                case 6:
                    return SetWheelSpeedBlock.speedTexts[1];
            }
        }
        return SetWheelSpeedBlock.speedTexts[0];
    }

    /**
     * 返回表示程序块功能的标题字符串 <br>
     *
     * @param script 脚本描述
     * @return 程序块标题的字符串表达式
     */
    @Override
    public String getTitle(final ScriptSyntax script) {
        Value left = getChild(0);
        String leftString;

        // A nested block contributes its title and a plain value its describe() text, and both
        // fill template 29.
        if (left instanceof Brick) {
            leftString = ((Brick) left).getTitle(script);
        } else {
            leftString = left.describe();
        }

        Value right = getChild(1);
        String rightString;

        if (right instanceof Brick) {
            rightString = ((Brick) right).getTitle(script);
        } else {
            rightString = right.describe();
        }

        return script.formatTwoStrings(29, leftString, rightString);
    }

    @Override
    public Brick copy() {
        return duplicate();
    }

    @Override
    public int getId() {
        return 13;
    }

    @Override
    public void update(final Player player) {
        super.update(player);

        BaseWorld world = player.getWorld();
        this.leftWheel = world.getSlot(2097155);
        this.rightWheel = world.getSlot(2097156);
    }

    public SetWheelSpeedBlock duplicate() {
        return new SetWheelSpeedBlock(this);
    }

    @Override
    public boolean canUpdate(final Player player) {
        // If either wheel is missing nothing is pushed, yet the block still reports completion.
        if ((this.leftWheel != null) && (this.rightWheel != null)) {
            // Casting truncates toward zero, so 45.7 becomes 45.
            int left = (int) ((NumericValue) getChild(0)).getFloatValue();
            int right = (int) ((NumericValue) getChild(1)).getFloatValue();

            // These are clamped copies, and the raw values are left as read. With the default
            // limits, an input of 130 pushes 100 and -250 pushes -100.
            int lspeed = left;
            if (left < minSpeed) {
                lspeed = minSpeed;
            } else if (left > maxSpeed) {
                lspeed = maxSpeed;
            }

            int rspeed = right;
            if (right < minSpeed) {
                rspeed = minSpeed;
            } else if (right > maxSpeed) {
                rspeed = maxSpeed;
            }

            this.leftWheel.push(lspeed);
            this.rightWheel.push(rspeed);
        }
        return true;
    }

    @Override
    public void prepare(final Player player) {
        super.prepare(player);

        // Both wheels are set to 0 before the run begins.
        if ((this.leftWheel != null) && (this.rightWheel != null)) {
            this.leftWheel.push(0);
            this.rightWheel.push(0);
        }
    }

    @Override
    public int[] getLabelIds() {
        // The labels follow the right-hand input (child 1).
        return selectTexts(getChild(1));
    }

    @Override
    public int[] getInputLabelIds() {
        // Same selection as getLabelIds, but read through getInput(1).
        return selectTexts(getInput(1));
    }
}
