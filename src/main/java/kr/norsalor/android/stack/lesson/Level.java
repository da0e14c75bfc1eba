/*
 * Fixed list of difficulty levels, each carrying an index, a title string, an icon drawable and a
 * color value that LevelTrack and Step read.
 */
package kr.norsalor.android.stack.lesson;

import kr.norsalor.android.stack.mini.school.R;

public enum Level {
    /**
     * Indices run 0 to 2 in declaration order; the constructor takes title, icon, then color after
     * the index.
     */
    BEGINNER(0, R.string.title_level_0, R.drawable.ic_level_beginner, 0xefb245),
    INTERMEDIATE(1, R.string.title_level_1, R.drawable.ic_level_intermediate, 0x899a8c),
    ADVANCED(2, R.string.title_level_2, R.drawable.ic_level_advanced, 0x6ba1cd);

    private final int levelIndex;
    private final int color;
    private final int iconRes;
    private final int titleRes;

    private Level(int levelIndex, int titleRes, int iconRes, int color) {
        this.levelIndex = levelIndex;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getIndex() {
        return levelIndex;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
