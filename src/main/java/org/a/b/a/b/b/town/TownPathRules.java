/*
 * Player for the town grid that converts between landmark cell types and grid coordinates. placeAt
 * turns a type and a direction into a Pose on that landmark's column and row. targetCell reads a
 * Pose back into the landmark type standing there. Both use the same coordinates as the passable
 * table in TownBoard, so moving a landmark means editing all three in step.
 */
package org.a.b.a.b.b.town;

import kr.norsalor.android.stack.sound.MusicPlayer;
import kr.norsalor.android.stack.mini.school.R;

import org.bradadex.game.play.program.mission.CellBoard;
import org.bradadex.game.play.program.mission.Player;
import org.bradadex.game.play.program.mission.Pose;

public final class TownPathRules extends Player {

    /**
     * Hands the board to the Player base class together with the object MusicPlayer.obtain returns
     * for R.raw.circus.
     */
    public TownPathRules(CellBoard board) {
        super(
            board,
            MusicPlayer.obtain(6, R.raw.circus, true)
        );
    }

    /**
     * The direction passes through unchanged. Type 2 gives (3, 2), matching passable[2][3] = 2.
     * Types 0, 1 and unlisted values give (-1, -1), an off-grid pose that TownBoard.isOpen reports
     * as closed.
     */
    @Override protected Pose placeAt(int cell, int direction) {
        int x, y;
        
        switch(cell) {
        case 3:
            x = 3;
            y = 0;
            break;
            
        case 4:
            x = 6;
            y = 0;
            break;
            
        case 5:
            x = 0;
            y = 1;
            break;
            
        case 6:
            x = 6;
            y = 1;
            break;
            
        case 7:
            x = 0;
            y = 3;
            break;
            
        case 8:
            x = 5;
            y = 3;
            break;
            
        case 9:
            x = 3;
            y = 4;
            break;
            
        case 2:
            x = 3;
            y = 2;
            break;
            
        default:
            x = y = -1;
        }
        
        return(new Pose(x, y, direction));
    }

    /**
     * Inverse of placeAt, switching first on the column and then on the row: (5, 3) gives 8 and
     * (3, 2) gives 2. A null pose, a road cell such as (1, 1), or any coordinate without a
     * landmark yields -1. The pose's direction never affects the result.
     */
    @Override protected int targetCell(Pose pose) {
        int cell;
        if(pose == null) cell = -1;
        else {
            int x = pose.x;
            int y = pose.y;
        
            switch(x) {
            case 3:
                switch(y) {
                case 2:
                    cell = 2;
                    break;
            
                case 0:
                    cell = 3;
                    break;
            
                case 4:
                    cell = 9;
                    break;
            
                default:
                    cell = -1;
                }
                break;
            
            case 6:
                switch(y) {
                case 0:
                    cell = 4;
                    break;
            
                case 1:
                    cell = 6;
                    break;
            
                default:
                    cell = -1;
                }
                break;
            
            case 0:
                switch(y) {
                case 1:
                    cell = 5;
                    break;
            
                case 3:
                    cell = 7;
                    break;
                    
                default:
                    cell = -1;
                }
                break;
                    
            case 5:
                switch(y) {
                case 3:
                    cell = 8;
                    break;
            
                default:
                    cell = -1;
                }
                break;
                    
            default:
                cell = -1;
            }
        }
        
        return(cell);
    }
}
