/*
 * Checks that saveStage and loadStage keep one value per story and subject. MissionFactory.create
 * takes level, subject and story, and each new object reads what an earlier one saved.
 */
package org.bradadex.game.play.program.mission;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Saved mission progress: one value per story and subject, kept across new mission objects. */
@RunWith(RobolectricTestRunner.class)
public class StageProgressTest {

    @Test
    public void progressIsSavedPerStoryAndSubjectAndReadBackByANewMission() {
        Context context = RuntimeEnvironment.getApplication();
        for (int story = 0; story <= 1; story++) {
            // Story 0 has subjects 0 to 3 and story 1 has subjects 0 to 5; before any save, each
            // loads -1.
            for (int subject = 0; subject < (story == 0 ? 4 : 6); subject++) {
                assertEquals(-1, MissionFactory.create(0, subject, story).loadStage(context));
            }
        }
        StageProgress helloSequence = MissionFactory.create(0, 0, 0);
        helloSequence.saveStage(context, 4);
        assertEquals(4, helloSequence.loadStage(context));
        // Saving subject 3 of story 1 leaves subject 0 of story 0 at 4.
        MissionFactory.create(0, 3, 1).saveStage(context, 7);
        assertEquals(4, MissionFactory.create(0, 0, 0).loadStage(context));
        assertEquals(7, MissionFactory.create(0, 3, 1).loadStage(context));
        // Same level and subject in the other story, and the other subjects: untouched.
        assertEquals(-1, MissionFactory.create(0, 0, 1).loadStage(context));
        assertEquals(-1, MissionFactory.create(0, 3, 0).loadStage(context));
        assertEquals(-1, MissionFactory.create(0, 1, 0).loadStage(context));
        // A second save replaces the first.
        helloSequence.saveStage(context, 9);
        assertEquals(9, MissionFactory.create(0, 0, 0).loadStage(context));
    }
}
