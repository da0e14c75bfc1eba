/*
 * Builds a calculator story level by adding ten stages in a fixed order. Each stage gets an index
 * from 0 to 9, matching the order in which it is added, and the value 2. All of them drive the one
 * CalculatorStage that StoryScene creates for this scene.
 */
package org.bradadex.app.core.mission.story.calculator;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.galvitor.stage.ui.level.CalculatorSequence;
import org.galvitor.stage.ui.level.CalculatorStage12;
import org.galvitor.stage.ui.level.CalculatorStage13;
import org.galvitor.stage.ui.level.CalculatorStage14;
import org.galvitor.stage.ui.level.CalculatorStage15;
import org.galvitor.stage.ui.level.CalculatorStage16;
import org.galvitor.stage.ui.level.CalculatorStage117;
import org.galvitor.stage.ui.level.CalculatorStage118;
import org.galvitor.stage.ui.level.CalculatorStage119;
import org.galvitor.stage.ui.level.CalculatorStage1_10;

public final class CalculatorStoryLevel2
  extends StoryScene
{
  /**
   * Level and subject pass unchanged to StoryScene, which supplies the StoryUnlockRule.
   */
  public CalculatorStoryLevel2(Level level, Subject subject)
  {
    super(level, subject);
  }
  
  @Override
  protected void onLoad(Context context)
  {
    // getStage returns the same final field on every call, so every stage below shares one
    // instance with its selected slot, music state and timer.
    CalculatorStage calcStage = getStage();
    addStage(new CalculatorSequence(context, 0, 2, calcStage));
    addStage(new CalculatorStage12(context, 1, 2, calcStage));
    addStage(new CalculatorStage13(context, 2, 2, calcStage));
    addStage(new CalculatorStage14(context, 3, 2, calcStage));
    addStage(new CalculatorStage15(context, 4, 2, calcStage));
    addStage(new CalculatorStage16(context, 5, 2, calcStage));
    addStage(new CalculatorStage117(context, 6, 2, calcStage));
    addStage(new CalculatorStage118(context, 7, 2, calcStage));
    addStage(new CalculatorStage119(context, 8, 2, calcStage));
    addStage(new CalculatorStage1_10(context, 9, 2, calcStage));
  }
}
