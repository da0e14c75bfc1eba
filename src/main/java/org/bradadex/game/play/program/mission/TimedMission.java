package org.bradadex.game.play.program.mission;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

/**
 * {@link StageProgress}를 그대로 확장하는 미션 기반 클래스.
 */
public abstract class TimedMission extends StageProgress {
    /**
     * {@link StageProgress}와 동일한 인자로 생성.
     *
     * @param group 미션 수준
     * @param kind  미션 주제
     * @param level 결과 검사기
     */
    protected TimedMission(Level group, Subject kind, ResultChecker level) {
        // Adds nothing to StageProgress. All stage and save state lives in the superclass.
        super(group, kind, level);
    }
}
