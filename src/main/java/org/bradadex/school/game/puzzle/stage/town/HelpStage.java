/*
 * Base for the town help stages: it forwards each stage's constructor numbers to LockableStage,
 * gives every subclass one node layout, and builds a title that marks the place name in bold
 * orange.
 */
package org.bradadex.school.game.puzzle.stage.town;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import kr.norsalor.android.stack.mini.school.R;

import org.galvitor.stage.ui.LockableStage;
import org.a.b.a.b.b.town.TownPathRules;

public abstract class HelpStage extends LockableStage {
    
    protected HelpStage(
            Context context,
            int id,
            int stringId,
            TownPathRules rules,
            int mapType,
            int firstRow,
            int lastRow) {
        super(context, id, stringId, rules, mapType, firstRow, lastRow);
    }

    @Override
    public SpannableString createTitle(Context context) {
        int firstRow = getFirstRow();
        // The value at the first row doubles as a string resource id; 0 means there is none, so no
        // title is made and null is returned.
        int value = getValueAt(firstRow);
        if (value == 0) return null;
        
        CharSequence start = context.getString(R.string.button_run);
        CharSequence end = context.getString(value);
        int color = 0xFFFF7A00;
        // The place text can sit anywhere in the formatted help_check_place string, so its offset
        // is found by searching rather than assumed.
        String text = context.getString(R.string.help_check_place, start, end);
        SpannableString title = new SpannableString(text);
        // Highlight the place name inside the help text
        int first = text.indexOf(end.toString());
        // Color and bold cover the same range, from the first match to its end.
        title.setSpan(new ForegroundColorSpan(color),
                first, first + end.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setSpan(new StyleSpan(Typeface.BOLD),
                first, first + end.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return title;
    }
    
    @Override
    public int getNodeType() {
        return R.layout.help_map_town;
    }
}
