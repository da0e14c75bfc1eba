/*
 * Base of the stage hierarchy: it keeps two brick lists, builds one board per stage on first use,
 * and answers counts and copies from them. Subclass constructors fill the lists through two
 * methods: addPendingNode feeds attachedNodes and attachNode feeds pendingNodes. countNodes and
 * collectNodeStates read only pendingNodes. getBoard calls the subclass's createBoard once and
 * reuses the result, and countItems caches the board's flat size the same way.
 */
package org.galvitor.stage.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.sound.ResultClipSettings;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.a.b.a.b.a.events.WhenRunClicked;

/**
 * 최상위 스테이지 추상 클래스(사용자 벽돌 노드 관리와 초기화 작업등을 담당)
 * @see LockableStage
 */
public abstract class Stage {
	private BlockContainer currentBoard;

    private final ArrayList attachedNodes = new ArrayList();
    private final ArrayList pendingNodes = new ArrayList();

    /**
     * -1 marks the size as not yet computed; once countItems stores a value of 0 or more, that
     * value is returned and never recomputed.
     */
    private int cachedCount = -1;

	private final int stageId;
    private final int stageType;

    protected Stage(Context context, int id, int difficulty) {
	    this.stageId = id;
        this.stageType = difficulty;
    }

    public int applySuccess(ResultClipSettings resultClips){
        // Registers the success clip under key 19 and returns that same key; ScoredStage overrides
        // this with 20.
        resultClips.register(19, R.raw.success);
        return 19;
    }

    public void reset() {
    }

    public void addOptionalLevels(SelectionListener list) {
    }

    protected void addPendingNode(Brick label) {
        // Null and a brick already in the list are both ignored, so each brick appears at most
        // once, as judged by contains and therefore equals.
        if (label != null && !attachedNodes.contains(label)) {
            attachedNodes.add(label);
        }
    }

    public void setLocked(boolean flag) {
    }

    public void onStageCleared() {
    }

    //맨 처음 실행 블럭을 고정된 상태로 추가
    protected void addDefaultNodes(Context context) {
        Brick whenRun = WhenRunClicked.create(context);
        // The start brick is fixed at (30, 20) and disabled before it joins pendingNodes.
        whenRun.setX(30); whenRun.setY(20); whenRun.setEnabled(false);
        attachNode(whenRun);
    }

    public void addLevels(SelectionListener list) {
    }

    protected void attachNode(Brick label) {
        if (label != null && !pendingNodes.contains(label)) {
            pendingNodes.add(label);
        }
    }

    public int countItems(Context context) {
        if (cachedCount < 0)
            cachedCount = getBoard(context).getFlatSize();

        return cachedCount;
    }

    protected abstract BlockContainer createBoard(Context context);

    public BlockContainer getBoard(Context context) {
        if (currentBoard == null)
            currentBoard = createBoard(context);

        return currentBoard;
    }

    public int getStageId() {
        return this.stageId;
    }

    public int getStageType() {
        return this.stageType;
    }

    public ArrayList getAttachedNodes() {
        return this.attachedNodes;
    }

    public int getIntroRes() {
        return 0;
    }

    public abstract int getDescriptionId();

    public int countNodes() {
        // Starts from the list size, adds each brick's countAll and subtracts one for every
        // BlockSequence; a list holding one BlockSequence whose countAll is n gives 1 + n - 1 = n.
        int sb = pendingNodes.size();
        Iterator iterator = pendingNodes.iterator();

        while (iterator.hasNext()) {
            Brick label = (Brick) iterator.next();
            sb += label.countAll();

            if (label instanceof BlockSequence)
                --sb;
        }

        return sb;
    }

    public ArrayList collectNodeStates() {
        ArrayList result = new ArrayList();
        Iterator iterator = pendingNodes.iterator();

        while (iterator.hasNext()) {
            Brick label = (Brick) iterator.next();
            // Collects the result of copy() for each brick, in pendingNodes order.
            result.add(label.copy());
        }

        return result;
    }
}
