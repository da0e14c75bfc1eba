/*
 * Checks the Zoo (5 by 5) and Town (7 by 5) maps against their move rules. checkMap walks every
 * cell of a rules object's board and compares each cell's level code with three things: whether
 * the board is open there, how landmarks are placed and looked up, and the drawn bounds. The
 * second test loads the Town rules and drives them by reset, moves and onFinished. After each
 * settled step it reads whether the robot may go on and whether the run has ended.
 */
package org.bradadex.game.play.program.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;
import java.util.List;
import kr.norsalor.android.stack.sound.SoundController;
import org.a.b.a.b.b.town.TownBoard;
import org.a.b.a.b.b.town.TownPathRules;
import org.bradadex.puzzle.core.game.board.zoo.ZooBlockLevel;
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Zoo and Town maps: cells, landmarks, mat bounds and the moves they allow. */
@RunWith(RobolectricTestRunner.class)
public class MapBoardRulesTest {

    /**
     * Each map cell the help dialog draws is open exactly where the board lets the robot in, each
     * landmark's code places the robot on it and is found there again, and the cells lie on the
     * mat in order, apart.
     */
    private static void checkMap(Player rules, int width, int height) {
        CellBoard board = rules.getBoard();
        List<?> cells = board.getCells();
        assertEquals(width * height, cells.size());
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Cells are listed row by row, so on the 7-wide Town map (2,1) is entry 9. Code 0
                // marks a closed cell, 1 an open cell with no landmark, and 2 and up a landmark
                // code.
                int code = ((LevelState) cells.get(y * width + x)).getLevel();
                String at = x + "," + y;
                assertEquals(at, code != 0, board.isOpen(x, y));
                Pose here = new Pose(x, y, 90);
                if (code >= 2) {
                    Pose placed = rules.placeAt(code, 90);
                    assertEquals(at, x, placed.x);
                    assertEquals(at, y, placed.y);
                    assertEquals(at, code, rules.targetCell(here));
                } else {
                    assertEquals(at, -1, rules.targetCell(here));
                }
                // Cells never touch: each lies strictly right of its left neighbour. Row y-1 lies
                // below row y on screen, since its top is greater than this row's bottom in
                // Android's downward y.
                Rect bounds = board.boundsAt(x, y);
                if (x > 0) {
                    assertTrue(at, board.boundsAt(x - 1, y).right < bounds.left);
                }
                if (y > 0) {
                    assertTrue(at, board.boundsAt(x, y - 1).top > bounds.bottom);
                }
            }
        }
        // The cells just outside the grid on each side are closed, and a null pose has no target.
        assertFalse(board.isOpen(-1, 0) || board.isOpen(width, 0) || board.isOpen(0, -1)
                || board.isOpen(0, height));
        assertEquals(-1, rules.targetCell(null));
    }

    @Test
    public void mapsAgreeWithTheirRules() {
        checkMap(new ZooMoveRules(new ZooBlockLevel()), 5, 5);
        checkMap(new TownPathRules(new TownBoard()), 7, 5);
    }

    @Test
    public void closedCellsAndTheMapEdgeStopTheRobotAndFailTheRun() {
        Context context = RuntimeEnvironment.getApplication();
        TownPathRules rules = new TownPathRules(new TownBoard());
        rules.load(context, null, new SoundController(context));
        // At the police station facing west: the mat edge ahead, closed cells left and right.
        rules.reset(7, 180, true);
        // onFinished follows each reset and move before the state is read; after a reset on
        // landmark 7 the run counts as complete and the target is 7.
        rules.onFinished();
        assertTrue(rules.isComplete());
        assertEquals(7, rules.getTargetIndex());
        assertFalse(rules.canStepForward() || rules.canTurnLeft() || rules.canTurnRight());
        // Stepping into the mat edge ends the run at once, before any onFinished, and leaves the
        // robot on landmark 7.
        rules.moveForward();
        assertTrue(rules.isFinished());
        assertEquals(7, rules.getTargetIndex());
        // Facing east the road is open; the step lands on a road cell, no landmark.
        rules.reset(7, 0, true);
        rules.onFinished();
        assertFalse(rules.isFinished());
        assertTrue(rules.canStepForward());
        rules.moveForward();
        rules.onFinished();
        // -1 means the robot stands on a cell with no landmark code.
        assertEquals(-1, rules.getTargetIndex());
        // One more step east, then a left turn faces the open (2,2).
        rules.moveForward();
        rules.onFinished();
        // moveBackward acts as a left turn in these rules: facing east, it turns the robot to face
        // (2,2). So two steps east of landmark 7 put it at (2,3), and north lowers y.
        rules.moveBackward();
        rules.onFinished();
        assertTrue(rules.canStepForward());
        rules.moveForward();
        rules.onFinished();
        // At (2,2) facing north: (2,1) ahead is open, (1,2) on the left is closed.
        assertTrue(rules.canStepForward());
        assertFalse(rules.canTurnLeft());
        // Turning left there and stepping into it fails the run.
        rules.moveBackward();
        rules.onFinished();
        // Forward after that turn tries the closed (1,2) and finishes the run.
        rules.moveForward();
        assertTrue(rules.isFinished());
    }
}
