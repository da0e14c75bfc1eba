/*
 * Sets up a 2_1 HintLevel stage that, like ZooStage2_1_4, requires a reported visit to (2,3) on
 * top of the superclass check, but with different superclass numbers and script. setLocked clears
 * the flag and registers the stage as the controller's MoveListener. onMove records the square,
 * and reset clears it for the next run. isSolved ands the flag with super.isSolved. createBoard
 * builds a separate container with two sibling condition blocks created with argument 2.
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

public final class ZooStage2_1_5 extends HintLevel implements MoveListener {

   /**
    * True only after a move to (2,3) has been reported since the last setLocked or reset.
    */
   private boolean sawStep23;
   
   public ZooStage2_1_5(Context context, int id, int stage, ZooMoveRules rules) {
      super(context, id, stage, rules, 9, -90, 6);
      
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
      ConditionWaitBlock first = ConditionWaitBlock.create(context, this, 2);
      sequence.addBlock(first);
      // first holds move, turn 1, move. second holds two moves followed by turn 0.
      first.addBlock(MoveForwardBlock.create(context, this));
      first.addBlock(TurnBlock.create(context, this, 1));
      first.addBlock(MoveForwardBlock.create(context, this));
      ConditionWaitBlock second = ConditionWaitBlock.create(context, this, 2);
      sequence.addBlock(second);
      second.addBlock(MoveForwardBlock.create(context, this));
      second.addBlock(MoveForwardBlock.create(context, this));
      second.addBlock(TurnBlock.create(context, this, 0));
      return board;     
   }
   
   @Override
   public void onMove(int x, int y, int id) {
      // One match is enough, and the flag is never set back to false here, so later moves cannot
      // undo the visit within a run.
      if(x == 2 && y == 3) {
         sawStep23 = true;
      }
   }
   
   @Override
   public void setLocked(boolean frozen) {
      // The flag is cleared whatever frozen is, and the listener is registered afterwards.
      super.setLocked(frozen);
      sawStep23 = false;
      getController().setMoveListener(this);
   }

   @Override
   public void reset() {
       super.reset();
       // Each run starts without the visit, so a report from an earlier run cannot count.
       sawStep23 = false;
   }
   
   @Override
   public boolean isSolved(BlockContainer program) {
      // && short-circuits, so super.isSolved runs only once (2,3) has been seen.
      return (sawStep23) && super.isSolved(program);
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
      return R.string.desc_zoo_stage_2_1_5;
   }

}
