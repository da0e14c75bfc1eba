/*
 * Base for the zoo missions: each instance builds its own ZooBlockLevel wrapped in ZooMoveRules
 * plus a ZooFinishCheck, sets a Navigator as its step path and supplies the zoo title and logo
 * resources.
 */
package org.bradadex.puzzle.core.game.board.zoo;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;
import kr.norsalor.android.stack.mini.school.R;

import org.bradadex.game.play.program.mission.Mission;
import org.lorledor.world.Navigator;

public abstract class ZooStoryBase extends Mission
{

	public ZooStoryBase(Level level, Subject subject)
	{
		// The onLoad casts in the subclasses depend on this player being a ZooMoveRules.
		super(level, subject, new ZooMoveRules(new ZooBlockLevel()), new ZooFinishCheck());
		Navigator navigator = new Navigator();
		navigator.setGridSize(217, 153);
		setStepPath(navigator);
	}

	@Override
	public int getTitleId()
	{
		return R.string.title_story_zoo;
	}

	@Override
	public int getLogoId()
	{
		return R.drawable.ic_story_zoo;
	}

	@Override
	public int getStageCount()
	{
		return 3;
	}



}
