/*
 * A wait-until block whose single input holds a condition. canUpdate finishes when that input,
 * cast to AdjustableValue, reports isAdjustable, and keeps waiting while the slot is empty.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.prisarex.core.AdjustableValue;
import org.prisarex.core.Brick;
import org.prisarex.core.Value;

public final class WaitUntilTrueBlock extends WaitUntilBlock {
  public WaitUntilTrueBlock( Context context ) {
    super(context);
    initSlots(1);
  }

  private WaitUntilTrueBlock( WaitUntilTrueBlock source ) {
    super(source);
  }

  public static WaitUntilTrueBlock create( Context context ) {
    return new WaitUntilTrueBlock(context);
  }

  @Override
  public String getTitle( ScriptSyntax syntax ) {
    Value condition = getChild(0);
    // A brick in the slot supplies its title; otherwise template 6 fills the blank.
    return syntax.formatString(111, condition instanceof Brick ? ((Brick)condition).getTitle(syntax) : syntax.getTemplate(6));
  }

  @Override
  public Brick copy() {
    return duplicate();
  }

  @Override
  public int getId() {
    return 603;
  }

  public WaitUntilTrueBlock duplicate() {
    return new WaitUntilTrueBlock(this);
  }

  @Override
  public boolean canUpdate( Player player ) {
    AdjustableValue target = (AdjustableValue)getChild(0);
    // An empty slot gives false, so the block keeps waiting.
    return target != null ? target.isAdjustable() : false;
  }
}
