/*
 * Describes a fixed 7-column by 5-row town grid for a cell-based mission: which cells can be
 * entered, which hold a numbered landmark, and where each cell sits in pixels. The passable,
 * positions and cellBounds tables are all indexed [row][column], and buildCells lists the same
 * types row by row, so a cell's list index is row * 7 + column. Landmark types 2 to 9 are mapped
 * by describeCell, sizeOf and rowOf to an English name, a drawable id and a string id. Types 0 and
 * 1 get an empty name and id 0.
 */
package org.a.b.a.b.b.town;

import android.graphics.Rect;

import java.util.ArrayList;

import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.bradadex.game.play.program.mission.CellBoard;
import org.bradadex.game.play.program.mission.LevelState;

public final class TownBoard extends CellBoard {

    // Cell type at each grid position, row by row; 0 means the cell cannot be entered.
    private static final int[][] passable = new int[][] {
        {0, 0, 0, 3, 0, 0, 4},
        {5, 1, 1, 1, 1, 1, 6},
        {0, 0, 1, 2, 1, 1, 1},
        {7, 1, 1, 1, 1, 8, 1},
        {0, 0, 0, 9, 1, 0, 0},
    };
    
    /**
     * Pixel point per cell, indexed [row][column]. Each pair is the rounded-down centre of the
     * matching cellBounds rectangle: row 0, column 0 is (30, 130), inside Rect(22, 122, 39, 139)
     * whose centre is (30.5, 130.5). Row 0 has the largest y value.
     */
    private static final int[][][] positions = new int[][][] {
        {{30, 130}, {49, 130}, {69, 130}, {89, 130}, {108, 130}, {128, 130}, {148, 130}},
        {{30, 110}, {49, 110}, {69, 110}, {89, 110}, {108, 110}, {128, 110}, {148, 110}},
        {{30, 91}, {49, 91}, {69, 91}, {89, 91}, {108, 91}, {128, 91}, {148, 91}},
        {{30, 71}, {49, 71}, {69, 71}, {89, 71}, {108, 71}, {128, 71}, {148, 71}},
        {{30, 51}, {49, 51}, {69, 51}, {89, 51}, {108, 51}, {128, 51}, {148, 51}},
    };

    /**
     * x is the column and y the row. The range checks run first, so coordinates off the grid
     * return false instead of indexing past the table. For example, (3, 2) reads passable[2][3] =
     * 2 and is open, (0, 0) reads 0 and is closed, and (7, 0) is rejected before any lookup.
     */
    @Override protected boolean isOpen(int x, int y) {
        return(x >= 0 && x <= 6 && y >= 0 && y <= 4 && passable[y][x] != 0);
    }

    /**
     * Returns 35 LevelState entries in row-major order matching passable, so entry index = row * 7
     * + column; home (row 2, column 3) is entry 17. The first argument repeats the passable value,
     * and the flag is true exactly for types 2 to 9 and false for 0 and 1. Changing the map means
     * editing this list and passable in step.
     */
    @Override protected ArrayList buildCells() {
        new ArrayList();
        ArrayList cells = new ArrayList();
        
        cells.add(new LevelState(0, false));
        cells.add(new LevelState(0, false));
        cells.add(new LevelState(0, false));
        cells.add(new LevelState(3, true));
        cells.add(new LevelState(0, false));
        cells.add(new LevelState(0, false));
        cells.add(new LevelState(4, true));
        
        cells.add(new LevelState(5, true));
        cells.add(new LevelState(1, false));
        cells.add(new LevelState(1, false));
        cells.add(new LevelState(1, false));
        cells.add(new LevelState(1, false));
        cells.add(new LevelState(1, false));
        cells.add(new LevelState(6, true));
        
        cells.add(new LevelState(0, false));
        cells.add(new LevelState(0, false));
        cells.add(new LevelState(1, false));
        cells.add(new LevelState(2, true));
        cells.add(new LevelState(1, false));
        cells.add(new LevelState(1, false));
        cells.add(new LevelState(1, false));
        
        cells.add(new LevelState(7, true));
        cells.add(new LevelState(1, false));
        cells.add(new LevelState(1, false));
        cells.add(new LevelState(1, false));
        cells.add(new LevelState(1, false));
        cells.add(new LevelState(8, true));
        cells.add(new LevelState(1, false));
        
        cells.add(new LevelState(0, false));
        cells.add(new LevelState(0, false));
        cells.add(new LevelState(0, false));
        cells.add(new LevelState(9, true));
        cells.add(new LevelState(1, false));
        cells.add(new LevelState(0, false));
        cells.add(new LevelState(0, false));
        
        return(cells);
    }
    
