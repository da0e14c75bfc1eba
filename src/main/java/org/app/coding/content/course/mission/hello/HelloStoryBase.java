/*
 * Holds what the Hello groups share: it extends StageProgress rather than LevelMission, passes a
 * new ResultChecker up, and supplies the Hello logo and title ids.
 */
package org.app.coding.content.course.mission.hello;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;
import kr.norsalor.android.stack.mini.school.R;

import org.bradadex.game.play.program.mission.ResultChecker;
import org.bradadex.game.play.program.mission.StageProgress;

public abstract class HelloStoryBase extends StageProgress {
	public HelloStoryBase(Level level, Subject subject) {
		super(level, subject, new ResultChecker());
	}

	/**
	 * Returns a fixed 0 for each Hello group.
	 */
	@Override
	public int getStageCount() {
		return 0;
	}
	
	@Override
	public int getLogoId() {
		return R.drawable.ic_story_hello;
	}

	@Override
	public int getTitleId() {
		return R.string.title_story_hello;
	}
}
