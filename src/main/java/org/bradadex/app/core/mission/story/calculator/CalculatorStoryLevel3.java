/*
 * Fills this story level with ten stages, each given an index from 0 to 9 in the order it is added
 * and the value 3. All of them share the scene's single CalculatorStage.
 */
package org.bradadex.app.core.mission.story.calculator;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.galvitor.stage.ui.level.CalculatorStage121;
import org.galvitor.stage.ui.level.CalculatorStage1210;
import org.galvitor.stage.ui.level.CalculatorStage122;
import org.galvitor.stage.ui.level.CalculatorStage123;
import org.galvitor.stage.ui.level.CalculatorStage124;
import org.galvitor.stage.ui.level.CalculatorStage125;
import org.galvitor.stage.ui.level.CalculatorStage126;
import org.galvitor.stage.ui.level.CalculatorStage127;
import org.galvitor.stage.ui.level.CalculatorStage128;
import org.galvitor.stage.ui.level.CalculatorStage129;

public final class CalculatorStoryLevel3
  extends StoryScene
{
  /**
   * Level and subject go straight to StoryScene; the answer check comes from there, not from this
   * class.
   */
  public CalculatorStoryLevel3(Level level, Subject subject)
  {
    super(level, subject);
  }
  
  @Override
  protected void onLoad(Context context)
  {
    // One instance, fetched once and handed to all ten constructors, so the marker position, music
    // flag and pending timer carry from stage to stage.
    CalculatorStage calcStage = getStage();
    addStage(new CalculatorStage121(context, 0, 3, calcStage));
    addStage(new CalculatorStage122(context, 1, 3, calcStage));
    addStage(new CalculatorStage123(context, 2, 3, calcStage));
    addStage(new CalculatorStage124(context, 3, 3, calcStage));
    addStage(new CalculatorStage125(context, 4, 3, calcStage));
    addStage(new CalculatorStage126(context, 5, 3, calcStage));
    addStage(new CalculatorStage127(context, 6, 3, calcStage));
    addStage(new CalculatorStage128(context, 7, 3, calcStage));
    addStage(new CalculatorStage129(context, 8, 3, calcStage));
    addStage(new CalculatorStage1210(context, 9, 3, calcStage));
  }
}
