/*
 * Writes a width and a height to one world slot from two numeric inputs. The constructor installs
 * IntValue inputs bounded 1 to 40000, with defaults of 217 and 153. update finds the slot, and
 * canUpdate clamps both values and writes them at indexes 0 and 1, finishing in one call. This
 * class does not override prepare, so nothing is written before the run. The label set depends on
 * the last digit of the height input.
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
 * 设置垫板大小 <br>
 */
public final class SetPadSizeBlock extends MotionBlock {
    /**
     * Two label sets that differ only in their third entry; selectTexts picks one.
     */
    private static final int[][] sizeTexts = {
            { R.string.block_set_pad_size_to1,
                    R.string.block_set_pad_size_to2,
                    R.string.block_set_pad_size_to3, },
            { R.string.block_set_pad_size_to1,
                    R.string.block_set_pad_size_to2,
                    R.string.block_set_pad_size_to4, }, };

    private Slot pad;

    public SetPadSizeBlock(final Context context) {
        this(context, 217, 153);
    }

    public SetPadSizeBlock(final Context context, final int w, final int h) {
        super(context);
        initSlots(2);

        IntValue childOne = new IntValue(w);
        IntValue childTwo = new IntValue(h);

        childOne.setMin(1f);
        childOne.setMax(40000f);
        childTwo.setMin(1f);
        childTwo.setMax(40000f);

        setInput(0, childOne);
        setInput(1, childTwo);
    }

    private SetPadSizeBlock(final SetPadSizeBlock block) {
        super(block);
    }

    public static SetPadSizeBlock create(final Context context) {
        return new SetPadSizeBlock(context);
    }

    /**
     * 按数值的末位选择标题文字 <br>
     */
    private int[] selectTexts(final Value input) {
        // Only a literal IntValue counts. The default height 153 gives 153 % 10 = 3 and so
        // sizeTexts[1], while a height of 154 gives 4 and sizeTexts[0]. Any input that is not an
        // IntValue also gets sizeTexts[0].
        if (input instanceof IntValue) {
            switch (((IntValue) input).getIntValue() % 10) {
                case 0:
                case 3:
                case 6:
                    return SetPadSizeBlock.sizeTexts[1];
            }
        }
        return SetPadSizeBlock.sizeTexts[0];
    }

    /**
     * 返回表示程序块功能的标题字符串 <br>
     *
     * @param script 脚本描述
     * @return 程序块标题的字符串表达式
     */
    @Override
    public String getTitle(final ScriptSyntax script) {
        Value width = getChild(0);
        String widthString;

        // Each side contributes a nested block's title or a plain value's describe() text, and
        // both fill template 32.
        if (width instanceof Brick) {
            widthString = ((Brick) width).getTitle(script);
        } else {
            widthString = width.describe();
        }

        Value height = getChild(1);
        String heightString;

        if (height instanceof Brick) {
            heightString = ((Brick) height).getTitle(script);
        } else {
            heightString = height.describe();
        }

        return script.formatTwoStrings(32, widthString, heightString);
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
        return 16;
    }

    /**
     * 取得程序块所需的器件
     */
    @Override
    public void update(final Player player) {
        super.update(player);

        BaseWorld world = player.getWorld();
        this.pad = world.getSlot(2097160);
    }

    public SetPadSizeBlock duplicate() {
        return new SetPadSizeBlock(this);
    }

    /**
     * 执行程序块，直到完成 <br>
     *
     * @return true:执行完成 <br>
     *         false:尚未执行完成
     */
    @Override
    public boolean canUpdate(final Player player) {
        if (this.pad != null) {
            // Values are truncated toward zero before clamping, so 0.9 becomes 0 and is then
            // raised to 1.
            int width = (int) ((NumericValue) getChild(0)).getFloatValue();
            int height = (int) ((NumericValue) getChild(1)).getFloatValue();

            // Values outside 1 to 40000 are pinned to the limits: 50000 becomes 40000 and -5
            // becomes 1.
            if (width < 1) {
                width = 1;
            } else if (width > 40000) {
                width = 40000;
            }

            if (height < 1) {
                height = 1;
            } else if (height > 40000) {
                height = 40000;
            }

            this.pad.setValueAt(0, width);
            this.pad.setValueAt(1, height);
        }
        return true;
    }

    /**
     * 返回程序块标题的字符串资源 <br>
     */
    @Override
    public int[] getLabelIds() {
        // The labels follow the second input (height), not the first.
        return selectTexts(getChild(1));
    }

    @Override
    public int[] getInputLabelIds() {
        // Makes the same choice as getLabelIds, but reads through getInput(1) rather than
        // getChild(1).
        return selectTexts(getInput(1));
    }
}
