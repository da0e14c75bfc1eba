/*
 * Base for the calculator story levels. Each instance owns one Navigator and one CalculatorStage
 * for its lifetime and forwards mission lifecycle calls to them. load sets the navigator grid,
 * links the stage to the navigator and gives the stage its context, clip settings and sound
 * controller. onResume and onPause resume or pause the stage's music, and clearStages detaches the
 * stage.
 */
package org.bradadex.app.core.mission.story.calculator;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.sound.ResultClipSettings;
import kr.norsalor.android.stack.sound.SoundController;

import org.bradadex.game.play.program.mission.TimedMission;
import org.lorledor.world.Navigator;
import org.gardetra.api.Registry;

public abstract class StoryScene extends TimedMission
{
  private final Navigator navigator = new Navigator();
  private final CalculatorStage stage = new CalculatorStage();
  
  public StoryScene(Level level, Subject subject)
  {
    // Every subclass is checked by a new StoryUnlockRule.
    super(level, subject, new StoryUnlockRule());
  }
  
  protected CalculatorStage getStage()
  {
    return stage;
  }
  
  @Override
  public void load(Context context, ResultClipSettings clipSettings, SoundController soundController)
  {
    super.load(context, clipSettings, soundController);
    navigator.setGridSize(217, 153);
    navigator.setOffset(4, 0);
    stage.setParent(navigator);
    stage.attachResources(context, clipSettings, soundController);
  }
  
  @Override
  public void onEvent(Registry registry)
  {
    // Ports are bound from the registry on each event; the stage is not called here.
    navigator.bindPorts(registry);
  }
  
  @Override
  public void clearStages()
  {
    super.clearStages();
    // After this the stage holds no sound or settings until load runs again.
    stage.onDetach();
  }
  
  @Override
  public void onResume()
  {
    stage.onEnter();
  }
  
  @Override
  public void onPause()
  {
    stage.onExit();
  }
  
  @Override
  public void onFinish()
  {
    navigator.update();
  }
  
  @Override
  public int getStageCount()
  {
    // Fixed at 4 for every subclass shown here, since none of them overrides it.
    return 4;
  }
  
  @Override
  public int getLogoId()
  {
    return R.drawable.ic_story_calculator;
  }
  
  @Override
  public int getTitleId()
  {
    return R.string.title_story_calculator;
  }
}
