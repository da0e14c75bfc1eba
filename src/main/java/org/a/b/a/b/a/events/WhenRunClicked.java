/*
 * Event block with no input slots that implements BrickMarker and takes its title straight from
 * template 10. Unlike the other event blocks here, it overrides neither update nor canUpdate, so
 * it uses whatever it inherits through EventBase.
 */
package org.a.b.a.b.a.events;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.Brick;
import org.prisarex.core.BrickMarker;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class WhenRunClicked extends EventBase implements BrickMarker {

	private final static int[] labelIds = { R.string.block_when_run_clicked1,
			R.string.block_when_run_clicked2 };

	public WhenRunClicked(Context c) {
		super(c);
	}

	private WhenRunClicked(WhenRunClicked orig) {
		super(orig);
	}

	public static WhenRunClicked create(Context c) {
		return new WhenRunClicked(c);
	}

	@Override
	public String getTitle(ScriptSyntax syntax) {
		return syntax.getTemplate(10);
	}

	@Override
	public Brick copy() {
		return duplicate();
	}

	@Override
	public int getId() {
		return 701;
	}

	public WhenRunClicked duplicate() {
		return new WhenRunClicked(this);
	}

	@Override
	public int[] getLabelIds() {
		return labelIds;
	}
}
