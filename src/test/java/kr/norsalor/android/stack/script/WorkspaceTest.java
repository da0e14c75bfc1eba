/*
 * Drag-and-drop tests for the script workspace. Blocks come from the palette or are dragged with a
 * long press to pixel offsets from the point corner() gives for a target view. After each drop,
 * chains() gives the view chains as text lines and program() gives the script model's top-level
 * entries. Both are checked, so the views and the model must stay in step, and the block count
 * shows that moves neither add nor lose blocks. slots() reads an if-else block's two arms from the
 * model.
 */
package kr.norsalor.android.stack.script;

import static kr.norsalor.android.stack.activity.FreeCodingActivityTest.*;
import static org.junit.Assert.*;

import android.view.View;

import java.util.ArrayList;

import org.prisarex.core.BlockSequence;
import org.prisarex.core.control.TwoSlotBlock;

import kr.norsalor.android.stack.activity.ScriptActivity;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.widget.DisplayScaler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class WorkspaceTest {

    @Test
    public void dropFindsItsTargetAndChainsSplitAndJoin() {
        // Level 0 starts with a WhenRunClicked block, the first chain on every line below.
        ScriptActivity a = open(0, "albert");
        Workspace w = (Workspace) a.findViewById(R.id.workspace);
        BrickView m1 = (BrickView) addUnder(a, "WheelMoveForwardBlock");
        addUnder(a, "WheelMoveBackwardBlock");
        // a middle block takes the blocks below it along
        int[] to = corner(m1, false, 0, 300);
        longPressDrag(a, m1, to[0], to[1]);
        // Dragging m1 300 px down takes the block under it along: two chains, the WhenRunClicked
        // alone and a two-block sequence in the model.
        assertEquals("WhenRunClicked \nWheelMoveForwardBlock WheelMoveBackwardBlock \n", chains(a));
        assertEquals("WhenRunClicked [WheelMoveForwardBlock, WheelMoveBackwardBlock] ", program(w));
        // a block whose bottom meets a chain's head goes above it
        View beep = paletteBlock(a, "BeepBlock");
        // The offset is the beep block's height scaled by the zoom, upward, so the dragged block's
        // bottom meets m1's top.
        to = corner(m1, false, 0, -(int) (beep.getHeight() * DisplayScaler.getZoomScale()));
        longPressDrag(a, beep, to[0], to[1]);
        assertEquals("WhenRunClicked \nBeepBlock WheelMoveForwardBlock WheelMoveBackwardBlock \n", chains(a));
        // under a middle block it goes between
        to = corner(m1, true, 0, 0);
        longPressDrag(a, paletteBlock(a, "SayBlock"), to[0], to[1]);
        assertEquals("WhenRunClicked \nBeepBlock WheelMoveForwardBlock SayBlock WheelMoveBackwardBlock \n", chains(a));
        assertEquals("WhenRunClicked [BeepBlock, WheelMoveForwardBlock, SayBlock, WheelMoveBackwardBlock] ", program(w));
        // far from every block it stays alone
        to = corner(w.getChildAt(0), true, 500, 150);
        longPressDrag(a, paletteBlock(a, "EyesBlock"), to[0], to[1]);
        // Keeps only the last chain line. The search for a newline starts at length minus 2 to
        // skip the trailing one, and what follows the newline found is that last line.
        assertEquals("EyesBlock \n", chains(a).substring(chains(a).lastIndexOf('\n', chains(a).length() - 2) + 1));
        // Six blocks: WhenRunClicked, Beep, forward, Say, backward and Eyes.
        assertEquals("6 blocks", count(a));
        // the whole lower chain joins under the when-run block
        to = corner(w.getChildAt(0), true, 0, 0);
        // m1's previous brick is the beep block, the head of its chain, so the whole four-block
        // chain moves. The model then holds one five-block sequence and Eyes alone.
        longPressDrag(a, m1.getPrevBrickView(), to[0], to[1]);
        assertEquals("WhenRunClicked BeepBlock WheelMoveForwardBlock SayBlock WheelMoveBackwardBlock \nEyesBlock \n", chains(a));
        assertEquals("[WhenRunClicked, BeepBlock, WheelMoveForwardBlock, SayBlock, WheelMoveBackwardBlock] EyesBlock ", program(w));
        assertEquals("6 blocks", count(a));
    }

    @Test
    public void blocksLeaveAndEnterLoopAndIfElseBodies() {
        ScriptActivity a = open(2, "albert");
        Workspace w = (Workspace) a.findViewById(R.id.workspace);
        // Category 5 gives the if-else block; category 1 then gives the timed move and stop blocks
        // dragged below.
        category(a, 5);
        addUnder(a, "IfElseBlock");
        category(a, 1);
        // Child 0 is the WhenRunClicked; its next brick is the if-else's top piece, whose tag is
        // the model block that slots() reads.
        BrickView top = ((BrickView) w.getChildAt(0)).getNextBrickView();
        TwoSlotBlock ifElse = (TwoSlotBlock) top.getTag();
        int[] to = corner(top, true, 0, 0);
        longPressDrag(a, paletteBlock(a, "TimedMoveForwardBlock"), to[0], to[1]);
        BrickView move = top.getNextBrickView();
        // After the drop into the then arm, the brick after the moved block is the if-else's
        // middle piece. In the chain text, the if-else name appears once for each of its three
        // pieces, and ">" marks blocks inside an arm.
        BrickView middle = move.getNextBrickView();
        // the else arm starts where the middle piece's bottom tab begins
        int tab = -(int) (Workspace.brickGap * DisplayScaler.getZoomScale());
        to = corner(middle, true, 0, tab);
        longPressDrag(a, paletteBlock(a, "StopBlock"), to[0], to[1]);
        assertEquals("WhenRunClicked IfElseBlock >TimedMoveForwardBlock IfElseBlock >StopBlock IfElseBlock \n", chains(a));
        assertEquals("[TimedMoveForwardBlock][StopBlock]", slots(ifElse));
        // out of the then arm onto the free workspace, then into the else arm above the stop block
        to = corner(w.getChildAt(0), true, 0, 300);
        longPressDrag(a, move, to[0], to[1]);
        assertEquals("WhenRunClicked IfElseBlock IfElseBlock >StopBlock IfElseBlock \nTimedMoveForwardBlock \n", chains(a));
        // Leaving the then arm empties it in the model too; the moved block becomes a lone
        // top-level entry.
        assertEquals("[][StopBlock]", slots(ifElse));
        assertEquals("[WhenRunClicked, IfElseBlock] TimedMoveForwardBlock ", program(w));
        to = corner(middle, true, 0, tab);
        longPressDrag(a, move, to[0], to[1]);
        assertEquals("WhenRunClicked IfElseBlock IfElseBlock >TimedMoveForwardBlock >StopBlock IfElseBlock \n", chains(a));
        // Dropped at the same point, the block goes first in the else arm, above the stop block.
        assertEquals("[][TimedMoveForwardBlock, StopBlock]", slots(ifElse));
        assertEquals("[WhenRunClicked, IfElseBlock] ", program(w));
        // WhenRunClicked, IfElse, the timed move and Stop.
        assertEquals("4 blocks", count(a));
    }

    /**
     * Each arm prints as a bracketed list of simple class names. The replace calls drop every
     * space and then put one after each comma, so two blocks print as "[A, B]" and an empty arm as
     * "[]".
     */
    static String slots(TwoSlotBlock block) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            ArrayList<String> names = new ArrayList<String>();
            for (Object b : block.getSlot(i).getChildren()) names.add(b.getClass().getSimpleName());
            out.append(names.toString().replace(" ", "").replace(",", ", "));
        }
        return out.toString();
    }

    /** The script model's top-level entries: a sequence as its list of blocks, a lone block by name. */
    static String program(Workspace w) {
        StringBuilder out = new StringBuilder();
        for (Object top : w.getScript().getBlocks()) {
            // A sequence prints as its list, any other entry by its simple class name, and each
            // entry is followed by a space, which the expected strings end with.
            if (top instanceof BlockSequence) {
                ArrayList<String> names = new ArrayList<String>();
                for (Object b : ((BlockSequence) top).getBlockList()) names.add(b.getClass().getSimpleName());
                out.append(names);
            } else {
                out.append(top.getClass().getSimpleName());
            }
            out.append(' ');
        }
        return out.toString();
    }
}
