package org.bradadex.game.play.program.mission;

import android.content.Context;
import android.graphics.Rect;

import kr.norsalor.android.stack.sound.MusicPlayer;
import kr.norsalor.android.stack.sound.ResultClipSettings;
import kr.norsalor.android.stack.sound.SoundController;

import org.caltevan.blocks.script.syntax.ScriptSyntax;

/**
 * 격자 위에서 한 칸 이동, 회전, 이동 가능 여부 판정을 담당하는 플레이어 추상 클래스.
 */
public abstract class Player extends MissionController {
    /** 이동과 위치 판정에 사용하는 보드. */
    private final CellBoard board;
    /** 이동 중 사운드 컨트롤러에 넘기는 재생기. */
    private final MusicPlayer stepListener;
    /** 리셋 시점의 시작 좌표/방향. */
    private Pose startPose;
    /** 현재 플레이어가 위치한 좌표/방향. */
    private Pose currentPose;
    /** 진행 중인 이동이 도착할 좌표/방향. */
    private Pose targetPose;
    /** 이동 사운드를 제어하는 컨트롤러. */
    private SoundController soundPlayer;
    /** 이동 완료를 통지받는 리스너. */
    private MoveListener moveListener;
    /** 인접 셀 좌표 계산에 재사용하는 2칸 버퍼. */
    private final int[] angleBuffer = new int[2];
    /** 시작 위치로 돌아간 뒤 이어서 수행할 명령 값(0이면 없음). */
    private int pendingSteps;

    /** 이어서 수행할 명령이 통지할 이동 유형. */
    private int pendingDirection;

    /** 이동 사운드가 재생 중인지 여부. */
    private boolean moving;

    /** {@link #restart()}로 다시 시작되었는지 여부. */
    private boolean paused;

    /**
     * soundPlayer is set only by load. load must therefore run before any move, restart, reset or
     * onUpdate, which use it without a null check.
     */
    protected Player(CellBoard engine, MusicPlayer mode) {
        board = engine;
        stepListener = mode;
    }

    /** 현재 방향 기준 한쪽 옆 셀 좌표를 구한다. */
    private int[] leftCell() {
        // At angle 0, forward is col+1, so this side is row-1. An angle outside -90/0/90/180
        // returns the current cell.
        Pose pose = currentPose;
        if (pose == null) {
            return null;
        }
        int col = pose.x;
        int row = pose.y;
        switch (pose.angle) {
            case -90:
                col++;
                break;
            case 0:
                row--;
                break;
            case 90:
                col--;
                break;
            case 180:
                row++;
                break;
            default:
                break;
        }
        // leftCell, rightCell and forwardCell all return the shared angleBuffer, so the next call
        // overwrites the result.
        angleBuffer[0] = col;
        angleBuffer[1] = row;
        return angleBuffer;
    }

    /** 현재 방향 기준 반대쪽 옆 셀 좌표를 구한다. */
    private int[] rightCell() {
        // Mirror of leftCell: at angle 0 this is row+1.
        Pose pose = currentPose;
        if (pose == null) {
            return null;
        }
        int col = pose.x;
        int row = pose.y;
        switch (pose.angle) {
            case -90:
                col--;
                break;
            case 0:
                row++;
                break;
            case 90:
                col++;
                break;
            case 180:
                row--;
                break;
            default:
                break;
        }
        angleBuffer[0] = col;
        angleBuffer[1] = row;
        return angleBuffer;
    }

    /** 목표 좌표의 영역을 구해 이동을 통지한다. */
    private void notifyTarget(int post, boolean mode, int label) {
        // With no target, nothing is notified. Turns use notifyStep with the target angle. Forward
        // steps use notifyMove with directionCode.
        if (targetPose != null) {
            Pose pose = targetPose;
            Rect rect = board.boundsAt(pose.x, pose.y);
            if (mode) {
                notifyStep(post, rect, pose.angle, label);
            } else {
                notifyMove(post, rect, label);
            }
        }
    }

    /** 좌표가 있고 보드에서 열려 있는 칸인지 검사. */
    private boolean canMoveTo(int[] slot) {
        return slot != null && board.isOpen(slot[0], slot[1]);
    }

    /**
     * 이동/회전 명령을 처리한다. 아직 시작 위치에 있지 않으면 먼저 시작 위치로 보낸다.
     *
     * @param dir 통지할 이동 유형
     * @param len 명령 값(1: 전진, 2/3: 회전)
     */
    private void scheduleMove(int dir, int len) {
        // Command 0 is ignored and leaves any pending command in place.
        if (len == 0) {
            return;
        }
        // Stored so that onFinished can replay the command once the player reaches the start.
        pendingDirection = dir;
        pendingSteps = len;
        int level = getCount();
        // Counts are 0 idle, 1 travelling to start, 2 ready, 3 command moving. At 2 or 3 the
        // command starts from currentPose, which changes only in onFinished.
        if (level >= 2) {
            Pose pose = nextPose(len);
            // A blocked or missing next pose marks the mission finished and sends no move. The
            // count is left unchanged.
            if (!isPoseOpen(pose)) {
                markFinished();
                return;
            }
            targetPose = pose;
            setCount(3);
            if (len == 1) {
                // directionCode reads currentPose, which is the pose before the step.
                notifyTarget(dir, false, directionCode());
            } else {
                notifyTarget(dir, true, 0);
            }
        } else if (level != 1) {
            targetPose = startPose;
            setCount(1);
            if (soundPlayer.isMusicEnabled()) {
                startMoving();
            }
            notifyTarget(0, true, 0);
        }
    }

