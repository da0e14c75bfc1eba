/*
 * Sets up one HintLevel stage with the same palette as the neighbouring 1_4 stages, but with its
 * own superclass numbers and repeat count 10. The constructor offers a move, two turn variants and
 * a repeat block, then appends the default nodes. createBoard builds a separate container with one
 * sequence: WhenRunClicked, a move, a turn with argument 0, and a repeat holding one move. The
 * level-selection methods report fixed ids, and getDescriptionId selects the stage text.
 */
package org.fenbenia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.prisarex.core.control.RepeatUntilArriveBlock2;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;

public final class ZooStage1_4_8 extends HintLevel {

   public ZooStage1_4_8(Context context, int id, int stage, ZooMoveRules rules) {
      super(context, id, stage, rules, 7, 180, 10);

      addPendingNode(MoveForwardBlock.create(context, this));
      addPendingNode(TurnBlock.create(context, this, 0));
      addPendingNode(TurnBlock.create(context, this, 1));
      // The repeat count 10 matches the last superclass argument and the count used again in
      // createBoard.
      addPendingNode(RepeatUntilArriveBlock2.create(context, this, 10));

      addDefaultNodes(context);
   }

   @Override
   protected BlockContainer createBoard(final Context context) {
      BlockContainer board = new BlockContainer();
      BlockSequence sequence = new BlockSequence(context);
      board.addPendingNode(sequence);
      sequence.addBlock(WhenRunClicked.create(context));
      sequence.addBlock(MoveForwardBlock.create(context, this));
      sequence.addBlock(TurnBlock.create(context, this, 0));
      // The move and the 0-turn before this line are plain sequence members. Only the move added
      // through repeat.addBlock is nested in the repeat.
      RepeatUntilArriveBlock2 repeat = RepeatUntilArriveBlock2.create(context, this, 10);
      sequence.addBlock(repeat);
      repeat.addBlock(MoveForwardBlock.create(context, this));
      
      return board;
   }
   
   @Override
   public void addOptionalLevels(SelectionListener items) {
      items.onLevelSelected(630);
   }
   
   @Override
   public void addLevels(SelectionListener items) {
      items.onLevelSelected(10);
      items.onLevelSelected(11);
      items.onLevelSelected(12);
   }

   @Override
   public int getDescriptionId() {
      return R.string.desc_zoo_stage_1_4_8;
   }

}
