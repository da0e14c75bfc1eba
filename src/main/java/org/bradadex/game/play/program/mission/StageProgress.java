package org.bradadex.game.play.program.mission;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;
import kr.norsalor.android.stack.sound.ResultClipSettings;
import kr.norsalor.android.stack.sound.SoundController;

import org.gardetra.api.Registry;
import org.galvitor.stage.ui.Stage;

/**
 * 모든 미션의 공통 상태(단계 목록, 완료 단계 저장)를 보관하는 추상 클래스.
 */
public abstract class StageProgress {
    /** 미션 수준. */
    private final Level engine;
    /** 미션 주제. */
    private final Subject mode;
    /** 완료 단계를 저장하는 기본 공유 프로퍼티. */
    private SharedPreferences prefs;
    /** 미션에 등록된 단계들. */
    private final ArrayList stages;
    /** 결과 검사기. */
    private final ResultChecker config;

    /** 완료 단계 번호를 저장하는 Preference 키. */
    private String prefKey;
    /** 완료 단계 번호. -1이면 아직 읽지 않았거나 저장된 값 없음. */
    private int savedStage = -1;

    protected StageProgress(Level group, Subject kind, ResultChecker level) {
        stages = new ArrayList();
        engine = group;
        mode = kind;
        config = level;
    }

    /**
     * 수준, 주제, {@link #getStageCount()} 값으로 저장용 프로퍼티 키를 만든다.
     */
    private String buildPrefKey() {
        if (prefKey == null) {
            // Built once on first use from Level, Subject and getStageCount. With a count of 12
            // the key ends in "_12_completed_stage". Later count changes do not change the key.
            prefKey = "preferences_mission_" + engine + "_" + mode + "_" + getStageCount() + "_completed_stage";
        }
        return prefKey;
    }

    /** 기본 공유 프로퍼티 인스턴스를 한 번만 가져와 재사용한다. */
    private SharedPreferences getPrefs(Context ctx) {
        if (prefs == null) {
            // Only the first context passed is used to fetch the preferences. Later contexts are
            // ignored.
            prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        }
        return prefs;
    }

    /**
     * 인덱스에 해당하는 단계를 반환한다.
     *
     * @param index 0부터 시작하는 단계 인덱스
     * @return 단계 또는 null(인덱스 범위 밖인 경우)
     */
    public Stage getStage(int index) {
        Stage stage;
        // An out-of-range index returns null instead of throwing.
        if ((index >= 0) && (index < stages.size())) {
            stage = (Stage) stages.get(index);
        } else {
            stage = null;
        }
        return stage;
    }

    /**
     * {@link #load}에서 호출된다.
     *
     * @param ctx 컨텍스트
     */
    protected abstract void onLoad(Context ctx);

    /**
     * 완료 단계 번호를 저장한다.
     */
    public void saveStage(Context target, int stage) {
        savedStage = stage;
        SharedPreferences.Editor editor = getPrefs(target).edit();
        editor.putInt(buildPrefKey(), stage);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * {@link #onLoad(Context)}를 호출한다.
     */
    public void load(Context resources, ResultClipSettings path, SoundController gravity) {
        // path and gravity are unused here. Mission overrides this to pass them to its player.
        onLoad(resources);
    }

    /**
     * 기본 구현은 아무 일도 하지 않는다.
     */
    public void onEvent(Registry registry) {
    }

    /**
     * 아직 등록되지 않은 단계를 추가한다.
     */
    protected void addStage(Stage stage) {
        // Null and duplicates (by equals) are ignored.
        if ((stage != null) && (!stages.contains(stage))) {
            stages.add(stage);
        }
    }

    /**
     * 저장된 완료 단계 번호를 가져온다. 저장된 값이 없으면 {@code -1}을 돌려준다.
     */
    public int loadStage(Context ctx) {
        // Only a negative cache triggers a read. A missing key, or a saved negative stage, is read
        // again on every call.
        if (savedStage < 0) {
            savedStage = getPrefs(ctx).getInt(buildPrefKey(), -1);
        }
        return savedStage;
    }

    /**
     * 단계 목록을 비운다.
     */
    public void clearStages() {
        stages.clear();
    }

    /** 기본 구현은 아무 일도 하지 않는다. */
    public void onPause() {
    }

    /** 기본 구현은 아무 일도 하지 않는다. */
    public void onResume() {
    }

    /** 기본 구현은 아무 일도 하지 않는다. */
    public void onFinish() {
    }

    /** 미션 수준 반환. */
    public Level getEngine() {
        return engine;
    }

    /** 미션 주제 반환. */
    public Subject getMode() {
        return mode;
    }

    /** 결과 검사기 반환. */
    public ResultChecker getConfig() {
        return config;
    }

    /** 저장 키 생성에 쓰이는 값을 반환한다. */
    public abstract int getStageCount();

    public abstract int getLogoId();

    public abstract int getTitleId();
}
