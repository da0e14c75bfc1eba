package org.bradadex.game.play.program.mission;

import android.content.Context;
import android.graphics.Rect;

import org.lorledor.world.Finishable;
import org.lorledor.world.Navigator;

/** 이동 기반 미션에서 공통으로 쓰이는 단계 처리 기반 클래스. */
public abstract class MissionController implements Finishable {
    /** 현재 진행 상태 값(2 이상이면 완료로 본다). */
    private int count;
    /** 리스너에 통지한 이동이 아직 멈추지 않았는지 여부. */
    private boolean dirty;
    /** 이동을 통지할 내비게이터. */
    private Navigator listener;
    /** {@link #notifyParent()} 시 알릴 상위 대상. */
    private Finishable parent;
    /** {@link #markFinished()}로 표시되는 종료 여부. */
    private boolean finished;

    /** 파생 클래스가 필요하면 재정의한다. 기본 구현은 아무 일도 하지 않는다. */
    protected void onEnter() {
    }

    /**
     * 현재 진행 상태 값을 지정한다.
     *
     * @param level 새 상태 값
     */
    protected void setCount(int level) {
        count = level;
    }

    /**
     * 이동을 외부 리스너에 통지한다.
     *
     * @param kind   이동 유형
     * @param rect   도착 위치 영역
     * @param target 유형별 부가 정보
     */
    protected void notifyMove(int kind, Rect rect, int target) {
        if (listener != null) {
            listener.startMove(kind, rect, target);
            // dirty is set only when a listener exists. It tells flushDirty that the navigator has
            // a move that still needs stop.
            dirty = true;
        }
    }

    /**
     * 방향 정보를 포함한 이동을 외부 리스너에 통지한다.
     *
     * @param kind   이동 유형
     * @param rect   도착 위치 영역
     * @param target 도착 방향
     * @param level  부가 정보
     */
    protected void notifyStep(int kind, Rect rect, int target, int level) {
        if (listener != null) {
            listener.startMoveWithRange(kind, rect, target, level);
            dirty = true;
        }
    }

    /**
     * 컨트롤러가 부착되었을 때 초기값을 설정한다.
     *
     * @param host 실행 컨텍스트
     */
    protected void onAttach(Context host) {
        parent = null;
        dirty = false;
    }

    /**
     * 이동을 통지받을 내비게이터를 설정하고, 내비게이터에 이 컨트롤러를 등록한다.
     *
     * @param target 컨트롤러가 알려줄 대상
     */
    protected void setListener(Navigator target) {
        if (target != null) {
            listener = target;
            // Registers this controller as the navigator's listener. A null target leaves the
            // previous listener in place.
            target.setListener(this);
        }
    }

    /**
     * 상위 대상을 설정한다.
     *
     * @param parent {@link #notifyParent()} 시 호출할 대상
     */
    public void setParent(Finishable parent) {
        this.parent = parent;
    }

    /** 파생 클래스가 필요하면 재정의한다. 기본 구현은 아무 일도 하지 않는다. */
    protected void onExit() {
    }

    /** 컨트롤러가 해제될 때 호출된다. */
    protected void onDetach() {
        parent = null;
        dirty = false;
        if (listener != null) {
            // The listener reference is kept. dirty is already false, so a later flushDirty will
            // not call stop.
            listener.cancel();
        }
    }

    /**
     * 상태를 초기화한다(종료 플래그/상태 값).
     */
    protected void resetState() {
        count = 0;
        finished = false;
        // Stops any outstanding move before onUpdate, which may start a new one.
        flushDirty();
        onUpdate();
    }

    /** 종료 플래그를 해제하고 상태를 갱신한다. */
    public void restart() {
        finished = false;
        // Unlike reset, the count and any outstanding move are kept.
        onUpdate();
    }

    /** 상태 값을 0으로 되돌리고 상태를 갱신한다. */
    public void reset() {
        count = 0;
        finished = false;
        flushDirty();
        onUpdate();
    }

    /**
     * 현재 진행 상태 값을 반환한다.
     *
     * @return 상태 값
     */
    protected int getCount() {
        return count;
    }

    /** 초기화/재시작 시 내부 상태를 갱신한다. */
    protected abstract void onUpdate();

    /** 통지한 이동이 남아 있으면 리스너의 이동을 멈춘다. */
    protected void flushDirty() {
        if (dirty && listener != null) {
            dirty = false;
            listener.stop();
        }
    }

    /**
     * 진행 상태가 완료 이상인지 여부.
     *
     * @return 상태 값이 2 이상이면 true
     */
    public boolean isComplete() {
        // A count of 3 also counts as complete.
        return count >= 2;
    }

    /**
     * 종료 표시 여부.
     *
     * @return 종료로 표시되었으면 true
     */
    public boolean isFinished() {
        return finished;
    }

    /** 종료 상태로 표시한다. */
    protected void markFinished() {
        finished = true;
    }

    @Override
    public void onFinished() {
        // The base tick only stops an outstanding move. An override must call flushDirty itself,
        // or dirty stays set.
        flushDirty();
    }

    /** 상위 대상에 틱 신호를 전달한다. */
    public void notifyParent() {
        if (parent != null) {
            parent.onFinished();
        }
    }
}
