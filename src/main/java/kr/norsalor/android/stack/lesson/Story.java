/*
 * Fixed set of stories, each with an index, a title, a small icon, a large image and an intro text
 * resource.
 */
package kr.norsalor.android.stack.lesson;

import kr.norsalor.android.stack.mini.school.R;

public enum Story {
    /**
     * Indices are 0, 1, 3, 4 and 5, so getIndex differs from ordinal() from ZOO on; IntroMessages
     * and Curriculum's lookups match on these index values, not on position.
     */
    HELLO(0, R.string.title_story_hello, R.drawable.ic_story_hello, R.drawable.img_story_hello, R.string.intro_hello),
    EYES(1, R.string.title_story_eyes, R.drawable.ic_story_eyes, R.drawable.img_story_eyes, R.string.intro_eyes),
    ZOO(3, R.string.title_story_zoo, R.drawable.ic_story_zoo, R.drawable.img_story_zoo, R.string.intro_zoo),
    CALCULATOR(4, R.string.title_story_calculator, R.drawable.ic_story_calculator, R.drawable.img_story_calculator, R.string.intro_calculator),
    TOWN(5, R.string.title_story_town, R.drawable.ic_story_town, R.drawable.img_story_town, R.string.intro_town);

    private final int index;
    private final int imageRes;
    private final int introRes;
    private final int titleRes;
    private final int iconRes;

    /**
     * The large image heads a StorySection, while the icon marks this story's step inside a
     * SubjectSection.
     */
    private Story(int index, int titleRes, int iconRes, int imageRes, int introRes) {
        this.index = index;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.imageRes = imageRes;
        this.introRes = introRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getIndex() {
        return index;
    }

    public int getIntroRes() {
        return introRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
