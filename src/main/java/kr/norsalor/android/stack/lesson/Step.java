/*
 * Links one level, subject and story; the creator chooses the title and image, so a step under a
 * subject shows the story's title and icon, and a step under a story shows the subject's.
 */
package kr.norsalor.android.stack.lesson;

public class Step extends Presentable {
    private final Level level;
    private final Subject subject;
    private final Story story;

    Step(Level level, Subject subject, Story story, int titleRes, int imageRes) {
        super(titleRes, imageRes);
        this.subject = subject;
        this.level = level;
        this.story = story;
    }

    /**
     * The index getters dereference the enums, so each of the three fields must be non-null.
     */
    public int getLevelIndex() {
        return level.getIndex();
    }

    public Story getStory() {
        return story;
    }

    public int getStoryIndex() {
        return story.getIndex();
    }

    public int getSubjectIndex() {
        return subject.getIndex();
    }
}
