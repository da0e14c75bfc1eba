/*
 * Loads ten stages in a set order, giving each an index from 0 to 9 that matches its place and the
 * value 7. They all drive the one CalculatorStage that StoryScene holds for the scene.
 */
package org.bradadex.app.core.mission.story.calculator;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.galvitor.stage.ui.level.CalculatorStage221;
import org.galvitor.stage.ui.level.CalculatorStage2210;
import org.galvitor.stage.ui.level.CalculatorStage222;
import org.galvitor.stage.ui.level.CalculatorStage223;
import org.galvitor.stage.ui.level.CalculatorStage224;
import org.galvitor.stage.ui.level.CalculatorStage225;
import org.galvitor.stage.ui.level.CalculatorStage226;
import org.galvitor.stage.ui.level.CalculatorStage227;
import org.galvitor.stage.ui.level.CalculatorStage228;
import org.galvitor.stage.ui.level.CalculatorStage229;

public final class CalculatorStoryLevel7
  extends StoryScene
{
  /**
   * Delegates to StoryScene, which supplies StoryUnlockRule as the result checker.
   */
  public CalculatorStoryLevel7(Level level, Subject subject)
  {
    super(level, subject);
  }
  
  @Override
  protected void onLoad(Context context)
  {
    // The same instance goes to each constructor, so the marker's selected slot, music state and
    // delayed callback are shared across these stages.
    CalculatorStage calcStage = getStage();
    addStage(new CalculatorStage221(context, 0, 7, calcStage));
    addStage(new CalculatorStage222(context, 1, 7, calcStage));
    addStage(new CalculatorStage223(context, 2, 7, calcStage));
    addStage(new CalculatorStage224(context, 3, 7, calcStage));
    addStage(new CalculatorStage225(context, 4, 7, calcStage));
    addStage(new CalculatorStage226(context, 5, 7, calcStage));
    addStage(new CalculatorStage227(context, 6, 7, calcStage));
    addStage(new CalculatorStage228(context, 7, 7, calcStage));
    addStage(new CalculatorStage229(context, 8, 7, calcStage));
    addStage(new CalculatorStage2210(context, 9, 7, calcStage));
  }
}
