/*
 * Holds attribute id arrays for two styleables, each with index constants that give an attribute's
 * position in its array. For example, GridView_columnWidth is 2 because columnWidth is the third
 * entry.
 */
package kr.norsalor.android.stack.mini.res;

public final class StyleableIds {
    public static final int[] DialogLayout = new int[] {
        2130771968,
        2130771969
    };
    public static final int DialogLayout_weight = 0;
    public static final int DialogLayout_width = 1;
    public static final int[] GridView = new int[] {
        2130771971,
        2130771972,
        2130771973
    };
    public static final int GridView_columnWidth = 2;
    public static final int GridView_horizontalSpacing = 0;
    public static final int GridView_verticalSpacing = 1;
}
