/*
 * Moves a player over the ZooBlockLevel grid, converting between grid poses and the ids 2 to 10 of
 * the entrance and animal cells. targetCell and placeAt hard-code the same positions as validCells
 * and are inverses of each other for those ids.
 */
package org.bradadex.puzzle.core.game.board.zoo;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.sound.MusicPlayer;

import org.bradadex.game.play.program.mission.CellBoard;
import org.bradadex.game.play.program.mission.Player;
import org.bradadex.game.play.program.mission.Pose;

public final class ZooMoveRules extends Player
{


	/**
	 * Passes the board on to Player together with a MusicPlayer obtained for the chuchu raw
	 * resource.
	 */
	public ZooMoveRules(CellBoard board)
	{
		super(board, MusicPlayer.obtain(5, R.raw.chuchu, true));
	}

	// Block id at the given grid position, or -1 if there is none.
	@Override
	protected int targetCell(Pose pos)
	{
		// Plain open cells (id 1), closed cells, all of row 2 and a null pose leave -1; for
		// example, (x 2, y 3) gives 8, as validCells[3][2] does.
		int cell = -1;
		
		if (pos != null)
		{
			int x = pos.x;
			
			switch (pos.y)
			{
				case (0):
					switch (x)
					{
						case (0):
							cell = 2;
							break;
						case (1):
							cell = 3;
							break;
						case (2):
							cell = 4;
							break;
						case (4):
							cell = 5;
							break;
						default:
							break;
					}
					break;
				case (1):
					switch (x)
					{
						case (0):
							cell = 6;
							break;
						case (3):
							cell = 7;
							break;
						default:
							break;
					}
					break;
				case (3):
					switch (x)
					{
						case (2):
							cell = 8;
							break;
						case (4):
							cell = 9;
							break;
						default:
							break;
					}
					break;
				case (4):
					switch (x)
					{
						case (2):
							cell = 10;
							break;
						default:
							break;
					}
					break;

				default:
					break;
			}
		}
		
		return cell;
	}


	@Override
	protected Pose placeAt(int cell, int angle)
	{
		// An id outside 2 to 10 leaves the pose at (-1, -1) with the given angle; for example, 10
		// gives (2, 4), which targetCell maps back to 10.
		int x = -1, y = -1;
		
		switch (cell)
		{
			case (2):
				y = 0;
				x = 0;
				break;
			case (8):
				y = 3;
				x = 2;
				break;
			case (3):
				y = 0;
				x = 1;
				break;
			case (6):
				y = 1;
				x = 0;
				break;
			case (7):
				y = 1;
				x = 3;
				break;
			case (4):
				y = 0;
				x = 2;
				break;
			case (5):
				y = 0;
				x = 4;
				break;
			case (10):
				y = 4;
				x = 2;
				break;
			case (9):
				y = 3;
				x = 4;
				break;

			default:
				break;
		}
		
		return new Pose(x, y, angle);
	}

}
