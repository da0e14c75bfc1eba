/*
 * Sets up a 2_1 HintLevel stage whose extra requirement is a reported visit to square (1,0).
 * setLocked clears the flag and registers the stage as the controller's MoveListener. onMove sets
 * the flag on that square, reset clears it before each run, and isSolved needs both the flag and
 * super.isSolved. createBoard builds a separate container with two sibling condition blocks. The
 * first is created with argument 2 and the second with 3.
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

public final class ZooStage2_1_6 extends HintLevel implements MoveListener {

   /**
    * Set when a move to (1,0) is reported. It is cleared by setLocked and reset.
    */
   private boolean sawStep10;
   
   public ZooStage2_1_6(Context context, int id, int stage, ZooMoveRules rules) {
      super(context, id, stage, rules, 6, 180, 9);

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
      // first holds turn 1 then move.
      ConditionWaitBlock first = ConditionWaitBlock.create(context, this, 2);
      sequence.addBlock(first);
      first.addBlock(TurnBlock.create(context, this, 1));
      first.addBlock(MoveForwardBlock.create(context, this));
      // Unlike first, this block is created with 3. Its body is move, turn 1, move, turn 0.
      ConditionWaitBlock second = ConditionWaitBlock.create(context, this, 3);
      sequence.addBlock(second);
      second.addBlock(MoveForwardBlock.create(context, this));
      second.addBlock(TurnBlock.create(context, this, 1));
      second.addBlock(MoveForwardBlock.create(context, this));
      second.addBlock(TurnBlock.create(context, this, 0));
      return board;      
   }
   
   @Override
   public void onMove(int x, int y, int id) {
      // Only x == 1 with y == 0 sets the flag. The id argument is not read.
      if(x == 1 && y == 0) {
         sawStep10 = true;
      }
   }
   
   @Override
   public void setLocked(boolean frozen) {
      // The flag is cleared whatever value frozen has. The listener is registered afterwards so
      // later moves are recorded.
      super.setLocked(frozen);
      sawStep10 = false;
      getController().setMoveListener(this);
   }

   @Override
   public void reset() {
       super.reset();
       // Each run starts without the visit, so a report from an earlier run cannot count.
       sawStep10 = false;
   }
   
   @Override
   public boolean isSolved(BlockContainer program) {
      // A run that reaches the goal without passing (1,0) returns false here, and super.isSolved
      // is skipped by the short-circuit.
      return (sawStep10) && super.isSolved(program);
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
      return R.string.desc_zoo_stage_2_1_6;
   }

}
