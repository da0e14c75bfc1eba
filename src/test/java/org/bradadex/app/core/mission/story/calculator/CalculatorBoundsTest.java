/*
 * Checks that the calculator marker can't move past slots 0 and 6. A stage gets its context, clip
 * settings and sound controller. After reset, the first onFinished moves it to slot 0; each later
 * add or subtract request is carried out by the next onFinished. A request that would pass an end
 * sets the finished flag at once and leaves the slot unchanged.
 */
package org.bradadex.app.core.mission.story.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import kr.norsalor.android.stack.sound.ResultClipSettings;
import kr.norsalor.android.stack.sound.SoundController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The calculator marker keeps to the seven slots 0 to 6. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorBoundsTest {

    @Test
    public void markerFailsWhenItWouldLeaveTheRow() {
        Context context = RuntimeEnvironment.getApplication();
        CalculatorStage marker = new CalculatorStage();
        // The stage needs its clip and sound resources before reset or any move.
        marker.attachResources(context, new ResultClipSettings(context), new SoundController(context));
        // A new run first goes to slot 0.
        marker.reset();
        // The onFinished after reset puts the marker on slot 0 and marks the run complete.
        marker.onFinished();
        assertEquals(0, marker.getSelected());
        assertTrue(marker.isComplete());
        // Adding 6 reaches the last slot; one more would pass it.
        marker.addCount(6);
        marker.onFinished();
        assertEquals(6, marker.getSelected());
        marker.addCount(1);
        // 6 + 1 would pass the last slot, so the add fails at once: finished, still on 6.
        assertTrue(marker.isFinished());
        assertEquals(6, marker.getSelected());
        // Back to the start: subtracting 6 reaches 0, and 0 is not passed going down either.
        marker.reset();
        marker.onFinished();
        marker.addCount(6);
        marker.onFinished();
        marker.subtractCount(6);
        marker.onFinished();
        assertEquals(0, marker.getSelected());
        // Reaching slot 0 going down is allowed and does not finish the run; the next step down
        // does.
        assertFalse(marker.isFinished());
        marker.subtractCount(1);
        assertTrue(marker.isFinished());
        // A run asked for before the marker reached slot 0 is carried out from there.
        marker.reset();
        marker.addCount(3);
        marker.onFinished();
        // The first onFinished only reaches slot 0; the second carries out the add of 3 asked for
        // earlier.
        marker.onFinished();
        assertEquals(3, marker.getSelected());
    }
}
