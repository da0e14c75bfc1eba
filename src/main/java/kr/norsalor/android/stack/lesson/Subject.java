/*
 * Fixed set of teaching subjects, each with an index, a title resource and one drawable that
 * serves both as a SubjectSection header and as the image of its steps under a story section.
 */
package kr.norsalor.android.stack.lesson;

import kr.norsalor.android.stack.mini.school.R;

public enum Subject {
    /**
     * Indices 0 to 7 match declaration order; the intermediate repeat subjects reuse the drawables
     * of REPEAT_TIMES and REPEAT_UNTIL, so they differ on screen only by title.
     */
    SEQUENCE(0, R.string.title_subject_sequence, R.drawable.img_subject_sequence),
    REPEAT_TIMES(1, R.string.title_subject_repeat_times, R.drawable.img_subject_repeat_times),
    DEBUGGING(2, R.string.title_subject_debugging, R.drawable.img_subject_debugging),
    REPEAT_UNTIL(3, R.string.title_subject_repeat_until, R.drawable.img_subject_repeat_until),
    REPEAT_TIMES_INTERMEDIATE(4, R.string.title_subject_repeat_times_intermediate, R.drawable.img_subject_repeat_times),
    REPEAT_UNTIL_INTERMEDIATE(5, R.string.title_subject_repeat_until_intermediate, R.drawable.img_subject_repeat_until),
    REPEAT_SUMMARY_INTERMEDIATE(6, R.string.title_subject_repeat_summary_intermediate, R.drawable.img_subject_repeat_summary),
    CONDITION(7, R.string.title_subject_condition, R.drawable.img_subject_condition);
    
    private final int iconRes;
    private final int index;
    private final int titleRes;

    private Subject(int index, int titleRes, int iconRes) {
        this.index = index;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
    
    public int getIconRes() {
        return iconRes;
    }

    public int getIndex() {
        return index;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
