/*
 * Sets up a HintLevel stage whose work area starts with a pre-placed, disabled opening instead of
 * the default nodes. The constructor first offers a move, two turn variants and a repeat block
 * with count 9, which matches the last superclass argument. It then builds a sequence of a
 * WhenRunClicked block and a move, both disabled, and attaches it. createBoard builds a separate
 * container: start, move, and a repeat holding move, turn 1, move. The level-selection methods and
 * getDescriptionId return fixed values.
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
import org.prisarex.core.control.RepeatUntilArriveBlock2;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;

public final class ZooStage1_4_9 extends HintLevel {

   public ZooStage1_4_9(Context context, int id, int stage, ZooMoveRules rules) {
      super(context, id, stage, rules, 10, 90, 9);

      addPendingNode(MoveForwardBlock.create(context, this));
      addPendingNode(TurnBlock.create(context, this, 0));
      addPendingNode(TurnBlock.create(context, this, 1));
      addPendingNode(RepeatUntilArriveBlock2.create(context, this, 9));
      
      // fixed start of the program that the player cannot change
      BlockSequence fixedSequence = new BlockSequence(context);
      Brick brick = WhenRunClicked.create(context);
      
      // Only the start block gets a position, (30, 20). The move added after it carries no
      // coordinates of its own here.
      brick.setX(30);
      brick.setY(20);
      brick.setEnabled(false);
      fixedSequence.addBlock(brick);
       
      // The variable is reused only after the start block was added to fixedSequence, so the
      // sequence holds both blocks in order.
      brick = MoveForwardBlock.create(context, this);
      brick.setEnabled(false);
      
      fixedSequence.addBlock(brick);
      // The sequence is attached only after both disabled blocks are in it. Unlike ZooStage1_4_7
      // and ZooStage1_4_8, this constructor never calls addDefaultNodes.
      attachNode(fixedSequence);
   }

   @Override
   protected BlockContainer createBoard(final Context context) {
      BlockContainer board = new BlockContainer();
      BlockSequence sequence = new BlockSequence(context);
      board.addPendingNode(sequence);
      sequence.addBlock(WhenRunClicked.create(context));
      sequence.addBlock(MoveForwardBlock.create(context, this));
      RepeatUntilArriveBlock2 repeat = RepeatUntilArriveBlock2.create(context, this, 9);
      sequence.addBlock(repeat);
      repeat.addBlock(MoveForwardBlock.create(context, this));
      // The repeat body has three blocks in the order move, turn 1, move.
      repeat.addBlock(TurnBlock.create(context, this, 1));
      repeat.addBlock(MoveForwardBlock.create(context, this));
      
      return board;
   }
   
   @Override
   public void addOptionalLevels(SelectionListener items) {
      items.onLevelSelected(629);
   }
   
   @Override
   public void addLevels(SelectionListener items) {
      items.onLevelSelected(10);
      items.onLevelSelected(11);
      items.onLevelSelected(12);
   }

   @Override
   public int getDescriptionId() {
      return R.string.desc_zoo_stage_1_4_9;
   }

}
