package org.bradadex.game.play.program.mission;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.Brick;
import org.prisarex.core.control.LoopBlock;
import org.galvitor.stage.ui.Stage;

/**
 * 코드 블록 컨테이너가 단계의 정답과 맞는지 판정하는 검사기.
 */
public class ResultChecker extends StepChecker {
    /** 누락 블록 검사에 재사용하는 정답 블록 목록. */
    private final SparseArray results;

    /**
     * 기본 생성자.
     */
    public ResultChecker() {
        // collectDiffs refills this same SparseArray on every call.
        results = new SparseArray();
    }

    /**
     * 코드가 단계의 정답과 맞으면 0을, 아니면 {@link #collectDiffs}의 결과를 반환한다.
     *
     * @param ctx      컨텍스트
     * @param client   대상 단계
     * @param sdk      검사할 코드 컨테이너
     * @param messages 누락 블록을 담을 목록
     * @return 결과 코드
     */
    public int checkWithContext(Context ctx, Stage client, BlockContainer sdk, ArrayList messages) {
        // Returns 0 only when the board matches the code; otherwise the missing-brick codes apply.
        if (client.getBoard(ctx).sameBlocks(sdk)) {
            return 0;
        }
        return collectDiffs(ctx, client, sdk, messages);
    }

    /**
     * 코드 컨테이너를 기본 규칙으로 검사한다.
     */
    @Override
    public int check(BlockContainer container, ArrayList out) {
        int result = 0;
        // Here getBlockCount must be 1, unlike PathChecker, which rejects only 0. The order is
        // -8, then -7 for flat size 1, then -5 loop, -6 other brick, 0 no brick.
        if (container.getBlockCount() != 1) {
            result = -8;
        } else if (container.getFlatSize() == 1) {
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

    /**
     * 정답 블록 중 코드에 없는 블록을 모으고 결과 코드를 반환한다.
     *
     * @param ctx    컨텍스트
     * @param client 대상 단계
     * @param act    검사할 코드 컨테이너
     * @param output 누락 블록을 담을 목록
     * @return 누락 블록이 있으면 -4, 없으면 크기 비교에 따라 -1/-2/-3
     */
    protected int collectDiffs(Context ctx, Stage client, BlockContainer act, ArrayList output) {
        SparseArray diffs = results;
        client.getBoard(ctx).collectInto(diffs);
        output.clear();
        int size = diffs.size();
        for (int i = 0; i < size; i++) {
            // A key counts as present if hasAnyBlock finds it. Only absent ones are copied, hidden
            // and reported.
            if (act.hasAnyBlock(diffs.keyAt(i))) {
                continue;
            }
            Brick brick = ((Brick) diffs.valueAt(i)).copy();
            brick.setVisible(false);
            output.add(brick);
        }
        if (output.isEmpty()) {
            int expected = client.countItems(ctx);
            int succeed = act.getFlatSize();
            // With no missing bricks, the flat size is compared with countItems. With expected 5:
            // 7 gives -1, 3 gives -2, and 5 gives -3.
            return succeed > expected ? -1 : (succeed < expected ? -2 : -3);
        }
        return -4;
    }
}
