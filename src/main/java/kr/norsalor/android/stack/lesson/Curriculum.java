/*
 * Builds the beginner curriculum on first demand as a two-way map. One track lists subject
 * sections whose steps are stories, and the other lists story sections whose steps are subjects.
 * Each pairing is written to both sides together. The section getters trigger build() and read the
 * track at currentLevel, and the step lookups search those sections by index. fullContent is read
 * only while building, so setFullContent must be called before the first getter, or be followed by
 * reset().
 */
package kr.norsalor.android.stack.lesson;

import java.util.ArrayList;

import org.lorledor.world.BaseWorld;

public final class Curriculum {
    /**
     * Returned by both step lookups when no section matches; this one instance is shared by every
     * Curriculum.
     */
    private static final ArrayList EMPTY_LIST = new ArrayList();
    
    /**
     * Position in subjectTracks and storyTracks; nothing shown changes it from 0, and build() adds
     * one track to each list, so 0 is the only valid position.
     */
    private int currentLevel = 0;
    private boolean expanded;
    /**
     * Decides whether build() includes the ZOO, CALCULATOR and TOWN material; copied from the
     * world by setFullContent.
     */
    private boolean fullContent;
    /**
     * Set at the end of build() so later getters reuse the lists instead of adding duplicate
     * tracks; cleared by reset().
     */
    private boolean built;
    private final ArrayList subjectTracks = new ArrayList();
    private final ArrayList storyTracks = new ArrayList();

    /**
     * Each subject/story pairing is added twice: as a story step under the subject and as a
     * subject step under the story, so both views list the same pairs.
     */
    private void build() {
        if (built) {
            return;
        }
        LevelTrack beginnerSubjectTrack = new LevelTrack(Level.BEGINNER);
        subjectTracks.add(beginnerSubjectTrack);
        LevelTrack beginnerStoryTrack = new LevelTrack(Level.BEGINNER);
        storyTracks.add(beginnerStoryTrack);
        
        // addSubject puts every subject section on the track at once, so all eight appear even
        // without full content; REPEAT_SUMMARY_INTERMEDIATE and CONDITION then have no steps.
        SubjectSection sequence = beginnerSubjectTrack.addSubject(Subject.SEQUENCE);
        SubjectSection repeatTimes = beginnerSubjectTrack.addSubject(Subject.REPEAT_TIMES);
        SubjectSection debugging = beginnerSubjectTrack.addSubject(Subject.DEBUGGING);
        SubjectSection repeatUntil = beginnerSubjectTrack.addSubject(Subject.REPEAT_UNTIL);
        SubjectSection intermediateRepeatTimes = beginnerSubjectTrack.addSubject(Subject.REPEAT_TIMES_INTERMEDIATE);
        SubjectSection intermediateRepeatUntil = beginnerSubjectTrack.addSubject(Subject.REPEAT_UNTIL_INTERMEDIATE);
        SubjectSection intermediateRepeatSummary = beginnerSubjectTrack.addSubject(Subject.REPEAT_SUMMARY_INTERMEDIATE);
        SubjectSection condition = beginnerSubjectTrack.addSubject(Subject.CONDITION);
        
        // addStory only creates the section; it joins the track solely through the addSection
        // calls below, which is how the last three stories are left out without full content.
        StorySection hello = beginnerStoryTrack.addStory(Story.HELLO);
        StorySection eyes = beginnerStoryTrack.addStory(Story.EYES);
        StorySection zoo = beginnerStoryTrack.addStory(Story.ZOO);
        StorySection calculator = beginnerStoryTrack.addStory(Story.CALCULATOR);
        StorySection town = beginnerStoryTrack.addStory(Story.TOWN);

        beginnerStoryTrack.addSection(hello);
        beginnerStoryTrack.addSection(eyes);
        if (fullContent) {
            beginnerStoryTrack.addSection(zoo);
            beginnerStoryTrack.addSection(calculator);
            beginnerStoryTrack.addSection(town);
        }
        
        // Example with fullContent false: SEQUENCE gets HELLO and EYES; with it true, ZOO and
        // CALCULATOR follow, but never TOWN.
        sequence.addStory(Story.HELLO);
        hello.addSubjectStep(Subject.SEQUENCE);
        sequence.addStory(Story.EYES);
        eyes.addSubjectStep(Subject.SEQUENCE);
        if (fullContent) {
            sequence.addStory(Story.ZOO);
            zoo.addSubjectStep(Subject.SEQUENCE);
            sequence.addStory(Story.CALCULATOR);
            calculator.addSubjectStep(Subject.SEQUENCE);
        }
        
        repeatTimes.addStory(Story.HELLO);
        hello.addSubjectStep(Subject.REPEAT_TIMES);
        repeatTimes.addStory(Story.EYES);
        eyes.addSubjectStep(Subject.REPEAT_TIMES);
        if (fullContent) {
            repeatTimes.addStory(Story.ZOO);
            zoo.addSubjectStep(Subject.REPEAT_TIMES);
            repeatTimes.addStory(Story.CALCULATOR);
            calculator.addSubjectStep(Subject.REPEAT_TIMES);
        }

        debugging.addStory(Story.HELLO);
        hello.addSubjectStep(Subject.DEBUGGING);
        debugging.addStory(Story.EYES);
        eyes.addSubjectStep(Subject.DEBUGGING);
        if (fullContent) {
            debugging.addStory(Story.ZOO);
            zoo.addSubjectStep(Subject.DEBUGGING);
            debugging.addStory(Story.CALCULATOR);
            calculator.addSubjectStep(Subject.DEBUGGING);
        }

        repeatUntil.addStory(Story.HELLO);
        hello.addSubjectStep(Subject.REPEAT_UNTIL);
        repeatUntil.addStory(Story.EYES);
        eyes.addSubjectStep(Subject.REPEAT_UNTIL);
        if (fullContent) {
            repeatUntil.addStory(Story.ZOO);
            zoo.addSubjectStep(Subject.REPEAT_UNTIL);
            repeatUntil.addStory(Story.CALCULATOR);
            calculator.addSubjectStep(Subject.REPEAT_UNTIL);
        }

        // The intermediate repeat subjects start at EYES and are never paired with HELLO.
        intermediateRepeatTimes.addStory(Story.EYES);
        eyes.addSubjectStep(Subject.REPEAT_TIMES_INTERMEDIATE);
        if (fullContent) {
            intermediateRepeatTimes.addStory(Story.ZOO);
            zoo.addSubjectStep(Subject.REPEAT_TIMES_INTERMEDIATE);
            intermediateRepeatTimes.addStory(Story.CALCULATOR);
            calculator.addSubjectStep(Subject.REPEAT_TIMES_INTERMEDIATE);
        }

        intermediateRepeatUntil.addStory(Story.EYES);
        eyes.addSubjectStep(Subject.REPEAT_UNTIL_INTERMEDIATE);
        if (fullContent) {
            intermediateRepeatUntil.addStory(Story.ZOO);
            zoo.addSubjectStep(Subject.REPEAT_UNTIL_INTERMEDIATE);
            intermediateRepeatUntil.addStory(Story.CALCULATOR);
            calculator.addSubjectStep(Subject.REPEAT_UNTIL_INTERMEDIATE);
        }

        // TOWN is paired only with the summary and condition subjects, and only with full content.
        if (fullContent) {
            intermediateRepeatSummary.addStory(Story.TOWN);
            town.addSubjectStep(Subject.REPEAT_SUMMARY_INTERMEDIATE);
            condition.addStory(Story.TOWN);
            town.addSubjectStep(Subject.CONDITION);
        }
        built = true;
    }

