/*
 * Holds the ordered sections of one level, shown with that level's title and icon. Subject
 * sections join the track as soon as they are created, while story sections must be passed to
 * addSection separately.
 */
package kr.norsalor.android.stack.lesson;

import java.util.ArrayList;

public final class LevelTrack extends Presentable {
    private final ArrayList sections = new ArrayList();
    private Level level;

    LevelTrack(Level level) {
        super(level.getTitleRes(), level.getIconRes());
        this.level = level;
    }

    public SubjectSection addSubject(Subject subject) {
        SubjectSection subjectSection = new SubjectSection(this.level, subject);
        addSection(subjectSection);
        return subjectSection;
    }

    public StorySection addStory(Story story) {
        return new StorySection(this.level, story);
    }

    public void addSection(Section section) {
        // Null is ignored; contains uses equals, which the section classes shown don't override,
        // so only the same object is rejected.
        if (section != null && !sections.contains(section)) {
            sections.add(section);
        }
    }

    /**
     * Returns the list itself, so callers see later additions.
     */
    ArrayList getSections() {
        return sections;
    }
}
