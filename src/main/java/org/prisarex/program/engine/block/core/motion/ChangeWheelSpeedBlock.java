/*
 * Changes the two wheel slots by per-wheel amounts read from two numeric inputs. The constructor
 * installs IntValue inputs bounded -100 to 100, with a default of 10 each. update looks up the
 * left and right wheel slots, and prepare pushes 0 to both. canUpdate clamps each amount, adds it
 * to that slot's capacity() and pushes the sum, finishing in one call.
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

/**
 * 改变输轮转速 <br>
 */
public final class ChangeWheelSpeedBlock extends MotionBlock {
    /**
     * Three label resources placed around the two inputs; unlike the set blocks, this block has
     * one fixed set.
     */
    private static final int[] speedTexts = {
            R.string.block_change_wheel_speed_by1,
            R.string.block_change_wheel_speed_by2,
            R.string.block_change_wheel_speed_by3, };

    private Slot leftWheel;
    private Slot rightWheel;

    public ChangeWheelSpeedBlock(final Context context) {
        this(context, 10, 10);
    }

    public ChangeWheelSpeedBlock(final Context context, final int left,
                                 final int right) {
        super(context);
        initSlots(2);

        IntValue childOne = new IntValue(left);
        IntValue childTwo = new IntValue(right);

        childOne.setMin(-100f);
        childOne.setMax(100f);
        childTwo.setMin(-100f);
        childTwo.setMax(100f);

        setInput(0, childOne);
        setInput(1, childTwo);
    }

    private ChangeWheelSpeedBlock(final ChangeWheelSpeedBlock block) {
        super(block);
    }

    public static ChangeWheelSpeedBlock create(final Context context) {
        return new ChangeWheelSpeedBlock(context);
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

        // A nested block contributes its own title and a plain value its describe() text. The
        // right input below is handled the same way, and both fill template 30.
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

        return script.formatTwoStrings(30, leftString, rightString);
    }

    @Override
    public Brick copy() {
        return duplicate();
    }

    /**
     * 获取程序块id <br>
     */
    @Override
    public int getId() {
        return 14;
    }

    /**
     * 取得程序块所需的器件
     */
    @Override
    public void update(final Player player) {
        super.update(player);

        BaseWorld world = player.getWorld();
        this.leftWheel = world.getSlot(2097155);
        this.rightWheel = world.getSlot(2097156);
    }

    public ChangeWheelSpeedBlock duplicate() {
        return new ChangeWheelSpeedBlock(this);
    }

    /**
     * 执行程序块，直到完成 <br>
     *
     * @return true ： 执行完成 <br>
     *         false ： 尚未执行完成
     */
    @Override
    public boolean canUpdate(final Player player) {
        // Both slots must be present. If either is missing nothing is pushed, but the block still
        // finishes.
        if ((this.leftWheel != null) && (this.rightWheel != null)) {
            // Casting truncates toward zero, so 12.9 becomes 12 and -12.9 becomes -12.
            int step = (int) ((NumericValue) getChild(0)).getFloatValue();
            int step2 = (int) ((NumericValue) getChild(1)).getFloatValue();

            // Clamping happens before the addition, so an amount of 150 becomes 100.
            if (step < -100) {
                step = -100;
            } else if (step > 100) {
                step = 100;
            }

            if (step2 < -100) {
                step2 = -100;
            } else if (step2 > 100) {
                step2 = 100;
            }

            // The pushed value is the clamped amount plus capacity(). For example, a clamped 100
            // with capacity() 30 pushes 130, and the sum is not clamped again.
            step += this.leftWheel.capacity();
            step2 += this.rightWheel.capacity();

            this.leftWheel.push(step);
            this.rightWheel.push(step2);
        }
        return true;
    }

    @Override
    public void prepare(final Player player) {
        super.prepare(player);

        if ((this.leftWheel != null) && (this.rightWheel != null)) {
            this.leftWheel.push(0);
            this.rightWheel.push(0);
        }
    }

    /**
     * 返回程序块标题的字符串资源 <br>
     */
    @Override
    public int[] getLabelIds() {
        return ChangeWheelSpeedBlock.speedTexts;
    }
}
