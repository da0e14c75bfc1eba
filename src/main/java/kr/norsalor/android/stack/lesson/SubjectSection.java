/*
 * Section for one subject at one level, headed by the subject's title and drawable; addStory
 * appends a step pairing the subject with a story, shown with that story's title and icon.
 */
package kr.norsalor.android.stack.lesson;

public final class SubjectSection extends Section {
    private final Level level;
    private final Subject subject;

    SubjectSection(Level level, Subject subject) {
        super(subject.getTitleRes(), subject.getIconRes());
        this.subject = subject;
        this.level = level;
    }

    void addStory(Story story) {
        Step step = new Step(level, subject, story, story.getTitleRes(), story.getIconRes());
        addStep(step);
    }

    public int getSubjectIndex() {
        return subject.getIndex();
    }
}
