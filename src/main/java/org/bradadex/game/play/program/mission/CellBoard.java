package org.bradadex.game.play.program.mission;

import android.graphics.Rect;

import java.util.ArrayList;

import org.caltevan.blocks.script.syntax.ScriptSyntax;

/**
 * 한 미션의 격자(map) 데이터와 셀 동작을 묶어 제공하는 보드 추상 클래스.
 *
 * <p>
 * 서브클래스는 셀 목록, 열려 있는 위치, 특정 위치 사각형 등을 제공한다.
 * </p>
 */
public abstract class CellBoard {
    /** 보드가 생성한 셀 목록 캐시 */
    private ArrayList cells;

    /**
     * 서브클래스에서 사용할 생성자.
     */
    protected CellBoard() {
    }

    /**
     * 지정 인덱스에 대한 값을 반환한다.
     *
     * @param cellIndex 셀 인덱스
     * @return 서브클래스가 정한 값
     */
    public abstract int sizeOf(int cellIndex);

    /**
     * 셀 인덱스에 대응하는 설명 문자열을 만든다.
     *
     * @param syntax    문자열 생성에 쓰는 스크립트 구문
     * @param cellIndex 설명할 셀 인덱스
     * @return 셀 설명 문자열
     */
    public abstract String describeCell(ScriptSyntax syntax, int cellIndex);

    /**
     * 보드에서 사용할 셀 목록을 구성한다.
     *
     * @return 구성된 셀 목록
     */
    protected abstract ArrayList buildCells();

    /**
     * 주어진 격자 좌표로 이동할 수 있는지 확인한다.
     *
     * @param x 격자 x 좌표
     * @param y 격자 y 좌표
     * @return 해당 위치가 열려 있으면 true
     */
    protected abstract boolean isOpen(int x, int y);

    /**
     * 지정 인덱스에 대한 값을 반환한다.
     *
     * @param cellIndex 셀 인덱스
     * @return 서브클래스가 정한 값
     */
    public abstract int rowOf(int cellIndex);

    /**
     * 주어진 격자 좌표에 해당하는 화면 사각형 영역을 반환한다.
     *
     * @param col 격자 x 좌표
     * @param row 격자 y 좌표
     * @return 해당 셀이 차지하는 {@link android.graphics.Rect} 영역
     */
    protected abstract Rect boundsAt(int col, int row);

    /** 보드의 셀 목록을 반환한다(최초 호출 시 생성). */
    public ArrayList getCells() {
        // Built on the first call and cached. Later calls return the same list, so changes a
        // caller makes to it persist. If buildCells returns null, it is called again next time.
        if (cells == null) {
            cells = buildCells();
        }
        return cells;
    }
}
