package org.bradadex.game.play.program.mission;

/**
 * 플레이어 이동 완료를 통지받는 콜백.
 */
public interface MoveListener {
    /**
     * 플레이어가 새 좌표에 도착했을 때 호출된다.
     */
    void onMove(int idxX, int idxY, int dir);
}
