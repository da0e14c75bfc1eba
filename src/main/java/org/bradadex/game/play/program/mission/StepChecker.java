package org.bradadex.game.play.program.mission;

import java.util.ArrayList;

import org.caltevan.blocks.script.model.BlockContainer;

/**
 * 코드 블록 컨테이너를 검사해 결과 코드를 돌려주는 검사기 기반 클래스.
 */
public abstract class StepChecker {
    /**
     * 블록 컨테이너를 검사한다.
     *
     * @param container 검사할 코드 블록
     * @param out       결과 블록을 담을 목록
     * @return 결과 코드
     */
    public abstract int check(BlockContainer container, ArrayList out);
}
