/*
 * Abstract base for blocks whose input 0 is a ChoiceValue. Index 0 selects script template 23 and
 * the turn-left help text, and any other index selects template 24 and the turn-right help text.
 * Subclasses must install that ChoiceValue before the title or help is requested, or the cast
 * fails.
 */
package org.prisarex.program.engine.block.core.motion;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.ChoiceValue;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public abstract class TurnDirectionBlock extends MotionBlock {
    protected TurnDirectionBlock(final Context context) {
        super(context);
    }

    protected TurnDirectionBlock(final TurnDirectionBlock block) {
        super(block);
    }

    /**
     * 返回表示程序块功能的标题字符串 <br>
     *
     * @param script 脚本描述
     * @return 程序块标题的字符串表达式
     */
    @Override
    public String getTitle(final ScriptSyntax script) {
        return ((ChoiceValue) getChild(0)).getIndex() == 0 ? script
                .getTemplate(23) : script.getTemplate(24);
    }

    /**
     * 返回程序块描述 <br>
     */
    @Override
    public int getHelpId() {
        return ((ChoiceValue) getChild(0)).getIndex() == 0 ? R.string.help_block_turn_left
                : R.string.help_block_turn_right;
    }

    @Override
    public int[] getLabelIds() {
        return null;
    }
}
