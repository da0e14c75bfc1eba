/*
 * Stage that hands reset, lock and clear events to a Player and judges a solution from that
 * player's target index. The two row values and the required value are fixed when the stage is
 * built; setLocked passes the rows on to the player, and isSolved compares the target index with
 * the required value.
 */
package org.galvitor.stage.ui;

import android.content.Context;

import org.caltevan.blocks.script.model.BlockContainer;
import org.bradadex.game.play.program.mission.Player;

/**
 * 플레이어를 사용하는 스테이지 추상 클래스(잠금과 정답 판정을 관리)
 */
public abstract class LockableStage extends StageBase {
    private final Player player;

    private final int firstRow;
    private final int secondRow;
    private final int requiredValue;

    protected LockableStage(Context context, int id, int difficulty, Player controller, int firstRow, int secondRow, int requiredValue) {
        super(context, id, difficulty);

        this.player = controller;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.requiredValue = requiredValue;
    }

    /**
     * Passes the index straight to the player's turnRight and returns whatever it gives back.
     */
    public int getValueAt(int index) {
        return player.turnRight(index);
    }

    @Override
    public void reset() {
        player.restart();
    }

    @Override
    public void setLocked(boolean locked) {
        player.reset(firstRow, secondRow, locked);
    }

    public boolean isSolved(BlockContainer label) {
        // True only when all three conditions hold: the target index equals requiredValue, the
        // player is not finished, and the container holds exactly one block.
        return (player.getTargetIndex() == requiredValue) && !player.isFinished() && (label.getBlockCount() == 1);
    }

    @Override
    public void onStageCleared() {
        player.reset();
    }

    public Player getController() {
        return player;
    }

    public int getFirstRow() {
        return firstRow;
    }

    public int getSecondRow() {
        return secondRow;
    }

    public int getRequiredValue() {
        return requiredValue;
    }

    public abstract int getNodeType();
}
