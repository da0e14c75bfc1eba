/*
 * Populates a story level with ten stages that receive the indexes 0 through 9 in the order they
 * are added, and 4 for the third argument. All ten are bound to the scene's single
 * CalculatorStage.
 */
package org.bradadex.app.core.mission.story.calculator;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.galvitor.stage.ui.level.CalcStageOneThreeEight;
import org.galvitor.stage.ui.level.CalcStageOneThreeFive;
import org.galvitor.stage.ui.level.CalcStageOneThreeNine;
import org.galvitor.stage.ui.level.CalcStageOneThreeSeven;
import org.galvitor.stage.ui.level.CalcStageOneThreeSix;
import org.galvitor.stage.ui.level.CalculatorDebuggingStage;
import org.galvitor.stage.ui.level.CalculatorStage10Lesson;
import org.galvitor.stage.ui.level.CalculatorStage2Lesson;
import org.galvitor.stage.ui.level.CalculatorStage3Lesson;
import org.galvitor.stage.ui.level.CalculatorStage4Lesson;

public final class CalculatorStoryLevel4
  extends StoryScene
{
  /**
   * Only forwards level and subject; StoryScene attaches the StoryUnlockRule that checks answers.
   */
  public CalculatorStoryLevel4(Level level, Subject subject)
  {
    super(level, subject);
  }
  
  @Override
  protected void onLoad(Context context)
  {
    // getStage returns StoryScene's final field, so each constructor below gets the same object
    // and the stages share its selected slot, music state and callback timer.
    CalculatorStage calcStage = getStage();
    addStage(new CalculatorDebuggingStage(context, 0, 4, calcStage));
    addStage(new CalculatorStage2Lesson(context, 1, 4, calcStage));
    addStage(new CalculatorStage3Lesson(context, 2, 4, calcStage));
    addStage(new CalculatorStage4Lesson(context, 3, 4, calcStage));
    addStage(new CalcStageOneThreeFive(context, 4, 4, calcStage));
    addStage(new CalcStageOneThreeSix(context, 5, 4, calcStage));
    addStage(new CalcStageOneThreeSeven(context, 6, 4, calcStage));
    addStage(new CalcStageOneThreeEight(context, 7, 4, calcStage));
    addStage(new CalcStageOneThreeNine(context, 8, 4, calcStage));
    addStage(new CalculatorStage10Lesson(context, 9, 4, calcStage));
  }
}
