/*
 * Town mission that loads ten stages, each given the shared TownPathRules taken from getPlayer.
 * Stages are added in a fixed order. The second constructor argument runs from 0 to 9 in step with
 * that order, and the third argument is 6 for every stage.
 */
package org.a.b.a.b.b.town;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.bradadex.school.game.puzzle.stage.town.TownStage2_1_1;
import org.bradadex.school.game.puzzle.stage.town.TownStage2_1_2;
import org.bradadex.school.game.puzzle.stage.town.TownStage2_1_3;
import org.bradadex.school.game.puzzle.stage.town.TownStage2_1_4;
import org.bradadex.school.game.puzzle.stage.town.TownStage2_1_5;
import org.bradadex.school.game.puzzle.stage.town.TownStage2_1_6;
import org.bradadex.school.game.puzzle.stage.town.TownStage2_1_7;
import org.bradadex.school.game.puzzle.stage.town.TownStage2_1_8;
import org.bradadex.school.game.puzzle.stage.town.TownStage2_1_9;
import org.bradadex.school.game.puzzle.stage.town.TownStage2_1_10;

public final class TownStory6 extends TownStory {

    public TownStory6(Level level, Subject subject) {
        super(level, subject);
    }

    @Override protected void onLoad(Context context) {
        // The cast holds only while getPlayer returns the TownPathRules built by TownStory;
        // otherwise it throws ClassCastException. All ten stages share this one instance.
        TownPathRules pathRules = (TownPathRules)getPlayer();

        // Index 0 is the first call. Keep each index equal to its position in this sequence when a
        // stage is inserted or removed.
        addStage(new TownStage2_1_1(
            context,
            0,
            6,
            pathRules
        ));
        
        addStage(new TownStage2_1_2(
            context,
            1,
            6,
            pathRules
        ));
        
        addStage(new TownStage2_1_3(
            context,
            2,
            6,
            pathRules
        ));
        
        addStage(new TownStage2_1_4(
            context,
            3,
            6,
            pathRules
        ));
        
        addStage(new TownStage2_1_5(
            context,
            4,
            6,
            pathRules
        ));
        
        addStage(new TownStage2_1_6(
            context,
            5,
            6,
            pathRules
        ));
        
        addStage(new TownStage2_1_7(
            context,
            6,
            6,
            pathRules
        ));
        
        addStage(new TownStage2_1_8(
            context,
            7,
            6,
            pathRules
        ));
        
        addStage(new TownStage2_1_9(
            context,
            8,
            6,
            pathRules
        ));
        
        // Index 9 is the tenth and last stage added.
        addStage(new TownStage2_1_10(
            context,
            9,
            6,
            pathRules
        ));
    }
}
