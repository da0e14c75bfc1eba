package org.bradadex.game.play.program.mission;

import android.content.Context;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;
import kr.norsalor.android.stack.sound.ResultClipSettings;
import kr.norsalor.android.stack.sound.SoundController;

import org.gardetra.api.Registry;
import org.lorledor.world.Navigator;

/**
 * {@link Player}로 수행되는 미션의 기본 클래스.
 *
 * <p>이동 로직은 {@link Player}에게 위임한다.</p>
 */
public abstract class Mission extends TimedMission {
    /** 이동/회전을 담당하는 플레이어. */
    private Player player;
    /** 플레이어 이동을 통지받는 내비게이터. */
    private Navigator stepPath;

    protected Mission(Level group, Subject kind, Player pref, ResultChecker level) {
        super(group, kind, level);
        player = pref;
    }

    /** 플레이어를 반환한다. */
    protected Player getPlayer() {
        return player;
    }

    /** 상위와 플레이어 모두 로드 처리를 수행한다. */
    @Override
    public void load(Context ctx, ResultClipSettings path, SoundController preference) {
        super.load(ctx, path, preference);
        // The superclass runs onLoad first, then the player attaches. The player's load clears its
        // parent.
        player.load(ctx, path, preference);
    }

    /** 내비게이터에 레지스트리를 연결한다. */
    @Override
    public void onEvent(Registry bus) {
        // setStepPath must run before onEvent and onFinish, since stepPath is used without a null
        // check.
        stepPath.bindPorts(bus);
    }

    /**
     * 내비게이터를 저장하고 플레이어의 리스너로 연결한다.
     *
     * @param path 이동을 통지받을 내비게이터
     */
    protected void setStepPath(Navigator path) {
        stepPath = path;
        // The player registers itself on the navigator, so navigator callbacks reach the player.
        player.setListener(path);
    }

    /** 단계 목록을 비우고 플레이어를 해제한다. */
    @Override
    public void clearStages() {
        super.clearStages();
        // Also clears the player's poses and sound controller and cancels the navigator move. load
        // must run again before new commands.
        player.onDetach();
    }

    @Override
    public void onPause() {
        // onPause pauses the move sound, and onResume resumes it.
        player.onEnter();
    }

    @Override
    public void onResume() {
        player.onExit();
    }

    @Override
    public void onFinish() {
        stepPath.update();
    }
}
