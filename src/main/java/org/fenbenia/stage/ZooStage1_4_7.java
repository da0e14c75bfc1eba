/*
 * Sets up one HintLevel stage from a fixed block palette and a separately built script. The
 * constructor passes fixed numbers to the superclass, then offers a move block, two turn variants,
 * a repeat block and the default nodes. createBoard builds its own container whose single sequence
 * runs WhenRunClicked, a turn, then a repeat that holds one move. The repeat count 7 used in both
 * places equals the last superclass argument. The two SelectionListener methods report fixed level
 * ids, and getDescriptionId picks the stage text.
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

public final class ZooStage1_4_7 extends HintLevel {

   public ZooStage1_4_7(Context context, int id, int stage, ZooMoveRules rules) {
      super(context, id, stage, rules, 6, 90, 7);

      // The stage-specific blocks are added before addDefaultNodes runs, so they come first in the
      // palette. The turn variants differ only by the argument 0 or 1.
      addPendingNode(MoveForwardBlock.create(context, this));
      addPendingNode(TurnBlock.create(context, this, 0));
      addPendingNode(TurnBlock.create(context, this, 1));
      addPendingNode(RepeatUntilArriveBlock2.create(context, this, 7));

      addDefaultNodes(context);
   }
   
   @Override
   protected BlockContainer createBoard(Context context) {
      BlockContainer board = new BlockContainer();
      BlockSequence sequence = new BlockSequence(context);
      board.addPendingNode(sequence);
      sequence.addBlock(WhenRunClicked.create(context));
      sequence.addBlock(TurnBlock.create(context, this, 1));
      // Only the block added through repeat.addBlock sits inside the repeat. The start and the
      // turn are direct members of the sequence.
      RepeatUntilArriveBlock2 repeat = RepeatUntilArriveBlock2.create(context, this, 7);
      sequence.addBlock(repeat);
      repeat.addBlock(MoveForwardBlock.create(context, this));
      
      return board;
   }
   
   @Override
   public void addOptionalLevels(SelectionListener items) {
      items.onLevelSelected(627);
   }
   
   @Override
   public void addLevels(SelectionListener items) {
      items.onLevelSelected(10);
      items.onLevelSelected(11);
      items.onLevelSelected(12);
   }

   @Override
   public int getDescriptionId() {
      return R.string.desc_zoo_stage_1_4_7;
   }

}
