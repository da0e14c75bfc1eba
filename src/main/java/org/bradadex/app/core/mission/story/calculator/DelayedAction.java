/*
 * Fallback that CalculatorStage posts one second after a spoken number starts; it notifies the
 * parent only while the stage is restarting.
 */
package org.bradadex.app.core.mission.story.calculator;

class DelayedAction
  implements Runnable
{
  final CalculatorStage stage;
  
  DelayedAction(CalculatorStage parent)
  {
    stage = parent;
  }
  
  @Override
  public void run()
  {
    if (stage.restarting) {
      stage.notifyParent();
    }
  }
}
