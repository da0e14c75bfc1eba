/*
 * Registers ten stages for this story level, numbered 0 to 9 in the order they are added and each
 * passed 5. All ten use the single CalculatorStage kept by StoryScene.
 */
package org.bradadex.app.core.mission.story.calculator;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.galvitor.stage.ui.level.CalcStageOneFourOne;
import org.galvitor.stage.ui.level.CalcStageOneFourTen;
import org.galvitor.stage.ui.level.CalcStageOneFourThree;
import org.galvitor.stage.ui.level.CalcStageOneFourTwo;
import org.galvitor.stage.ui.level.CalculatorStage1_4_4;
import org.galvitor.stage.ui.level.CalculatorStage1_4_5;
import org.galvitor.stage.ui.level.CalculatorStage1_4_6;
import org.galvitor.stage.ui.level.CalculatorStage1_4_7;
import org.galvitor.stage.ui.level.CalculatorStage1_4_8;
import org.galvitor.stage.ui.level.CalculatorStage1_4_9;

public final class CalculatorStoryLevel5
  extends StoryScene
{
  /**
   * Hands level and subject to StoryScene, whose constructor adds the StoryUnlockRule used for
   * checking.
   */
  public CalculatorStoryLevel5(Level level, Subject subject)
  {
    super(level, subject);
  }
  
  @Override
  protected void onLoad(Context context)
  {
    // Every constructor below gets this one shared instance, so state left by one stage, such as
    // selected or a pending timer, is visible to the next.
    CalculatorStage calcStage = getStage();
    addStage(new CalcStageOneFourOne(context, 0, 5, calcStage));
    addStage(new CalcStageOneFourTwo(context, 1, 5, calcStage));
    addStage(new CalcStageOneFourThree(context, 2, 5, calcStage));
    addStage(new CalculatorStage1_4_4(context, 3, 5, calcStage));
    addStage(new CalculatorStage1_4_5(context, 4, 5, calcStage));
    addStage(new CalculatorStage1_4_6(context, 5, 5, calcStage));
    addStage(new CalculatorStage1_4_7(context, 6, 5, calcStage));
    addStage(new CalculatorStage1_4_8(context, 7, 5, calcStage));
    addStage(new CalculatorStage1_4_9(context, 8, 5, calcStage));
    addStage(new CalcStageOneFourTen(context, 9, 5, calcStage));
  }
}
