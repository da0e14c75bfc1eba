/*
 * Numeric block that reports index 0 of a world slot looked up by update, so it can serve as an
 * input to other blocks. getFloatValue gives -1 while no slot is bound, and describe prints the
 * value truncated to an integer. copy and copyValue both build a fresh instance through the copy
 * constructor, which leaves the slot null, so a copy reads -1 until its own update runs.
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
 * 读取机器人X坐标的程序块
 *
 */
public final class PositionXBlock extends MotionBlock implements NumericValue {
    private static final int[] texts = { R.string.block_position_x, };

    private Slot sensor;

    public PositionXBlock(final Context context) {
        super(context);
    }

    private PositionXBlock(final PositionXBlock block) {
        super(block);
    }

    public static PositionXBlock create(final Context context) {
        return new PositionXBlock(context);
    }

    /**
     * 返回表示程序块功能的标题字符串 <br>
     *
     * @param script 脚本描述
     * @return 程序块标题的字符串表达式
     */
    @Override
    public String getTitle(final ScriptSyntax script) {
        return script.getTemplate(33);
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
        return 17;
    }

    /**
     * 取得程序块所需的器件
     */
    @Override
    public void update(final Player player) {
        super.update(player);

        BaseWorld world = player.getWorld();
        // The Y block uses the same slot id but reads index 1 instead.
        this.sensor = world.getSlot(2097164);
    }

    public PositionXBlock duplicate() {
        return new PositionXBlock(this);
    }

    @Override
    public float getFloatValue() {
        if (this.sensor == null) {
            return -1;
        }

        return this.sensor.getValueAt(0);
    }

    @Override
    public Value copyValue() {
        return duplicate();
    }

    /**
     * 12.9 prints as "12", and an unbound slot prints "-1".
     */
    @Override
    public String describe() {
        return Integer.toString((int) getFloatValue());
    }

    /**
     * 返回程序块标题的字符串资源 <br>
     */
    @Override
    public int[] getLabelIds() {
        return PositionXBlock.texts;
    }
}
