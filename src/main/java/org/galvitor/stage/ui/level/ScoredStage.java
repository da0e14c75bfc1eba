/*
 * Ties a calculator stage to a CalculatorStage game and a target level. Reset, lock and clear
 * events go straight to the game, and isSolved compares the game's selection with the level.
 */
package org.galvitor.stage.ui.level;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.sound.ResultClipSettings;

import org.caltevan.blocks.script.model.BlockContainer;
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;
import org.galvitor.stage.ui.TitledStage;

/**
 * 계산기 보드의 목표값으로 정답을 판정하는 스테이지
 *
 * @see TitledStage
 */
public abstract class ScoredStage extends TitledStage {
    private final CalculatorStage game;
    private final int level;

    protected ScoredStage(Context context, int id, int difficulty, CalculatorStage game, int level) {
        super(context, id, difficulty);

        this.game = game;
        this.level = level;
    }

    @Override
    public int applySuccess(ResultClipSettings resultClips) {
        // Registers clip key 20 with success2 and returns that key, in place of Stage's 19.
        resultClips.register(20, R.raw.success2);
        return 20;
    }

    @Override
    public void reset() {
        game.restart();
    }

    @Override
    public void setLocked(boolean locked) {
        game.resetSelection(locked);
    }

    public boolean isSolved(BlockContainer label) {
        // Example: with level 6, the check passes only when getSelected returns 6, the game is not
        // finished and the container holds exactly one block.
        return (game.getSelected() == level) && !game.isFinished() && (label.getBlockCount() == 1);
    }

    @Override
    public void onStageCleared() {
        game.reset();
    }

    @Override
    public CalculatorStage getBoardStage() {
        return this.game;
    }
}
