/*
 * A base class for wait-until blocks that marks them Waitable and gives them a shared pair of
 * label string ids, while subclasses such as SensorWaitBlock and WaitUntilTrueBlock supply the
 * condition.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.Waitable;

public abstract class WaitUntilBlock extends BaseControlBlock implements Waitable {
  private static final int[] resourceIds = {
      R.string.block_wait_until1, R.string.block_wait_until2
    };

  protected WaitUntilBlock( Context context ) {
    super(context);
  }

  protected WaitUntilBlock( WaitUntilBlock source ) {
    super(source);
  }

  @Override
  public int[] getLabelIds() {
    return resourceIds;
  }
}