    /**
     * Reads the rectangle straight from cellBounds with no range check, so x must be 0 to 6 and y
     * 0 to 4. Any other value throws ArrayIndexOutOfBoundsException.
     */
    @Override protected Rect boundsAt(int x, int y) {
        return(cellBounds[y][x]);
    }
    
    /**
     * Types 0, 1 and any unlisted value fall to the default and return an empty string, never
     * null.
     */
    @Override public String describeCell(ScriptSyntax syntax, int cell) {
        String name;
        
        switch(cell) {
        case 3:
            name = "store";
            break;
            
        case 4:
            name = "hospital";
            break;
            
        case 5:
            name = "post office";
            break;
            
        case 6:
            name = "bank";
            break;
            
        case 7:
            name = "police station";
            break;
            
        case 8:
            name = "school";
            break;
            
        case 9:
            name = "fire station";
            break;
            
        case 2:
            name = "home";
            break;
            
        default:
            name = "";
        }
        
        return(name);
    }
    
    /**
     * Returns the drawable resource id for landmark types 2 to 9, and 0 for road cells, blocked
     * cells and any other value.
     */
    @Override public int sizeOf(int cell)
    {
        int id;
        
        switch(cell) {
        case 2:
            id = R.drawable.ic_block_town_home;
            break;
            
        case 3:
            id = R.drawable.ic_block_town_store;
            break;
            
        case 4:
            id = R.drawable.ic_block_town_hospital;
            break;
            
        case 5:
            id = R.drawable.ic_block_town_post_office;
            break;
            
        case 6:
            id = R.drawable.ic_block_town_bank;
            break;
            
        case 7:
            id = R.drawable.ic_block_town_police_station;
            break;
            
        case 8:
            id = R.drawable.ic_block_town_school;
            break;
            
        case 9:
            id = R.drawable.ic_block_town_fire_station;
            break;
            
        default:
            id = 0;
        }
        
        return(id);
    }
    
    /**
     * Uses the same cases as sizeOf, but yields the string resource id of the landmark's name, or
     * 0 when the type has no landmark.
     */
    @Override public int rowOf(int cell)
    {
        int id;
        
        switch(cell) {
        case 2:
            id = R.string.town_home;
            break;
            
        case 3:
            id = R.string.town_store;
            break;
            
        case 4:
            id = R.string.town_hospital;
            break;
            
        case 5:
            id = R.string.town_post_office;
            break;
            
        case 6:
            id = R.string.town_bank;
            break;
            
        case 7:
            id = R.string.town_police_station;
            break;
            
        case 8:
            id = R.string.town_school;
            break;
            
        case 9:
            id = R.string.town_fire_station;
            break;
            
        default:
            id = 0;
        }
        
        return(id);
    }
    
    /**
     * Rectangles per cell, indexed [row][column], each 17 by 17 pixels as Rect(left, top, right,
     * bottom). Column left edges step by 19 or 20 pixels from 22 to 140. Row tops fall from 122
     * for row 0 to 43 for row 4.
     */
    private static final Rect cellBounds[][] = new Rect[][] {
        {new Rect(22, 122, 39, 139), new Rect(41, 122, 58, 139), new Rect(61, 122, 78, 139), new Rect(81, 122, 98, 139), new Rect(100, 122, 117, 139), new Rect(120, 122, 137, 139), new Rect(140, 122, 157, 139)},
        {new Rect(22, 102, 39, 119), new Rect(41, 102, 58, 119), new Rect(61, 102, 78, 119), new Rect(81, 102, 98, 119), new Rect(100, 102, 117, 119), new Rect(120, 102, 137, 119), new Rect(140, 102, 157, 119)},
        {new Rect(22, 83, 39, 100), new Rect(41, 83, 58, 100), new Rect(61, 83, 78, 100), new Rect(81, 83, 98, 100), new Rect(100, 83, 117, 100), new Rect(120, 83, 137, 100), new Rect(140, 83, 157, 100)},
        {new Rect(22, 63, 39, 80), new Rect(41, 63, 58, 80), new Rect(61, 63, 78, 80), new Rect(81, 63, 98, 80), new Rect(100, 63, 117, 80), new Rect(120, 63, 137, 80), new Rect(140, 63, 157, 80)},
        {new Rect(22, 43, 39, 60), new Rect(41, 43, 58, 60), new Rect(61, 43, 78, 60), new Rect(81, 43, 98, 60), new Rect(100, 43, 117, 60), new Rect(120, 43, 137, 60), new Rect(140, 43, 157, 60)},
    };
}
