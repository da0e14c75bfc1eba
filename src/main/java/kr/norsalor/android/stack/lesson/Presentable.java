/*
 * Base for each displayable item, keeping the title string resource and image resource that its
 * subclass picks when calling the constructor.
 */
package kr.norsalor.android.stack.lesson;

public abstract class Presentable {
    private final int imageRes;
    private final int titleRes;

    Presentable(int titleRes, int imageRes) {
        this.titleRes = titleRes;
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
