/*
 * Sets up a 2_1 HintLevel stage that is solved only when the run has passed through four specific
 * squares and the superclass check also passes. The stage registers itself as the controller's
 * MoveListener in setLocked and records each reported square in a boolean flag. setLocked and
 * reset both clear all four flags, so every run is judged on its own reports. isSolved combines
 * the flags with super.isSolved. createBoard builds a separate container with two nested
 * ConditionWaitBlocks inside an outer one.
 */
package org.fenbenia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.prisarex.core.control.ConditionWaitBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.bradadex.game.play.program.mission.MoveListener;
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;

public final class ZooStage2_1_10 extends HintLevel implements MoveListener {

   /**
    * Each flag names its square as x then y, for example sawStep31 is (3,1). onMove sets it,
    * setLocked and reset clear it, and isSolved needs all four set.
    */
   private boolean sawStep31;
   private boolean sawStep20;
   private boolean sawStep10;
   private boolean sawStep01;
   
   public ZooStage2_1_10(Context context, int id, int stage, ZooMoveRules rules) {
      super(context, id, stage, rules, 5, 90, 2);
      
      addPendingNode(MoveForwardBlock.create(context, this));
      addPendingNode(TurnBlock.create(context, this, 0));
      addPendingNode(TurnBlock.create(context, this, 1));
      addPendingNode(ConditionWaitBlock.create(context, this, 2));
      addDefaultNodes(context);
   }
   
   @Override
   protected BlockContainer createBoard(final Context context) {
      BlockContainer board = new BlockContainer();
      BlockSequence sequence = new BlockSequence(context);
      board.addPendingNode(sequence);
      sequence.addBlock(WhenRunClicked.create(context));
      // outer contains first, which holds turn 0 then move, followed by second, which holds turn 1
      // then move.
      ConditionWaitBlock outer = ConditionWaitBlock.create(context, this, 2);
      sequence.addBlock(outer);
      ConditionWaitBlock first = ConditionWaitBlock.create(context, this, 2);
      outer.addBlock(first);
      first.addBlock(TurnBlock.create(context, this, 0));
      first.addBlock(MoveForwardBlock.create(context, this));
      ConditionWaitBlock second = ConditionWaitBlock.create(context, this, 2);
      outer.addBlock(second);
      second.addBlock(TurnBlock.create(context, this, 1));
      second.addBlock(MoveForwardBlock.create(context, this));
      
      return board;     
   }
   
   @Override
   public void onMove(int x, int y, int id) {
      // The else-if chain sets at most one flag per report, and id is never read. Any other square
      // changes nothing. Visiting the four squares in any order, or more than once, gives the same
      // result.
      if(x == 3 && y == 1) {
         sawStep31 = true;
      } else if(x == 2 && y == 0) {
         sawStep20 = true;
      } else if(x == 1 && y == 0) {
         sawStep10 = true;
      } else if(x == 0 && y == 1) {
         sawStep01 = true;
      }
   }
   
   @Override
   public void setLocked(boolean frozen) {
      // The flags are cleared whatever value frozen has. The listener is registered afterwards, so
      // reports that arrive after this call start from all four flags false.
      super.setLocked(frozen);
      sawStep31 = false;
      sawStep20 = false;
      sawStep10 = false;
      sawStep01 = false;
      getController().setMoveListener(this);
   }

   @Override
   public void reset() {
       super.reset();
       // Each run starts with no squares seen, so a report from an earlier run cannot count.
       sawStep31 = false;
       sawStep20 = false;
       sawStep10 = false;
       sawStep01 = false;
   }
   
   @Override
   public boolean isSolved(BlockContainer program) {
      // A run reporting (3,1), (2,0) and (1,0) but never (0,1) returns false. Because &&
      // short-circuits, super.isSolved runs only when all four flags are true.
      return (sawStep31 && sawStep20 && sawStep10 && sawStep01) && super.isSolved(program);
   }
   
   @Override
   public void addLevels(SelectionListener items) {
      items.onLevelSelected(10);
      items.onLevelSelected(11);
      items.onLevelSelected(12);
      items.onLevelSelected(606);
   }

   @Override
   public int getDescriptionId() {
      return R.string.desc_zoo_stage_2_1_10;
   }

}
