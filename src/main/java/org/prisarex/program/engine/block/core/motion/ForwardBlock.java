/*
 * Abstract base that fixes the title to script template 21 and the label to the single
 * move-forward string. Subclasses supply the id and the runtime behaviour.
 */
package org.prisarex.program.engine.block.core.motion;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.syntax.ScriptSyntax;

/**
 * 小车向前移动的程序块基类 <br>
 */
public abstract class ForwardBlock extends MotionBlock {
    private static final int[] texts = { R.string.block_move_forward, };

    protected ForwardBlock(final Context context) {
        super(context);
    }

    protected ForwardBlock(final ForwardBlock block) {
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
        // The title comes straight from template 21, with no input substituted.
        return script.getTemplate(21);
    }

    /**
     * 返回程序块标题的字符串资源 <br>
     */
    @Override
    public int[] getLabelIds() {
        return ForwardBlock.texts;
    }
}
