package org.bradadex.game.play.program.mission;

/**
 * 레벨 번호와 플래그를 묶은 값 객체.
 */
public final class LevelState {
    /** 레벨 번호. */
    private final int level;
    /** 생성 시 지정한 플래그. */
    private boolean unlocked;

    /**
     * 레벨 상태를 생성한다.
     *
     * @param level    레벨 번호
     * @param unlocked 플래그 값
     */
    public LevelState(int level, boolean unlocked) {
        // The level is fixed at construction; there is no setter.
        this.level = level;
        this.unlocked = unlocked;
    }

    /**
     * 레벨 번호를 반환한다.
     *
     * @return 레벨 번호
     */
    public int getLevel() {
        return level;
    }
}
