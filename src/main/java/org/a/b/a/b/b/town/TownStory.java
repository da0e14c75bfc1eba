/*
 * Base for the town missions: it wires a TownBoard into TownPathRules as the player, adds
 * TownCostRule as the checker, and gives every subclass the same logo, title and stage count.
 */
package org.a.b.a.b.b.town;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;
import kr.norsalor.android.stack.mini.school.R;

import org.lorledor.world.Navigator;
import org.bradadex.game.play.program.mission.Mission;

public abstract class TownStory extends Mission {

    public TownStory(Level level, Subject subject) {
        super(
            level,
            subject,
            new TownPathRules(new TownBoard()),
            new TownCostRule()
        );
        // The step path grid is 217 by 153, wide and tall enough to contain every cellBounds
        // rectangle, whose right and bottom edges reach 157 and 139.
        Navigator path = new Navigator();
        
        path.setGridSize(217, 153);
        setStepPath(path);
    }
    
    @Override public int getStageCount() { return(5); }
    
    @Override public int getLogoId() { return(R.drawable.ic_story_town); }
    
    @Override public int getTitleId() { return(R.string.title_story_town); }
}
