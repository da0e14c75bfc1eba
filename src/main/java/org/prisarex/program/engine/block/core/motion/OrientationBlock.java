/*
 * Numeric block that reports the value of one world slot, found by update, so it can serve as an
 * input to other blocks. getFloatValue returns the slot's capacity(), or -200 while no slot is
 * bound. describe prints that value truncated to an integer. copy and copyValue both go through
 * the private copy constructor, which leaves the slot field null, so a copy reads -200 until its
 * own update runs.
 */
package org.prisarex.program.engine.block.core.motion;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.gardetra.api.Slot;
import org.prisarex.core.Brick;
import org.prisarex.core.NumericValue;
import org.prisarex.core.Value;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.lorledor.world.BaseWorld;

/**
 * 读取机器人方向的程序块
 *
 */
public final class OrientationBlock extends MotionBlock implements NumericValue {
    private static final int[] texts = { R.string.block_orientation, };

    private Slot angle;

    public OrientationBlock(final Context context) {
        super(context);
    }

    private OrientationBlock(final OrientationBlock block) {
        super(block);
    }

    public static OrientationBlock create(final Context context) {
        return new OrientationBlock(context);
    }

    /**
     * 返回表示程序块功能的标题字符串 <br>
     *
     * @param script 脚本描述
     * @return 程序块标题的字符串表达式
     */
    @Override
    public String getTitle(final ScriptSyntax script) {
        return script.getTemplate(35);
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
        return 19;
    }

    /**
     * 取得程序块所需的器件
     */
    @Override
    public void update(final Player player) {
        super.update(player);

        BaseWorld world = player.getWorld();
        this.angle = world.getSlot(2097165);
    }

    public OrientationBlock duplicate() {
        return new OrientationBlock(this);
    }

    @Override
    public float getFloatValue() {
        if (this.angle == null) {
            // Returned whenever update has not run or has found no slot.
            return -200.0f;
        }

        return this.angle.capacity();
    }

    @Override
    public Value copyValue() {
        return duplicate();
    }

    @Override
    public String describe() {
        // Truncation is toward zero: 37.8 prints as "37", and an unbound slot prints "-200".
        return Integer.toString((int) getFloatValue());
    }

    /**
     * 返回程序块标题的字符串资源 <br>
     */
    @Override
    public int[] getLabelIds() {
        return OrientationBlock.texts;
    }
}
