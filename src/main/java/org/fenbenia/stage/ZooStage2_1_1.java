/*
 * Sets up the first 2_1 HintLevel stage, which swaps the repeat block for a ConditionWaitBlock
 * created with argument 2. The constructor offers a move, two turn variants and that condition
 * block, then the default nodes. createBoard builds a separate container. Its sequence holds a
 * start, then a condition with move, turn 0, move, turn 1 inside it, then one more move after it.
 * The stage also supplies an intro text, a description and four level ids.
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

public final class ZooStage2_1_1 extends HintLevel {

   public ZooStage2_1_1(Context context, int id, int stage, ZooMoveRules rules) {
      super(context, id, stage, rules, 2, -90, 8);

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
      ConditionWaitBlock condition = ConditionWaitBlock.create(context, this, 2);
      sequence.addBlock(condition);
      
      // These four blocks go into condition through condition.addBlock, so they form its body in
      // this order.
      condition.addBlock(MoveForwardBlock.create(context, this));
      condition.addBlock(TurnBlock.create(context, this, 0));
      condition.addBlock(MoveForwardBlock.create(context, this));
      condition.addBlock(TurnBlock.create(context, this, 1));
      
      // This move is added to sequence, not to condition, so it follows the ConditionWaitBlock
      // instead of being nested in it.
      sequence.addBlock(MoveForwardBlock.create(context, this));
      
      return board;
   }
   
   @Override
   public int getIntroRes() {
      return R.string.intro_zoo_2_1;
   }

   @Override
   public int getDescriptionId() {
      return R.string.desc_zoo_stage_2_1_1;
   }

   @Override
   public void addLevels(SelectionListener items) {
      // The ids are reported one call each in this order. No addOptionalLevels override exists
      // here, unlike the 1_4 stages.
      items.onLevelSelected(10);
      items.onLevelSelected(11);
      items.onLevelSelected(12);
      items.onLevelSelected(606);
   }

}
