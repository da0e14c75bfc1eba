/*
 * Builds a new mission for a (level, group, kind) index triple, or returns null when the triple
 * has no mission. Only level 0 has missions. The group picks the Level and Subject passed to the
 * constructor, and the kind picks the mission class within that group. Each call creates a new
 * instance, so callers get no shared state between calls and must handle the null result.
 */
package org.bradadex.game.play.program.mission;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

import org.app.coding.content.course.mission.hello.HelloGroup2;
import org.app.coding.content.course.mission.hello.HelloGroup3;
import org.app.coding.content.course.mission.hello.HelloGroup4;
import org.app.coding.content.course.mission.hello.HelloGroup5;

/**
 * 인덱스 조합에 해당하는 미션 인스턴스를 생성하는 도우미 클래스.
 */
public final class MissionFactory {
    /**
     * 주어진 인덱스 조합에 해당하는 미션을 반환한다.
     *
     * @param level 첫 번째 인덱스(0만 지원)
     * @param group 주제 인덱스
     * @param kind  미션 종류 인덱스
     * @return 해당 미션 또는 null
     */
    public static StageProgress create(int level, int group, int kind) {
        // Any nonzero level skips every branch and reaches the final null return.
        if (level == 0) {
            // When a group's switch finds no matching kind, execution falls through to the later
            // group checks, which all fail because group is fixed, so it ends at null.
            if (group == 0) {
                // Groups 0 to 3 use BEGINNER and accept kinds 0, 1, 3 and 4. Kind 2 has no case in
                // any group, so create(0, 0, 2) returns null.
                switch (kind) {
                    case 0:
                        return new HelloGroup2(Level.BEGINNER, Subject.SEQUENCE);
                    case 1: return new org.app.coding.content.course.mission.eyes.EyesGroup2(Level.BEGINNER, Subject.SEQUENCE);
                    // Example: create(0, 0, 3) returns a ZooStageTwo built with BEGINNER and
                    // SEQUENCE.
                    case 3: return new org.bradadex.puzzle.core.game.board.zoo.ZooStageTwo(Level.BEGINNER, Subject.SEQUENCE);
                    case 4: return new org.bradadex.app.core.mission.story.calculator.CalculatorStoryLevel2(Level.BEGINNER, Subject.SEQUENCE);
                }
            }
            if (group == 1) {
                switch (kind) {
                    case 0:
                        return new HelloGroup3(Level.BEGINNER, Subject.REPEAT_TIMES);
                    case 1: return new org.app.coding.content.course.mission.eyes.EyesGroup3(Level.BEGINNER, Subject.REPEAT_TIMES);
                    case 3: return new org.bradadex.puzzle.core.game.board.zoo.ZooStageThree(Level.BEGINNER, Subject.REPEAT_TIMES);
                    case 4: return new org.bradadex.app.core.mission.story.calculator.CalculatorStoryLevel3(Level.BEGINNER, Subject.REPEAT_TIMES);
                }
            }
            if (group == 2) {
                switch (kind) {
                    case 0:
                        // The same four kinds repeat here with the DEBUGGING subject, so create(0,
                        // 2, 3) yields a ZooStageFour with BEGINNER and DEBUGGING.
                        return new HelloGroup4(Level.BEGINNER, Subject.DEBUGGING);
                    case 1: return new org.app.coding.content.course.mission.eyes.EyesGroup4(Level.BEGINNER, Subject.DEBUGGING);
                    case 3: return new org.bradadex.puzzle.core.game.board.zoo.ZooStageFour(Level.BEGINNER, Subject.DEBUGGING);
                    case 4: return new org.bradadex.app.core.mission.story.calculator.CalculatorStoryLevel4(Level.BEGINNER, Subject.DEBUGGING);
                }
            }
            if (group == 3) {
                switch (kind) {
                    case 0:
                        return new HelloGroup5(Level.BEGINNER, Subject.REPEAT_UNTIL);
                    case 1: return new org.app.coding.content.course.mission.eyes.EyesGroup5(Level.BEGINNER, Subject.REPEAT_UNTIL);
                    case 3: return new org.bradadex.puzzle.core.game.board.zoo.ZooStageFive(Level.BEGINNER, Subject.REPEAT_UNTIL);
                    case 4: return new org.bradadex.app.core.mission.story.calculator.CalculatorStoryLevel5(Level.BEGINNER, Subject.REPEAT_UNTIL);
                }
            }
            // Groups 4 and 5 switch to INTERMEDIATE and have no kind 0 case, so only kinds 1, 3
            // and 4 produce a mission. For example, create(0, 4, 0) returns null.
            if (group == 4) {
                switch (kind) {
                    case 1: return new org.app.coding.content.course.mission.eyes.EyesGroup6(Level.INTERMEDIATE, Subject.REPEAT_TIMES_INTERMEDIATE);
                    case 3: return new org.bradadex.puzzle.core.game.board.zoo.ZooStageSix(Level.INTERMEDIATE, Subject.REPEAT_TIMES_INTERMEDIATE);
                    case 4: return new org.bradadex.app.core.mission.story.calculator.CalculatorStoryLevel6(Level.INTERMEDIATE, Subject.REPEAT_TIMES_INTERMEDIATE);
                }
            }
            if (group == 5) {
                switch (kind) {
                    case 1: return new org.app.coding.content.course.mission.eyes.EyesGroup7(Level.INTERMEDIATE, Subject.REPEAT_UNTIL_INTERMEDIATE);
                    case 3: return new org.bradadex.puzzle.core.game.board.zoo.ZooStageSeven(Level.INTERMEDIATE, Subject.REPEAT_UNTIL_INTERMEDIATE);
                    case 4: return new org.bradadex.app.core.mission.story.calculator.CalculatorStoryLevel7(Level.INTERMEDIATE, Subject.REPEAT_UNTIL_INTERMEDIATE);
                }
            }
            // Groups 6 and 7 accept only kind 5, a kind that no lower group handles. Each builds a
            // different town mission class with its own INTERMEDIATE subject.
            if (group == 6) {
                if (kind == 5) return new org.a.b.a.b.b.town.TownStory6(Level.INTERMEDIATE, Subject.REPEAT_SUMMARY_INTERMEDIATE);
            }
            if (group == 7) {
                if (kind == 5) return new org.a.b.a.b.b.town.TownStory7(Level.INTERMEDIATE, Subject.CONDITION);
            }
        }
        // This is reached for a nonzero level, a group outside 0 to 7, or a kind with no case in
        // its group.
        return null;
    }
}
