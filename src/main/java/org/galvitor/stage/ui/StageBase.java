/*
 * Adds to Stage only the rule that each concrete stage builds its own styled title text from a
 * Context.
 */
package org.galvitor.stage.ui;

import android.content.Context;
import android.text.SpannableString;

/**
 * 안내 문구를 만드는 스테이지 추상 클래스
 */
public abstract class StageBase extends Stage {

    protected StageBase(Context context, int id, int difficulty) {
        super(context, id, difficulty);
    }

    public abstract SpannableString createTitle(Context context);

}
