package org.bradadex.game.play.program.mission;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;

/**
 * {@link StageProgress}를 확장하고 정수 값 하나를 추가로 제공하는 미션 기반 클래스.
 */
public abstract class LevelMission extends StageProgress {
    /**
     * {@link StageProgress}와 동일한 인자로 생성.
     *
     * @param engine 미션 수준
     * @param mode   미션 주제
     * @param config 결과 검사기
     */
    protected LevelMission(Level engine, Subject mode, ResultChecker config) {
        // Same construction as TimedMission. The only addition is getHelpButtonImage, which every
        // subclass must supply.
        super(engine, mode, config);
    }

    /**
     * 서브클래스가 정하는 미션 번호를 반환한다.
     *
     * @return 미션 번호
     */
    public abstract int getHelpButtonImage();
}
