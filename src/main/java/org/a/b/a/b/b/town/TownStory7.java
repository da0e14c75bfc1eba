/*
 * Town mission that loads ten stages, each given the shared TownPathRules taken from getPlayer.
 * The second constructor argument runs from 0 to 9 in call order, and the third argument is 7 for
 * every stage.
 */
package org.a.b.a.b.b.town;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.bradadex.school.game.puzzle.stage.town.TownStage2_2_1;
import org.bradadex.school.game.puzzle.stage.town.TownStage22;
import org.bradadex.school.game.puzzle.stage.town.TownStage23;
import org.bradadex.school.game.puzzle.stage.town.TownStage24;
import org.bradadex.school.game.puzzle.stage.town.TownStage25;
import org.bradadex.school.game.puzzle.stage.town.TownStage26;
import org.bradadex.school.game.puzzle.stage.town.TownStage27;
import org.bradadex.school.game.puzzle.stage.town.TownStage28;
import org.bradadex.school.game.puzzle.stage.town.TownStage29;
import org.bradadex.school.game.puzzle.stage.town.TownStage210;

public final class TownStory7 extends TownStory {

    public TownStory7(Level level, Subject subject) {
        super(level, subject);
    }

    @Override protected void onLoad(Context context) {
        // The cast holds only while getPlayer returns the TownPathRules built by TownStory;
        // otherwise it throws ClassCastException. All ten stages share this one instance.
        TownPathRules pathRules = (TownPathRules)getPlayer();
        
        // Index 0 is the first call. Keep each index equal to its position in this sequence when a
        // stage is inserted or removed.
        addStage(new TownStage2_2_1(
            context,
            0,
            7,
            pathRules
        ));
        
        addStage(new TownStage22(
            context,
            1,
            7,
            pathRules
        ));
        
        addStage(new TownStage23(
            context,
            2,
            7,
            pathRules
        ));
        
        addStage(new TownStage24(
            context,
            3,
            7,
            pathRules
        ));
        
        addStage(new TownStage25(
            context,
            4,
            7,
            pathRules
        ));
        
        addStage(new TownStage26(
            context,
            5,
            7,
            pathRules
        ));
        
        addStage(new TownStage27(
            context,
            6,
            7,
            pathRules
        ));
        
        addStage(new TownStage28(
            context,
            7,
            7,
            pathRules
        ));
        
        addStage(new TownStage29(
            context,
            8,
            7,
            pathRules
        ));
        
        // Index 9 is the tenth and last stage added.
        addStage(new TownStage210(
            context,
            9,
            7,
            pathRules
        ));
     }
}
