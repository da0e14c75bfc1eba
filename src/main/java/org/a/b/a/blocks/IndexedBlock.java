/*
 * Base for blocks bound to a calculator stage and a fixed index. The stage is taken from the
 * titled stage's board stage at construction. A copy refers to the same stage object and has the
 * same index as its source, so copies act on one shared stage.
 */
package org.a.b.a.blocks;

import android.content.Context;

import org.bradadex.app.core.mission.story.calculator.CalculatorStage;
import org.prisarex.core.BrickMarker;
import org.galvitor.stage.ui.TitledStage;

public abstract class IndexedBlock extends BaseBlock implements BrickMarker {
	private final CalculatorStage scope;
	private final int index;

	protected IndexedBlock(final Context c, final TitledStage s, final int i) {
		super(c);
		this.scope = s.getBoardStage();
		this.index = i;
	}

	protected IndexedBlock(final IndexedBlock original) {
		super(original);
		this.scope = original.scope;
		this.index = original.index;
	}

	protected CalculatorStage getScope() {
		return this.scope;
	}

	/**
	 * Subclasses derive their id, title and help text from this index.
	 */
	public int getIndex() {
		return this.index;
	}

}
