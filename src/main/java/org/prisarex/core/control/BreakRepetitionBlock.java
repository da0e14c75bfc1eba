/*
 * On update the block stores the first LoopBlock found by walking up the tag chain, and when run
 * it asks that loop to prepare. The result lives only in loopBlock, so canUpdate depends on update
 * having run first. Before that, or when no loop encloses the block, running it does nothing and
 * still reports done.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.prisarex.core.Brick;

/**
 * When run, calls prepare on the nearest enclosing LoopBlock found during update.
 */
public final class BreakRepetitionBlock extends BaseControlBlock {
  private static final int[] resourceIds = {
      R.string.block_break_repetition
    };
  private LoopBlock loopBlock;

  public BreakRepetitionBlock( Context context ) {
    super(context);
  }

  /**
   * Only source is passed to super and loopBlock is not carried over, so a copy holds null until
   * its own update runs.
   */
  private BreakRepetitionBlock( BreakRepetitionBlock source ) {
    super(source);
  }

  public static BreakRepetitionBlock create( Context context ) {
    return new BreakRepetitionBlock(context);
  }

  @Override
  public String getTitle( ScriptSyntax syntax ) {
    return syntax.getTemplate(117);
  }

  @Override
  public Brick copy() {
    // copy and duplicate both build the new block through the private copy constructor.
    return duplicate();
  }

  @Override
  public int getId() {
    return 662;
  }

  @Override
  public void update( Player player ) {
    super.update(player);
    // Finds the nearest enclosing loop block.
    Object parent = getTag();
    LoopBlock candidate = null;
    // The climb follows tags while they are bricks. A tag that is not a Brick ends the search with
    // no loop.
    while(parent instanceof Brick) {
      if(parent instanceof LoopBlock) {
        candidate = (LoopBlock)parent;
        break;
      }
      parent = ((Brick)parent).getTag();
    }
    // This overwrites any earlier result, so a block moved out of its loop loses the link on its
    // next update.
    loopBlock = candidate;
  }

  public BreakRepetitionBlock duplicate() {
    return new BreakRepetitionBlock(this);
  }

  @Override
  public boolean canUpdate( Player player ) {
    // Without an enclosing loop this does nothing but still finishes at once.
    if(loopBlock != null) loopBlock.prepare(player);
    return true;
  }

  @Override
  public int[] getLabelIds() {
    return resourceIds;
  }
}
