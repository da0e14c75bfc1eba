/*
 * Pushes 0 to both wheel slots, in prepare and again every time canUpdate runs, and always
 * finishes in one call. update looks up the left and right wheel slots in the player's world.
 * Until it runs, or if either slot is missing, the pushes are skipped. The title is the fixed
 * script template 31, and the label is the single stop string.
 */
package org.prisarex.program.engine.block.core.motion;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.gardetra.api.Slot;
import org.prisarex.core.Brick;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.lorledor.world.BaseWorld;

public final class StopBlock extends MotionBlock {
    private static final int[] texts = { R.string.block_stop, };

    private Slot leftWheel;
    private Slot rightWheel;

    public StopBlock(final Context context) {
        super(context);
    }

    private StopBlock(final StopBlock block) {
        super(block);
    }

    public static StopBlock create(final Context context) {
        return new StopBlock(context);
    }

    /**
     * 返回表示程序块功能的标题字符串 <br>
     *
     * @param script 脚本描述
     * @return 程序块标题的字符串表达式
     */
    @Override
    public String getTitle(final ScriptSyntax script) {
        return script.getTemplate(31);
    }

    @Override
    public Brick copy() {
        return duplicate();
    }

    @Override
    public int getId() {
        return 15;
    }

    @Override
    public void update(final Player player) {
        super.update(player);

        BaseWorld world = player.getWorld();
        this.leftWheel = world.getSlot(2097155);
        this.rightWheel = world.getSlot(2097156);
    }

    public StopBlock duplicate() {
        return new StopBlock(this);
    }

    @Override
    public boolean canUpdate(final Player player) {
        // Both slots must be present, so if only one wheel was found it is left untouched.
        if ((this.leftWheel != null) && (this.rightWheel != null)) {
            this.leftWheel.push(0);
            this.rightWheel.push(0);
        }
        return true;
    }

    @Override
    public void prepare(final Player player) {
        super.prepare(player);

        // The same zero push is made before the run, so each run starts from zero on both wheels.
        if ((this.leftWheel != null) && (this.rightWheel != null)) {
            this.leftWheel.push(0);
            this.rightWheel.push(0);
        }
    }

    @Override
    public int[] getLabelIds() {
        return StopBlock.texts;
    }
}
