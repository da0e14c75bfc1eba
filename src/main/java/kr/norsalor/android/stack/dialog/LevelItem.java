/*
 * Holds one grid entry's title and icon resource ids and its colour.
 */
package kr.norsalor.android.stack.dialog;

final class LevelItem {
    int title;
    int icon;
    int color;
    LevelItem(int title, int icon, int color){
        this.title = title;
        this.icon = icon;
        this.color = color;
    }
}
