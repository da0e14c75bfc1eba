package kr.norsalor.android.stack.lesson;

public final class StorySection extends Section {
    private final Level level;
    private final Story story;

    /**
     * The section uses the story's image rather than its icon. Its steps show the subject's title
     * and icon.
     */
    StorySection(Level level, Story story) {
        super(story.getTitleRes(), story.getImageRes());
        this.level = level;
        this.story = story;
    }
    
    /**
     * Each call creates a new Step, so repeating a subject adds a second step.
     */
    void addSubjectStep(Subject subject) {
        Step step = new Step(level, subject, story, subject.getTitleRes(), subject.getIconRes());
        addStep(step);
    }

    public Story getStory() {
        return story;
    }

    public int getStoryIndex() {
        Story story = getStory();
        return story.getIndex();
    }
}
