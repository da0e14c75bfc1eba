/*
 * A control block that waits a number of seconds taken from its first input, counted in update
 * calls. The default is one second, and the input's minimum is set to 0. canUpdate counts ticks
 * and returns true once the count reaches the target, then zeroes the counter; resetState also
 * zeroes it.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.prisarex.core.Brick;
import org.prisarex.core.FloatValue;
import org.prisarex.core.NumericValue;
import org.prisarex.core.Value;

public final class WaitSecsBlock extends BaseControlBlock {
  private static final int[] resourceIds = {
      R.string.block_wait_secs1, R.string.block_wait_secs2
    };
  /**
   * Calls counted so far in the current wait.
   */
  private int elapsedTicks;

  public WaitSecsBlock( Context context ) {
    this(context, 1.0F);
  }

  public WaitSecsBlock( Context context, float seconds ) {
    super(context);
    initSlots(1);
    FloatValue waitTime = new FloatValue(seconds);
    waitTime.setMin(0.0F);
    setInput(0, waitTime);
  }

  private WaitSecsBlock( WaitSecsBlock source ) {
    super(source);
  }

  public static WaitSecsBlock create( Context context ) {
    return new WaitSecsBlock(context);
  }

  @Override
  public String getTitle( ScriptSyntax syntax ) {
    Value waitTime = getChild(0);
    // A brick in the slot supplies its own title; otherwise the value's describe text is used.
    return syntax.formatString(110, waitTime instanceof Brick ? ((Brick)waitTime).getTitle(syntax) : waitTime.describe());
  }

  @Override
  public Brick copy() {
    return duplicate();
  }

  @Override
  public int getId() {
    return 601;
  }

  @Override
  public void resetState( Player player ) {
    super.resetState(player);
    elapsedTicks = 0;
  }

  public WaitSecsBlock duplicate() {
    return new WaitSecsBlock(this);
  }

  @Override
  public boolean canUpdate( Player player ) {
    float delay = ((NumericValue)getChild(0)).getFloatValue();
    // A negative value is treated as no wait, so the block finishes on its first call.
    if(delay < 0.0F) delay = 0.0F;
    // The delay is counted in update ticks, 50 per second.
    int totalTicks = (int)(delay * 50F);
    // For example 1.5 seconds gives 75 ticks: the first 75 calls return false and the 76th returns
    // true. The cast truncates, so 0.01 seconds gives 0 ticks and finishes at once.
    if(elapsedTicks < totalTicks) {
      elapsedTicks++;
      return false;
    } else {
      // Zeroing here lets the block wait again the next time it runs.
      elapsedTicks = 0;
      return true;
    }
  }

  @Override
  public int[] getLabelIds() {
    return resourceIds;
  }
}
