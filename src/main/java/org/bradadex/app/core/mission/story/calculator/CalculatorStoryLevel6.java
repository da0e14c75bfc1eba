/*
 * Adds ten stages to the scene in a fixed sequence, each receiving its index 0 to 9 in that
 * sequence and the value 6. Every one of them works through the CalculatorStage that StoryScene
 * owns.
 */
package org.bradadex.app.core.mission.story.calculator;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.galvitor.stage.ui.level.CalculatorStage2_1_1;
import org.galvitor.stage.ui.level.CalculatorStage2_1_10;
import org.galvitor.stage.ui.level.CalculatorStage2_1_2;
import org.galvitor.stage.ui.level.CalculatorStage2_1_3;
import org.galvitor.stage.ui.level.CalculatorStage2_1_4;
import org.galvitor.stage.ui.level.CalculatorStage215;
import org.galvitor.stage.ui.level.CalculatorStage216;
import org.galvitor.stage.ui.level.CalculatorStage217;
import org.galvitor.stage.ui.level.CalculatorStage218;
import org.galvitor.stage.ui.level.CalculatorStage219;

public final class CalculatorStoryLevel6
  extends StoryScene
{
  /**
   * Passes level and subject on unchanged; StoryScene pairs them with a new StoryUnlockRule.
   */
  public CalculatorStoryLevel6(Level level, Subject subject)
  {
    super(level, subject);
  }
  
  @Override
  protected void onLoad(Context context)
  {
    // A single shared object, because getStage always returns the same final field; the selected
    // slot, music flag and timer are common to all ten stages.
    CalculatorStage calcStage = getStage();
    addStage(new CalculatorStage2_1_1(context, 0, 6, calcStage));
    addStage(new CalculatorStage2_1_2(context, 1, 6, calcStage));
    addStage(new CalculatorStage2_1_3(context, 2, 6, calcStage));
    addStage(new CalculatorStage2_1_4(context, 3, 6, calcStage));
    addStage(new CalculatorStage215(context, 4, 6, calcStage));
    addStage(new CalculatorStage216(context, 5, 6, calcStage));
    addStage(new CalculatorStage217(context, 6, 6, calcStage));
    addStage(new CalculatorStage218(context, 7, 6, calcStage));
    addStage(new CalculatorStage219(context, 8, 6, calcStage));
    addStage(new CalculatorStage2_1_10(context, 9, 6, calcStage));
  }
}
