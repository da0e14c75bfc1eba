/*
 * Sets up a 2_1 HintLevel stage with the standard palette: a move, two turn variants, a
 * ConditionWaitBlock with argument 2, then the default nodes. createBoard builds a separate
 * container whose sequence holds a start and one plain move, followed by a condition block. Inside
 * the condition are move, turn 1, move, turn 0. Solving relies entirely on the superclass, since
 * no isSolved or move tracking is overridden. The level ids and the description resource are
 * fixed.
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
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;

public final class ZooStage2_1_2 extends HintLevel {

   public ZooStage2_1_2(Context context, int id, int stage, ZooMoveRules rules) {
      super(context, id, stage, rules, 8, 90, 5);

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
      // This move is a direct sequence member placed before the condition, so it is not part of
      // the condition body.
      sequence.addBlock(MoveForwardBlock.create(context, this));
      ConditionWaitBlock condition = ConditionWaitBlock.create(context, this, 2);
      sequence.addBlock(condition);
      // The body alternates move and turn, with turn 1 before turn 0.
      condition.addBlock(MoveForwardBlock.create(context, this));
      condition.addBlock(TurnBlock.create(context, this, 1));
      condition.addBlock(MoveForwardBlock.create(context, this));
      condition.addBlock(TurnBlock.create(context, this, 0));
      return board;
   }

   @Override
   public int getDescriptionId() {
      return R.string.desc_zoo_stage_2_1_2;
   }
   
   @Override
   public void addLevels(SelectionListener items) {
      items.onLevelSelected(10);
      items.onLevelSelected(11);
      items.onLevelSelected(12);
      items.onLevelSelected(606);
   }
}
