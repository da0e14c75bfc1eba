/*
 * Builds the run-instruction title shared by calculator stages and leaves the calculator stage
 * itself to subclasses through getBoardStage.
 */
package org.galvitor.stage.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import kr.norsalor.android.stack.mini.school.R;

import org.bradadex.app.core.mission.story.calculator.CalculatorStage;

/**
 * 계산기 보드를 가진 스테이지 추상 클래스(실행 안내 문구 생성)
 */
public abstract class TitledStage extends StageBase {

    protected TitledStage(Context context, int id, int difficulty) {
        super(context, id, difficulty);
    }

    @Override
    public SpannableString createTitle(Context context) {
        String buttonText = context.getString(R.string.button_run);
        // The placeholder is the digit "0"; the run-button label and this digit are formatted
        // together into one string.
        String boxText = Integer.toString(0);

        String fullText = context.getString(R.string.help_check_place_number, buttonText, boxText);
        SpannableString s = new SpannableString(fullText);

        // Highlights the first "0" in the formatted text, which must contain one, because indexOf
        // returns -1 when it is absent; for the text "press X, 0", start falls on the 0 and end =
        // start + 1.
        int start = fullText.indexOf(boxText);
        int end = start + boxText.length();

        // An orange colour: full red, green 122, no blue; the same start and end bounds get both
        // the colour and the bold span.
        int color = Color.rgb(255, 122, 0);

        s.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return s;
    }

    public abstract CalculatorStage getBoardStage();

}
