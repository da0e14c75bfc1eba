/*
 * A control block that calls prepare on block sequences chosen by a choice input. Choice 0
 * prepares every sequence in the parent container of this block's sequence, 1 only that sequence,
 * and 2 every other sequence there. Higher choices prepare the sequences the player's slot table
 * holds under the index minus 3. update must run before canUpdate so the slot table is set, and
 * canUpdate always returns true, so the block finishes in one step.
 */
package org.prisarex.core.control;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.SlotTable;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.prisarex.core.Brick;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.ChoiceValue;

public final class StopScriptBlock extends BaseControlBlock {
  /**
   * Label string ids returned by getLabelIds.
   */
  private static final int[] resourceIds = {
      R.string.block_stop_script1, R.string.block_stop_script2
    };
  /**
   * Slot table taken from the player on each update; the default case of canUpdate reads it.
   */
  private SlotTable slotTable;

  public StopScriptBlock( Context context ) {
    this(context, 0);
  }

  public StopScriptBlock( Context context, int choice ) {
    super(context);
    initSlots(1);
    setInput(0, new ChoiceValue(ItemLists.getScriptTargets(context), choice));
  }

  private StopScriptBlock( StopScriptBlock source ) {
    super(source);
  }

  public static StopScriptBlock create( Context context ) {
    return new StopScriptBlock(context);
  }

  @Override
  public String getTitle( ScriptSyntax syntax ) {
    int index = ((ChoiceValue)getChild(0)).getIndex();
    String title;
    switch(index) {
    default:
      // Indexes above 2 format template 131 with the index minus 2, so index 4 shows 2.
      title = syntax.formatInt(131, index - 2);
      break;

    case 0: 
      title = syntax.getTemplate(128);
      break;

    case 1: 
      title = syntax.getTemplate(129);
      break;

    case 2: 
      title = syntax.getTemplate(130);
      break;
    }
    return title;
  }

  @Override
  public Brick copy() {
    return duplicate();
  }

  @Override
  public int getId() {
    return 681;
  }

  @Override
  public void update( Player player ) {
    super.update(player);
    slotTable = player.getSlots();
  }

  public StopScriptBlock duplicate() {
    return new StopScriptBlock(this);
  }

  @Override
  public boolean canUpdate( Player player ) {
    int index = ((ChoiceValue)getChild(0)).getIndex();
    switch(index) {
    default:
      {
        SlotTable slots = slotTable;
        // Reads the group at the index minus 3, so index 4 reads group 1; a null group is skipped.
        ArrayList sequences = slots.getItems(index - 3);
        if(sequences != null) {
          Iterator iterator = sequences.iterator();
          while(iterator.hasNext()) {
            BlockSequence current = (BlockSequence)iterator.next();
            current.prepare(player);
          }
        }
        break;
      }

    case 2: 
      {
        // getScene is the sequence that holds this block.
        BlockSequence current = getScene();
        if(current != null) {
          ArrayList blocks = current.getParentBlock().getBlocks();
          Iterator iterator = blocks.iterator();
          do {
            if(!iterator.hasNext()) break;
            Brick currentBlock = (Brick)iterator.next();
            // Every sequence in the parent container except the one holding this block.
            if(currentBlock != current && (currentBlock instanceof BlockSequence)) ((BlockSequence)currentBlock).prepare(player);
          } while(true);
        }
        break;
      }

    case 1: 
      {
        BlockSequence current = getScene();
        // Only the sequence holding this block.
        if(current != null) current.prepare(player);
        break;
      }

    case 0: 
      {
        BlockSequence current = getScene();
        if(current != null) {
          ArrayList blocks = current.getParentBlock().getBlocks();
          Iterator iterator = blocks.iterator();
          do {
            if(!iterator.hasNext()) break;
            Brick currentBlock = (Brick)iterator.next();
            // Every sequence in the parent container, including the one holding this block.
            if(currentBlock instanceof BlockSequence) ((BlockSequence)currentBlock).prepare(player);
          } while(true);
        }
        break;
      }
    }
    return true;
  }

  @Override
  public int[] getLabelIds() {
    return resourceIds;
  }
}
