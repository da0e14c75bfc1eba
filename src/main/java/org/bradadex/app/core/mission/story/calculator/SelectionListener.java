/*
 * Receives the slot index CalculatorStage reached at the end of a move.
 */
package org.bradadex.app.core.mission.story.calculator;

public abstract interface SelectionListener
{
  public abstract void onSelected(int index);
}
