/*
 * Sets one slot to a brightness from 0 to 100, taken from the block's single numeric input. The
 * constructor installs an IntValue input bounded 0 to 100 with a default of 100. update finds the
 * slot in the player's world, prepare pushes 0 to it, and canUpdate pushes the clamped input and
 * finishes in one call. The label set depends on the last decimal digit of the input.
 */
package org.a.b.a.b.a.leds;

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
 * 设置车身LED亮度的程序块 <br>
 */
public final class LedBrightnessBlock extends LedBase {
    /**
     * Two label sets that differ only in their second entry; selectTexts picks between them.
     */
    private static final int[][] ledTexts = {
            { R.string.block_set_body_led_to1, R.string.block_set_body_led_to2, },
            { R.string.block_set_body_led_to1, R.string.block_set_body_led_to3, }, };

    private Slot led;

    public LedBrightnessBlock(final Context context) {
        this(context, 100);
    }

    public LedBrightnessBlock(final Context context, final int brightness) {
        super(context);
        initSlots(1);

        IntValue childOne = new IntValue(brightness);
        childOne.setMin(0f);
        childOne.setMax(100f);
        setInput(0, childOne);
    }

    private LedBrightnessBlock(final LedBrightnessBlock block) {
        super(block);
    }

    public static LedBrightnessBlock create(final Context context) {
        return new LedBrightnessBlock(context);
    }

    /**
     * 按数值的末位选择标题文字 <br>
     */
    private int[] selectTexts(final Value input) {
        // Only a literal IntValue takes part, and any other input gets the first set. For example
        // 30 % 10 = 0 and 36 % 10 = 6 select ledTexts[1], while 25 selects ledTexts[0]. In Java -3
        // % 10 is -3, so a negative value matches only through case 0, as -30 does.
        if (input instanceof IntValue) {
            switch (((IntValue) input).getIntValue() % 10) {
                case 0:
                case 3:
                case 6:
                    return LedBrightnessBlock.ledTexts[1];
            }
        }
        return LedBrightnessBlock.ledTexts[0];
    }

    /**
     * 返回表示程序块功能的标题字符串 <br>
     *
     * @param script 脚本描述
     * @return 程序块标题的字符串表达式
     */
    @Override
    public String getTitle(final ScriptSyntax script) {
        Value brightness = getChild(0);
        // A nested block puts its own title into template 48; a plain value puts in its describe()
        // text.
        if (brightness instanceof Brick) {
            return script.formatString(48, ((Brick) brightness).getTitle(script));
        } else {
            return script.formatString(48, brightness.describe());
        }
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
        return 107;
    }

    /**
     * 取得程序块所需的器件 <br>
     */
    @Override
    public void update(final Player player) {
        super.update(player);

        BaseWorld world = player.getWorld();
        this.led = world.getSlot(2097171);
    }

    public LedBrightnessBlock duplicate() {
        return new LedBrightnessBlock(this);
    }

    /**
     * @return true:执行完成 <br>
     *         false:尚未执行完成
     */
    @Override
    public boolean canUpdate(final Player player) {
        if (this.led != null) {
            // The float is truncated toward zero before clamping, so 150.7 becomes 150 and then
            // 100, and -0.5 becomes 0.
            int brightness = (int) ((NumericValue) getChild(0)).getFloatValue();

            if (brightness < 0) {
                brightness = 0;
            } else if (brightness > 100) {
                brightness = 100;
            }

            // The method returns true whether or not the slot was found, so this block never
            // waits.
            this.led.push(brightness);
        }
        return true;
    }

    @Override
    public void prepare(final Player player) {
        super.prepare(player);

        if (this.led != null) {
            this.led.push(0);
        }
    }

    /**
     * 返回程序块标题的字符串资源 <br>
     */
    @Override
    public int[] getLabelIds() {
        return selectTexts(getChild(0));
    }

    @Override
    public int[] getInputLabelIds() {
        // Same selection as getLabelIds, but read through getInput(0) instead of getChild(0).
        return selectTexts(getInput(0));
    }
}
