/*
 * Sets up a 2_1 HintLevel stage that starts with a pre-placed, disabled frame and requires a
 * reported visit to (2,3). The constructor offers a move, two turn variants and a condition block.
 * It then attaches a sequence made of a start block and a condition holding a second condition,
 * all disabled, without calling addDefaultNodes. setLocked clears the flag and registers the stage
 * as MoveListener. onMove records the square, reset clears it, and isSolved ands it with
 * super.isSolved.
 */
package org.fenbenia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.prisarex.core.control.ConditionWaitBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.bradadex.game.play.program.mission.MoveListener;
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;

public final class ZooStage2_1_7 extends HintLevel implements MoveListener {

   /**
    * True only after a move to (2,3) has been reported since the last setLocked or reset.
    */
   private boolean sawStep23;
   
   public ZooStage2_1_7(Context context, int id, int stage, ZooMoveRules rules) {
      super(context, id, stage, rules, 9, -90, 4);

      addPendingNode(MoveForwardBlock.create(context, this));
      addPendingNode(TurnBlock.create(context, this, 0));
      addPendingNode(TurnBlock.create(context, this, 1));
      addPendingNode(ConditionWaitBlock.create(context, this, 2));
      
      // fixed start of the program that the player cannot change
      BlockSequence fixedSequence = new BlockSequence(context);
      Brick brick = WhenRunClicked.create(context);
      
      // Only the start block gets the position (30, 20). The condition blocks have no coordinates
      // set here.
      brick.setX(30);
      brick.setY(20);
      brick.setEnabled(false);
      fixedSequence.addBlock(brick);
      
      // The outer condition is kept in its own variable, so the inner one can be added to its body
      // after it joins fixedSequence.
      ConditionWaitBlock condition = ConditionWaitBlock.create(context, this, 2);
      condition.setEnabled(false);
      
      fixedSequence.addBlock(condition);
      
      // brick now refers to the inner condition. It goes into condition, not into fixedSequence,
      // giving two levels of nesting.
      brick = ConditionWaitBlock.create(context, this, 2);
      brick.setEnabled(false);
      
      condition.addBlock(brick);
      // Attaching happens once the whole nested frame is built, and no addDefaultNodes call
      // follows in this constructor.
      attachNode(fixedSequence);
   }
   
   @Override
   protected BlockContainer createBoard(final Context context) {
      BlockContainer board = new BlockContainer();
      BlockSequence sequence = new BlockSequence(context);
      board.addPendingNode(sequence);
      sequence.addBlock(WhenRunClicked.create(context));
      // inner holds move, turn 1, move. outer holds inner followed by turn 0, and a final move
      // sits after outer in the sequence.
      ConditionWaitBlock outer = ConditionWaitBlock.create(context, this, 2);
      sequence.addBlock(outer);
      ConditionWaitBlock inner = ConditionWaitBlock.create(context, this, 2);
      outer.addBlock(inner);
      inner.addBlock(MoveForwardBlock.create(context, this));
      inner.addBlock(TurnBlock.create(context, this, 1));
      inner.addBlock(MoveForwardBlock.create(context, this));
      outer.addBlock(TurnBlock.create(context, this, 0));
      sequence.addBlock(MoveForwardBlock.create(context, this));
      return board;
   }
   
   @Override
   public void onMove(int x, int y, int id) {
      // Only x == 2 with y == 3 sets the flag. Other squares and the id are ignored.
      if(x == 2 && y == 3) {
         sawStep23 = true;
      }
   }
   
   @Override
   public void setLocked(boolean frozen) {
      // The flag is cleared whatever frozen is. The listener is registered after the superclass
      // call.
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
      // Without the (2,3) report this returns false and super.isSolved is not called. With it, the
      // superclass result decides.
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
      return R.string.desc_zoo_stage_2_1_7;
   }

}
