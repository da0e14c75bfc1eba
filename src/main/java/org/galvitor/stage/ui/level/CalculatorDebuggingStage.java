/*
 * A ScoredStage built from two block scripts that use the same pieces. The constructor registers
 * an AddBlock(2) and a SubtractBlock(1) as pending nodes. It then attaches a script made of a
 * fixed, disabled WhenRunClicked brick and a single AddBlock(2). createBoard returns a container
 * whose one sequence is WhenRunClicked, AddBlock(2), SubtractBlock(1), so the attached script is
 * that sequence minus its final SubtractBlock(1). addLevels reports two level ids, and the two
 * resource getters return fixed strings.
 */
package org.galvitor.stage.ui.level;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;
import org.prisarex.core.Brick;
import org.prisarex.core.BlockSequence;
import org.a.b.a.blocks.AddBlock;
import org.a.b.a.blocks.SubtractBlock;
import org.a.b.a.b.a.events.WhenRunClicked;

/**
 * 调试计算器
 */
public final class CalculatorDebuggingStage extends ScoredStage {

	public CalculatorDebuggingStage(final Context context, final int stageTypeId,
			final int order, final CalculatorStage parentStage) {
		// The trailing 1 goes to ScoredStage unchanged, and each block created afterwards receives
		// this stage as an argument.
		super(context, stageTypeId, order, parentStage, 1);
		addPendingNode(AddBlock.create(context, this, 2));
		addPendingNode(SubtractBlock.create(context, this, 1));

		final BlockSequence sequence = new BlockSequence(context);
		Brick event = WhenRunClicked.create(context);
		event.setX(30);
		event.setY(20);
		// Only this attached event brick is moved to (30, 20) and disabled; the one createBoard
		// makes gets neither call.
		event.setEnabled(false);
		sequence.addBlock(event);
		sequence.addBlock(AddBlock.create(context, this, 2));

		attachNode(sequence);
	}

	@Override
	public void addLevels(final SelectionListener listener) {
		// The listener gets one onLevelSelected call per id, in the order written here: 502, then
		// 511.
		listener.onLevelSelected(502);
		listener.onLevelSelected(511);
	}
	
	@Override
	protected BlockContainer createBoard(Context context) {
		final BlockContainer board = new BlockContainer();
		
		final BlockSequence sequence1 = new BlockSequence(context);
		// The sequence is registered with the board first and then filled through the same
		// sequence1 reference.
		board.addPendingNode(sequence1);
		sequence1.addBlock(WhenRunClicked.create(context));
		sequence1.addBlock(AddBlock.create(context, this, 2));
		sequence1.addBlock(SubtractBlock.create(context, this, 1));
		
		return board;
	}

	@Override
	public int getIntroRes(){
		return R.string.intro_calculator_debugging;
	}
	
	@Override
	public int getDescriptionId() {
		return R.string.desc_calculator_stage_1_3_1;
	}
}
