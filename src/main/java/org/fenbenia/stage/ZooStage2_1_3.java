/*
 * Sets up a 2_1 HintLevel stage that adds one required square, (3,1), to the superclass solution
 * check. setLocked clears the flag and registers the stage as the controller's MoveListener.
 * onMove sets the flag when that square is reported, and reset clears it again before each run.
 * isSolved passes only when the flag is set and super.isSolved agrees. createBoard builds a
 * separate container with two condition blocks, created with arguments 2 and 3.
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

public final class ZooStage2_1_3 extends HintLevel implements MoveListener {

   /**
    * True once a move to (3,1) has been reported since the last setLocked or reset.
    */
   private boolean sawStep31;
   
   public ZooStage2_1_3(Context context, int id, int stage, ZooMoveRules rules) {
      super(context, id, stage, rules, 5, 90, 6);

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
      first.addBlock(TurnBlock.create(context, this, 0));
      first.addBlock(MoveForwardBlock.create(context, this));
      // This turn 1 is a direct sequence member between the two condition blocks, not part of
      // either body.
      sequence.addBlock(TurnBlock.create(context, this, 1));
      // Unlike first, this ConditionWaitBlock is created with 3, and its body is a single move.
      ConditionWaitBlock second = ConditionWaitBlock.create(context, this, 3);
      sequence.addBlock(second);
      second.addBlock(MoveForwardBlock.create(context, this));
      return board;
   }
   
   @Override
   public void onMove(int x, int y, int id) {
      // Any reported move to (3,1) sets the flag, and it stays set until the next reset or setLocked call.
      if(x == 3 && y == 1) {
         sawStep31 = true;
      }
   }
   
   @Override
   public void setLocked(boolean frozen) {
      // The flag is cleared whatever value frozen has. The listener is registered only after the
      // superclass call.
      super.setLocked(frozen);
      sawStep31 = false;
      getController().setMoveListener(this);
   }

   @Override
   public void reset() {
       super.reset();
       // Each run starts without the visit, so a report from an earlier run cannot count.
       sawStep31 = false;
   }
   
   @Override
   public boolean isSolved(BlockContainer program) {
      // A correct block program whose run never reports (3,1) still fails here. super.isSolved is
      // not even called, because && stops at the false flag.
      return (sawStep31) && super.isSolved(program);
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
      return R.string.desc_zoo_stage_2_1_3;
   }

}