    /**
     * Scans the current story sections for a matching Story index (e.g. 4 for CALCULATOR) and
     * returns that section's own step list; without full content, 3, 4 and 5 find no section and
     * yield EMPTY_LIST.
     */
    public ArrayList getStepsForStory(int storyIndex) {
        for (Section section : (ArrayList<Section>) getStorySections()) {
            if (section instanceof StorySection && ((StorySection) section).getStoryIndex() == storyIndex) {
                return section.getSteps();
            }
        }
        return EMPTY_LIST;
    }

    /**
     * Same search over the subject sections, matched by Subject index 0 to 7.
     */
    public ArrayList getStepsForSubject(int subjectIndex) {
        for (Section section : (ArrayList<Section>) getSubjectSections()) {
            if (section instanceof SubjectSection && ((SubjectSection) section).getSubjectIndex() == subjectIndex) {
                return section.getSteps();
            }
        }
        return EMPTY_LIST;
    }

    /**
     * Builds the tracks if needed, then returns the sections list held by the track at
     * currentLevel.
     */
    public ArrayList getStorySections() {
        build();
        return ((LevelTrack)storyTracks.get(currentLevel)).getSections();
    }

    public ArrayList getSubjectSections() {
        build();
        return ((LevelTrack)subjectTracks.get(currentLevel)).getSections();
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Drops both tracks and clears built, so the next getter rebuilds with the current
     * fullContent; expanded is left as it was.
     */
    public void reset() {
        subjectTracks.clear();
        storyTracks.clear();
        built = false;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Only records the world's active flag; it takes effect at the next build().
     */
    public void setFullContent(BaseWorld baseWorld) {
        this.fullContent = baseWorld.isActive();
    }
}
