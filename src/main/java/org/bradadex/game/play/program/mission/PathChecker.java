package org.bradadex.game.play.program.mission;

import java.util.ArrayList;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.Brick;
import org.prisarex.core.control.LoopBlock;

/**
 * 경로 기반 미션용 검사기.
 */
public final class PathChecker extends StepChecker {
    /**
     * 블록 컨테이너를 검사해 결과 코드를 반환한다.
     */
    @Override
    public int check(BlockContainer container, ArrayList out) {
        int result = 0;
        // -7 when getBlockCount is 0. Otherwise -5 for a LoopBlock, -6 for any other brick, and 0
        // when there is no brick. out is cleared only in that branch.
        if (container.getBlockCount() == 0) {
            result = -7;
        } else {
            out.clear();
            Brick brick = container.getBrick();
            if (brick != null) {
                Brick copy = brick.copy();
                copy.setVisible(false);
                out.add(copy);
                result = brick instanceof LoopBlock ? -5 : -6;
            }
        }
        return result;
    }
}