    private boolean isPoseOpen(Pose pose) {
        return pose != null && board.isOpen(pose.x, pose.y);
    }

    private Pose nextPose(int stepType) {
        Pose pose = currentPose;
        if (pose == null) {
            return null;
        }
        int x = pose.x;
        int y = pose.y;
        int ang = pose.angle;

        switch (stepType) {
            case 1:
                int[] c = forwardCell();
                if (c==null) return null;
                x=c[0]; y=c[1];
                break;
            // Angles stay in -90, 0, 90, 180. For example, 180 + 90 = 270 becomes -90, and -90 -
            // 90 = -180 becomes 180. Any other stepType keeps the pose.
            case 2: ang += 90; if (ang>180) ang-=360; break;
            case 3: ang -= 90; if (ang<-179) ang+=360; break;
        }
        return new Pose(x,y,ang);
    }

    /** 이동 사운드 재생을 시작한다. */
    private void startMoving() {
        moving = true;
        soundPlayer.load(stepListener);
        soundPlayer.play(stepListener);
    }

    /** 이동 사운드 재생을 멈춘다. */
    private void stopMoving() {
        moving = false;
        soundPlayer.stop(stepListener);
    }

    /**
     * 현재 방향으로 한 칸 앞 셀 좌표를 계산한다.
     *
     * @return 2원소 배열 또는 null(현재 위치 없음)
     */
    private int[] forwardCell() {
        Pose pose = currentPose;
        if (pose == null) {
            return null;
        }
        int col = pose.x;
        int row = pose.y;
        switch (pose.angle) {
            case -90:
                row++;
                break;
            case 0:
                col++;
                break;
            case 90:
                row--;
                break;
            case 180:
                col--;
                break;
            default:
                break;
        }
        angleBuffer[0] = col;
        angleBuffer[1] = row;
        return angleBuffer;
    }

