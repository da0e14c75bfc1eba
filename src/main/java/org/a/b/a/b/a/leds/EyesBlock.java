/*
 * Brings both eye slots from dark to full brightness over a series of canUpdate calls. prepare
 * hands the all-zero array to each eye, update looks up the two slots in the player's world, and
 * resetState sets the step counter back to 0 so the ramp can run again. canUpdate then advances
 * one step per call and reports completion only once the counter reaches 25. Every slot write is
 * skipped unless both eyes were found, but the counter still advances.
 */
package org.a.b.a.b.a.leds;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.gardetra.api.Slot;
import org.prisarex.core.Brick;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.lorledor.world.BaseWorld;

/**
 * 逐步点亮双眼的程序块 <br>
 */
public final class EyesBlock extends LedBase {
    /**
     * Single label resource, returned as is by getLabelIds.
     */
    private static final int[] eyesTexts = { R.string.block_turn_eyes_on, };

    /** 用于显示左右眼 */
    private Slot leftEye;
    private Slot rightEye;
    /** 左右眼变化过程中步骤的计数 */
    private int step;

    /**
     * Three channels at 0xFF, handed to each eye's readInto once the ramp is over; offValues is
     * the zero counterpart used by prepare.
     */
    private static final int[] onValues = { 0xFF, 0xFF, 0xFF, };
    private static final int[] offValues = { 0x00, 0x00, 0x00, };

    public EyesBlock(final Context context) {
        super(context);
    }

    private EyesBlock(final EyesBlock block) {
        super(block);
    }

    public static EyesBlock create(final Context context) {
        return new EyesBlock(context);
    }

    /**
     * 返回表示程序块功能的标题字符串 <br>
     *
     * @param script 脚本描述
     * @return 程序块标题的字符串表达式
     */
    @Override
    public String getTitle(final ScriptSyntax script) {
        return script.getTemplate(40);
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
        return 101;
    }

    /**
     * 取得程序块所需的器件
     */
    @Override
    public void update(final Player player) {
        super.update(player);

        BaseWorld world = player.getWorld();
        // Both fields stay null until this runs, and the later null checks depend on that.
        this.leftEye = world.getSlot(2097157);
        this.rightEye = world.getSlot(2097158);
    }

    @Override
    public void resetState(final Player player) {
        super.resetState(player);
        this.step = 0;
    }

    public EyesBlock duplicate() {
        return new EyesBlock(this);
    }

    /**
     * 执行程序块，直到完成 <br>
     *
     * @return true:执行完成 <br>
     *         false:尚未执行完成
     */
    @Override
    public boolean canUpdate(final Player player) {
        boolean isOn;

        // Steps 0 to 24 write a brightness and return false, so the block needs 25 unfinished
        // calls before the call at step 25 returns true.
        if (this.step < 25) {
            if ((this.leftEye != null) && (this.rightEye != null)) {
                int bright = 255;
                // The ramp covers the first 11 steps: step 5 gives 5*255/10.0 = 127.5, cast down
                // to 127, and step 10 gives 255. Steps 11 to 24 keep 255.
                if (this.step <= 10) {
                    bright = (int) (this.step * 255 / 10.0f);
                }
                // The same value goes to indexes 0, 1 and 2 of both eyes.
                this.leftEye.setValueAt(0, bright);
                this.leftEye.setValueAt(1, bright);
                this.leftEye.setValueAt(2, bright);
                this.rightEye.setValueAt(0, bright);
                this.rightEye.setValueAt(1, bright);
                this.rightEye.setValueAt(2, bright);
            }

            // Counted even when a slot is missing, so the completion timing does not depend on the
            // slots.
            this.step++;
            isOn = false;
        } else {
            if ((this.leftEye != null) && (this.rightEye != null)) {
                this.leftEye.readInto(EyesBlock.onValues);
                this.rightEye.readInto(EyesBlock.onValues);
            }
            isOn = true;
        }

        return isOn;
    }

    @Override
    public void prepare(final Player player) {
        super.prepare(player);

        if ((this.leftEye != null) && (this.rightEye != null)) {
            this.leftEye.readInto(EyesBlock.offValues);
            this.rightEye.readInto(EyesBlock.offValues);
        }
    }

    /**
     * 返回程序块描述 <br>
     */
    @Override
    public int getHelpId() {
        return R.string.help_block_turn_eyes_on;
    }

    /**
     * 返回程序块标题的字符串资源 <br>
     */
    @Override
    public int[] getLabelIds() {
        return EyesBlock.eyesTexts;
    }
}
