/*
 * Checks the number keypad that opens from the seconds field of a timed forward block in free
 * coding level 2. It uses the static helpers of FreeCodingActivityTest to open the screen, add the
 * block and find the dialog. Keys are clicked on the dialog's view, and a dialog still present
 * after OK means the entry was refused.
 */
package kr.norsalor.android.stack.script;

import static kr.norsalor.android.stack.activity.FreeCodingActivityTest.*;
import static org.junit.Assert.*;

import android.view.View;

import kr.norsalor.android.stack.activity.ScriptActivity;
import kr.norsalor.android.stack.mini.school.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The keypad's parsing, on advanced free coding's seconds field. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class NumberEditDialogTest {

    /**
     * Clicks the keys in the order given, all on the same keypad view.
     */
    private static void keys(View keypad, int... ids) {
        for (int id : ids) keypad.findViewById(id).performClick();
    }

    @Test
    public void keypadTakesOneDecimalPointAndNoLoneDot() {
        ScriptActivity a = open(2, "albert");
        NumberEditText secs = find(addUnder(a, "TimedMoveForwardBlock"), NumberEditText.class);
        secs.performClick();
        View keypad = dialogView(a);
        // seconds: decimals, no sign
        assertEquals(View.INVISIBLE, keypad.findViewById(R.id.sign).getVisibility());
        assertEquals(View.VISIBLE, keypad.findViewById(R.id.dot).getVisibility());
        // Delete empties the field first, so OK is pressed on "." alone.
        keys(keypad, R.id.delete, R.id.dot, R.id.ok);
        assertNotNull("a lone dot is refused", dialogView(a));
        // The refused "." stays in the field: the 5 and the dot make ".5.", which has two dots.
        keys(keypad, R.id.number5, R.id.dot, R.id.ok);
        assertNotNull("two dots are refused", dialogView(a));
        // Deleting the second dot leaves ".5", which is accepted and shown as "0.5", so a leading
        // dot gets a zero in front.
        keys(keypad, R.id.delete, R.id.ok);
        assertNull(dialogView(a));
        assertEquals("0.5", text(secs));
    }
}