    /**
     * 현재 방향을 전진 통지용 코드로 바꾼다: -90=4, 0=2, 90=3, 180=1, 그 외 0.
     */
    private int directionCode() {
        Pose pose = currentPose;
        if (pose == null) {
            return 0;
        }
        switch (pose.angle) {
            case -90:
                return 4;
            case 0:
                return 2;
            case 90:
                return 3;
            case 180:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * 좌표/방향을 보드의 셀 인덱스로 변환한다.
     *
     * @param pose 변환할 좌표/방향
     * @return 셀 인덱스
     */
    protected abstract int targetCell(Pose pose);

    /**
     * 인덱스가 가리키는 셀 설명을 반환한다.
     *
     * @param syntax 문자열 생성에 쓰는 스크립트 구문
     * @param index  질의할 셀 인덱스
     * @return 설명 문자열
     */
    public String describe(ScriptSyntax syntax, int index) {
        return board.describeCell(syntax, index);
    }

    /** 주어진 두 값으로 시작 좌표/방향을 만든다. */
    protected abstract Pose placeAt(int row, int col);

    /** 이동 사운드가 재생 중이면 일시 정지한다. */
    @Override
    protected void onEnter() {
        if (moving) {
            soundPlayer.pause(stepListener);
        }
    }

    /**
     * 시작 좌표를 설정하고 상태를 초기화한다.
     *
     * @param cellIndex   시작 좌표 계산에 쓰는 첫 번째 값
     * @param cell        시작 좌표 계산에 쓰는 두 번째 값
     * @param resetTarget 현재 좌표도 초기화할지 여부
     */
    public void reset(int cellIndex, int cell, boolean resetTarget) {
        // With resetTarget false, currentPose is kept. If it already equals the new start,
        // onUpdate marks the player ready without moving.
        paused = false;
        pendingSteps = 0;
        startPose = placeAt(cellIndex, cell);
        if (resetTarget) {
            currentPose = null;
        }
        targetPose = null;
        // The move listener is dropped and must be set again after this reset. Unlike reset(), the
        // sound is not stopped.
        moveListener = null;
        super.resetState();
    }

    /**
     * 컨트롤러를 부착하고 사운드 컨트롤러를 보관한다.
     *
     * @param mode  실행 컨텍스트
     * @param music 사용하지 않음
     * @param freq  사운드 컨트롤러
     */
    protected void load(Context mode, ResultClipSettings music, SoundController freq) {
        // onAttach clears the parent, so setParent has to come after load.
        super.onAttach(mode);
        soundPlayer = freq;

    }

    /**
     * 이동 완료 시 알림을 받을 리스너를 설정한다.
     *
     * @param moveTracker 이동 완료 알림 대상
     */
    public void setMoveListener(MoveListener moveTracker) {
        moveListener = moveTracker;
    }

    /**
     * 보드의 {@link CellBoard#sizeOf(int)} 값을 반환한다.
     */
    public int turnLeft(int index) {
        return board.sizeOf(index);
    }

    /** 이동 사운드가 재생 중이면 다시 재생한다. */
    @Override
    protected void onExit() {
        if (moving) {
            soundPlayer.resume(stepListener);
        }
    }

    /**
     * 보드의 {@link CellBoard#rowOf(int)} 값을 반환한다.
     */
    public int turnRight(int maxTurns) {
        return board.rowOf(maxTurns);
    }

    /** 컨트롤러 상태와 참조를 모두 해제한다. */
    @Override
    protected void onDetach() {
        super.onDetach();
        startPose = null;
        currentPose = null;
        targetPose = null;
        moveListener = null;
        soundPlayer = null;
        moving = false;
    }

    /**
     * 대기 중인 명령을 비우고, 이동 중이 아니면 이동 사운드를 시작한 뒤 다시 시작한다.
     */
    @Override
    public void restart() {
        // paused makes onFinished keep the sound playing after the player reaches the start.
        paused = true;
        pendingSteps = 0;
        int level = getCount();
        // Counts 1 and 3 already have a move running, so the sound is started only in the other
        // states.
        if ((level != 1) && (level != 3) && soundPlayer.isMusicEnabled()) {
            startMoving();
        }
        super.restart();
    }

    /**
     * 현재/목표 좌표를 비우고 이동 사운드를 멈춘 뒤 초기화한다.
     */
    @Override
    public void reset() {
        paused = false;
        pendingSteps = 0;
        currentPose = null;
        targetPose = null;
        stopMoving();
        super.reset();
    }

    /**
     * 시작 위치에 있으면 준비 상태로, 아니면 시작 위치로 이동시킨다.
     */
    @Override
    protected void onUpdate() {
        if (startPose != null) {
            // A null currentPose never matches, so after a reset the player always travels back to
            // the start. A null startPose does nothing.
            if (startPose.matches(currentPose)) {
                setCount(2);
            } else if (getCount() != 1) {
                targetPose = startPose;
                setCount(1);
                if (soundPlayer.isMusicEnabled()) {
                    startMoving();
                }
                notifyTarget(0, true, 0);
            }
        }
    }

    /** 현재 좌표의 셀 인덱스를 반환한다. */
    public int getTargetIndex() {
        // currentPose is null before the first arrival, and targetCell receives it as is.
        return targetCell(currentPose);
    }

    /** 한 칸 전진 명령을 처리한다. */
    public void moveForward() {
        scheduleMove(0, 1);
    }

    /** 방향을 +90도 돌리는 명령을 처리한다. */
    public void moveBackward() {
        scheduleMove(2, 2);
    }

    /** 방향을 -90도 돌리는 명령을 처리한다. */
    public void turnAround() {
        scheduleMove(3, 3);
    }

    /** 현재 사용 중인 보드를 반환한다. */
    public CellBoard getBoard() {
        return board;
    }

    /**
     * 이동이 끝났을 때 현재 좌표를 갱신하고 다음 단계를 진행한다.
     */
    @Override
    public void onFinished() {
        flushDirty();
        // The target becomes the current pose only here, when the navigator reports the move done.
        currentPose = targetPose;
        int level = getCount();
        if (level == 1) {
            if (pendingSteps == 0) {
                setCount(2);
                if (!paused) {
                    stopMoving();
                }
            } else {
                // Any count of 2 or more makes scheduleMove run the stored command from the start
                // instead of returning there again.
                setCount(3);
                scheduleMove(pendingDirection, pendingSteps);
            }
            return;
        }
        if (level == 3) {
            // Only command moves (count 3) report coordinates and tick the parent. Arrival at the
            // start does not.
            if ((moveListener != null) && (currentPose != null)) {
                Pose cell = currentPose;
                moveListener.onMove(cell.x, cell.y, cell.angle);
            }
            notifyParent();
        }
    }

    /** 정면 한 칸으로 이동 가능 여부. */
    public boolean canStepForward() {
        return canMoveTo(forwardCell());
    }

    /** 한쪽 옆 칸으로 이동 가능 여부. */
    public boolean canTurnLeft() {
        return canMoveTo(leftCell());
    }

    /** 반대쪽 옆 칸으로 이동 가능 여부. */
    public boolean canTurnRight() {
        return canMoveTo(rightCell());
    }
}
