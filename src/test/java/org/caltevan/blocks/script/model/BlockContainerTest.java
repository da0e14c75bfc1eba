package org.caltevan.blocks.script.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.prisarex.core.control.ControlBlocksTest.body;
import static org.prisarex.core.control.ControlBlocksTest.script;
import static org.prisarex.core.control.ControlBlocksTest.slot;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import org.a.b.a.b.a.events.Broadcast;
import org.a.b.a.b.a.events.WhenReceive;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.b.a.leds.EyesBlock;
import org.a.b.a.b.a.leds.LedBrightnessBlock;
import org.a.b.a.blocks.ArithmeticBlock;
import org.a.b.a.blocks.CompareBlock;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obverel.script.model.brick.core.sensor.LightBlock;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.FloatValue;
import org.prisarex.core.blocks.BeepBlock;
import org.prisarex.core.blocks.SetBuzzerBlock;
import org.prisarex.core.control.ContainerBlock;
import org.prisarex.core.control.IfElseBlock;
import org.prisarex.core.control.RepeatTimesBlock;
import org.prisarex.core.control.StopScriptBlock;
import org.prisarex.core.control.TwoSlotBlock;
import org.prisarex.core.control.WaitSecsBlock;
import org.prisarex.program.engine.block.core.motion.ChangeWheelSpeedBlock;
import org.prisarex.program.engine.block.core.motion.SetPadSizeBlock;
import org.prisarex.program.engine.block.core.motion.SetWheelSpeedBlock;
import org.prisarex.program.engine.block.core.motion.WheelTurnBlock;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A program as the editor, the code view and the mission checkers see it. */
@RunWith(RobolectricTestRunner.class)
public class BlockContainerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The lines a program's blocks give in the code view, each block's getTitle in order. */
    private static void lines(Brick brick, ScriptSyntax syntax, List<String> out) {
        if (brick instanceof RepeatTimesBlock) {
            syntax.advance(1); // as the repeat's view does before asking for its title
        }
        out.add(brick.getTitle(syntax));
        List<Brick> inner = new ArrayList<>();
        if (brick instanceof BlockSequence) {
            inner.addAll(((BlockSequence) brick).getBlockList());
        } else if (brick instanceof ContainerBlock) {
            inner.addAll(((ContainerBlock) brick).getChildren());
        } else if (brick instanceof TwoSlotBlock) {
            inner.addAll(((TwoSlotBlock) brick).getSlot(0).getChildren());
            inner.addAll(((TwoSlotBlock) brick).getSlot(1).getChildren());
        }
        for (Brick child : inner) {
            lines(child, syntax, out);
        }
    }

    @Test
    public void blocksGiveTheProgramsJavaScript() {
        IfElseBlock ifElse = slot(IfElseBlock.create(context), 0,
                slot(slot(CompareBlock.create(context, "0", "0", 2), 0, new ArithmeticBlock(context, 9, 2, 1)),
                        2, LightBlock.create(context)));
        body(ifElse.getSlot(0), new Broadcast(context, 1));
        body(ifElse.getSlot(1), new WaitSecsBlock(context, 0.5f));
        List<String> text = new ArrayList<>();
        ScriptSyntax syntax = ScriptSyntax.create(1);
        lines(script(context, WhenRunClicked.create(context),
                body(RepeatTimesBlock.create(context, 3), new SetWheelSpeedBlock(context, -30, 60)),
                ifElse, StopScriptBlock.create(context)), syntax, text);
        lines(script(context, new WhenReceive(context, 1), new SetBuzzerBlock(context, 880)), syntax, text);
        assertEquals(java.util.Arrays.asList(
                "", "addEventListener('run', function() {",
                "for (var i = 0; i < 3; i++) {", "setWheelTo(-30, 60);",
                "if ((9 - 2) > light) {", "dispatchEvent('message2');", "waitSecs(0.5);",
                "stopAllScripts();",
                "", "addEventListener('message2', function() {", "setBuzzerTo(880);"), text);
    }

    private BlockContainer board(int repeats, Brick orElse, boolean condition) {
        IfElseBlock ifElse = IfElseBlock.create(context);
        if (condition) {
            slot(ifElse, 0, CompareBlock.create(context, "1", "2", 0));
        }
        body(ifElse.getSlot(0), EyesBlock.create(context));
        body(ifElse.getSlot(1), orElse);
        BlockContainer board = new BlockContainer();
        board.addPendingNode(script(context, WhenRunClicked.create(context),
                body(RepeatTimesBlock.create(context, repeats), WheelTurnBlock.create(context, 0)), ifElse));
        return board;
    }

    @Test
    public void sameBlocksMatchesProgramsBlockByBlock() {
        BlockContainer board = board(2, BeepBlock.create(context), false);
        assertTrue(board.sameBlocks(board(2, BeepBlock.create(context), false)));
        BlockContainer copy = new BlockContainer();
        copy.addPendingNode(((Brick) board.getBlocks().get(0)).copy());
        assertTrue("a copy, as the checkers keep", board.sameBlocks(copy));
        assertFalse("repeat count", board.sameBlocks(board(3, BeepBlock.create(context), false)));
        assertFalse("else branch", board.sameBlocks(board(2, SetBuzzerBlock.create(context), false)));
        assertFalse("condition", board.sameBlocks(board(2, BeepBlock.create(context), true)));
        copy.addPendingNode(BeepBlock.create(context));
        assertFalse("one block more", board.sameBlocks(copy));
    }

    @Test
    public void inputsKeepToTheirRange() {
        FloatValue speed = (FloatValue) new SetWheelSpeedBlock(context, 0, 0).getInput(0);
        speed.setValue(-50);
        assertEquals(-50, speed.getFloatValue(), 0);
        speed.setValue(-250);
        assertEquals(-100, speed.getFloatValue(), 0);
        FloatValue change = (FloatValue) new ChangeWheelSpeedBlock(context).getInput(1);
        change.setValue(-30);
        assertEquals(-30, change.getFloatValue(), 0);
        change.setValue(300);
        assertEquals(100, change.getFloatValue(), 0);
        FloatValue brightness = (FloatValue) new LedBrightnessBlock(context).getInput(0);
        brightness.setValue(-5);
        assertEquals(0, brightness.getFloatValue(), 0);
        FloatValue pad = (FloatValue) new SetPadSizeBlock(context).getInput(1);
        pad.setValue(0);
        assertEquals(1, pad.getFloatValue(), 0);
        FloatValue count = (FloatValue) RepeatTimesBlock.create(context, 2).getInput(0);
        count.setValue(0);
        assertEquals(1, count.getFloatValue(), 0);
        FloatValue secs = (FloatValue) WaitSecsBlock.create(context).getInput(0);
        secs.setValue(-1);
        assertEquals("0", secs.describe());
    }
}
