/*
 * Holds what the Eyes groups share: a LevelMission built with a new ResultChecker, plus resource
 * ids for its help button, logo and title. Subclasses supply the stages in onLoad.
 */
package org.app.coding.content.course.mission.eyes;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;
import kr.norsalor.android.stack.mini.school.R;

import org.bradadex.game.play.program.mission.LevelMission;
import org.bradadex.game.play.program.mission.ResultChecker;

public abstract class EyesStoryBase extends LevelMission {
	public EyesStoryBase(Level level, Subject subject) {
		super(level, subject, new ResultChecker());
	}

	@Override
	public int getHelpButtonImage() {
		return R.drawable.btn_help_play_eyes_dark;
	}

	/**
	 * A fixed 1 for each Eyes group, not computed from anything.
	 */
	@Override
	public int getStageCount() {
		return 1;
	}
	
	@Override
	public int getLogoId() {
		return R.drawable.ic_story_eyes;
	}

	@Override
	public int getTitleId() {
		return R.string.title_story_eyes;
	}
}
