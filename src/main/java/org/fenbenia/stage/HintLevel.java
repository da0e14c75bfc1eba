/*
 * Base for zoo stages whose title is a hint sentence built from string resources and whose help
 * view is the zoo help layout. Subclasses pass their values through this constructor and add their
 * own blocks.
 */
package org.fenbenia.stage;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import kr.norsalor.android.stack.mini.school.R;

import org.galvitor.stage.ui.LockableStage;
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;

/**
 * Base for zoo stages that show a hint telling where to check the placement.
 */
public abstract class HintLevel extends LockableStage {

	protected HintLevel(Context context, int descId, int count, ZooMoveRules rules, int intro, int angle,
			int hint) {
		super(context, descId, count, rules, intro, angle, hint);
	}

	@Override
	public SpannableString createTitle(Context context) {
		// Stays null when the first row maps to id 0, so no title is produced.
		SpannableString title = null;
		final int row = getFirstRow();
		final int textId = getValueAt(row);
		if (textId != 0) {
			final String button = context.getString(R.string.button_run);
			final String hint = context.getString(textId);
			String desc;
			// Row 2 picks help_check_place and every other row picks help_check_place_at; both
			// take the run button label and the hint as arguments.
			if (row != 2) {
				desc = context.getString(R.string.help_check_place_at, button, hint);
			} else {
				desc = context.getString(R.string.help_check_place, button, hint);
			}

			title = new SpannableString(desc);

			// Highlight the hint part in orange bold
			final int index = desc.indexOf(hint);
			// Both spans cover the first occurrence of the hint in desc, from index to index plus
			// the hint's length.
			title.setSpan(new ForegroundColorSpan(0xFFFF7A00), index, index + hint.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			title.setSpan(new StyleSpan(0x01), index, index + hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return title;
	}

	@Override
	public int getNodeType() {
		return R.layout.help_map_zoo;
	}
}
