/*
 * Describes a fixed 5x5 zoo board: which grid cells are open, which open cells carry an entrance
 * or animal id (2 to 10, with 1 for a plain open cell), where each cell is drawn, and the
 * drawable, English name and string resource for each id. validCells and buildCells hold the same
 * layout, while isOpen and boundsAt index the [y][x] tables directly, so all of them must change
 * together; ZooMoveRules also hard-codes the grid position of each id from 2 to 10.
 */
package org.bradadex.puzzle.core.game.board.zoo;

import android.graphics.Rect;

import java.util.ArrayList;

import kr.norsalor.android.stack.mini.school.R;

import org.bradadex.game.play.program.mission.LevelState;
import org.bradadex.game.play.program.mission.CellBoard;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class ZooBlockLevel extends CellBoard
{
	// Block id per cell, indexed [y][x]; 0 marks a closed cell.
	private static final int[][] validCells = {{ 2, 3, 4, 1, 5 },
	                                           { 6, 1, 1, 7, 0 },
	                                           { 0, 1, 1, 1, 1 },
	                                           { 0, 1, 8, 0, 9 },
	                                           { 0, 0,10, 1, 1 }};
	/**
	 * Rectangle for each cell, indexed [y][x] like validCells, each 17 units square; column lefts
	 * are 13, 33, 52, 72 and 92, and row 0 has the largest top value (122), falling by 19 or 20
	 * per row to 43 at row 4.
	 */
	private static final Rect cellBounds[][] =
	{{ new Rect(13, 122,  30,  139), new Rect(33, 122,  50,  139), new Rect(52, 122,  69,  139), new Rect(72, 122,  89,  139), new Rect(92, 122,  109, 139) },
	 { new Rect(13, 102,  30,  119), new Rect(33, 102,  50,  119), new Rect(52, 102,  69,  119), new Rect(72, 102,  89,  119), new Rect(92, 102,  109, 119) },
	 { new Rect(13, 82,   30,  99),  new Rect(33, 82,   50,  99),  new Rect(52, 82,   69,  99),  new Rect(72, 82,   89,  99),  new Rect(92, 82,   109, 99)  },
	 { new Rect(13, 63,   30,  80),  new Rect(33, 63,   50,  80),  new Rect(52, 63,   69,  80),  new Rect(72, 63,   89,  80),  new Rect(92, 63,   109, 80)  },
	 { new Rect(13, 43,   30,  60),  new Rect(33, 43,   50,  60),  new Rect(52, 43,   69,  60),  new Rect(72, 43,   89,  60),  new Rect(92, 43,   109, 60)  }};
	/**
	 * One (x, y) point per cell, near the centre of the cellBounds rectangle at the same indices;
	 * for example, [0][0] = (22, 130) lies inside Rect(13, 122, 30, 139).
	 */
	private static final int[][][] startPositions =
	{{{ 22,  130 }, { 42,  130 }, { 61,  130 }, { 81,  130 }, { 101, 130 }},
	 {{ 22,  110 }, { 42,  110 }, { 61,  110 }, { 81,  110 }, { 101, 110 }},
	 {{ 22,  90 }, { 42,   90 }, { 61,  90 }, { 81,   90 }, { 101, 90 }},
	 { { 22, 71, }, { 42,  71  }, { 61,  71  }, { 81,  71  }, { 101, 71 }},
	 { { 22, 51, }, { 42,  51  }, { 61,  51  }, { 81,  51  }, { 101, 51 }}};


	/**
	 * Maps an id to its drawable resource; ids 0 and 1, and any id not listed, give 0.
	 */
	@Override
	public int sizeOf(int block)
	{
		int icon = 0;
		
		switch (block)
		{
			case 2:
				icon = R.drawable.ic_block_zoo_home;
				break;
			case 4:
				icon = R.drawable.ic_block_zoo_monkey;
				break;
			case 10:
				icon = R.drawable.ic_block_zoo_penguin;
				break;
			case 5:
				icon = R.drawable.ic_block_zoo_parrot;
				break;
			case 8:
				icon = R.drawable.ic_block_zoo_bear;
				break;
			case 6:
				icon = R.drawable.ic_block_zoo_lion;
				break;
			case 7:
				icon = R.drawable.ic_block_zoo_goat;
				break;
			case 9:
				icon = R.drawable.ic_block_zoo_puppy;
				break;
			case 3:
				icon = R.drawable.ic_block_zoo_elephant;
				break;

			default:
				break;
		}
		
		return icon;
	}

	/**
	 * Returns the English name for ids 2 to 10, and the empty string for 0, 1 or any unlisted id.
	 */
	@Override
	public String describeCell(ScriptSyntax sc, int block)
	{
		String name = "";
		
		switch (block)
		{
			case 2:
				name = "entrance";
				break;
			case 4:
				name = "monkey";
				break;
			case 10:
				name = "penguin";
				break;
			case 5:
				name = "parrot";
				break;
			case 8:
				name = "bear";
				break;
			case 6:
				name = "lion";
				break;
			case 7:
				name = "goat";
				break;
			case 9:
				name = "puppy";
				break;
			case 3:
				name = "elephant";
				break;
			default:
				break;
		}
		
		return name;
	}
	
	/**
	 * Returns 25 states in row-major order, so the state for (x, y) sits at index y*5 + x; for
	 * example, the bear id 8 at (2, 3) is index 17. The flag is true exactly for ids 2 to 10 and
	 * false for 0 and 1.
	 */
	@Override
	protected ArrayList<LevelState> buildCells()
	{
		new ArrayList<LevelState>();
		ArrayList<LevelState> cells = new ArrayList<LevelState>();
		
		cells.add(new LevelState(2, true));
		cells.add(new LevelState(3, true));
		cells.add(new LevelState(4, true));
		cells.add(new LevelState(1, false));
		cells.add(new LevelState(5, true));

		cells.add(new LevelState(6, true));
		cells.add(new LevelState(1, false));
		cells.add(new LevelState(1, false));
		cells.add(new LevelState(7, true));
		cells.add(new LevelState(0, false));

		cells.add(new LevelState(0, false));
		cells.add(new LevelState(1, false));
		cells.add(new LevelState(1, false));
		cells.add(new LevelState(1, false));
		cells.add(new LevelState(1, false));

		cells.add(new LevelState(0, false));
		cells.add(new LevelState(1, false));
		cells.add(new LevelState(8, true));
		cells.add(new LevelState(0, false));
		cells.add(new LevelState(9, true));

		cells.add(new LevelState(0, false));
		cells.add(new LevelState(0, false));
		cells.add(new LevelState(10, true));
		cells.add(new LevelState(1, false));
		cells.add(new LevelState(1, false));
		return cells;
	}

	@Override
	protected boolean isOpen(int x, int y)
	{
 		// The range checks run first, and && stops early, so validCells is never indexed out of
 		// bounds; for example, (4, 1) is in range, but validCells[1][4] is 0, so that cell is
 		// closed.
 		return 0 <= x && x <= 4 &&
 				  0 <= y && y <= 4 &&
 				  validCells[y][x] != 0;
	}

	/**
	 * Maps an id to its string resource, and gives 0 for any other id.
	 */
	@Override
	public int rowOf(int block)
	{
		int id = 0;
		
		switch (block)
		{
			case (4):
				id = R.string.zoo_monkey;
				break;
			case (10):
				id = R.string.zoo_penguin;
				break;
			case (5):
				id = R.string.zoo_parrot;
				break;
			case (2):
				id = R.string.zoo_home;
				break;
			case (8):
				id = R.string.zoo_bear;
				break;
			case (6):
				id = R.string.zoo_lion;
				break;
			case (7):
				id = R.string.zoo_goat;
				break;
			case (9):
				id = R.string.zoo_puppy;
				break;
			case (3):
				id = R.string.zoo_elephant;
				break;
			default:
				break;
		}
		
		return id;
	}

	/**
	 * There is no range check here: x and y must both lie in 0..4, or the array access throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	protected Rect boundsAt(int x, int y)
	{
		return cellBounds[y][x];
	}
}
