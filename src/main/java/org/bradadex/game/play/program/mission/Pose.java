/*
 * Holds a mutable grid cell and a facing angle, and compares two poses field by field.
 */
package org.bradadex.game.play.program.mission;

public final class Pose {
    public int x, y, angle;

    public Pose(int x, int y, int angle) {
        this.x = x; this.y = y; this.angle = angle;
    }

    /** 위치/방향이 같으면 true 반환. */
    boolean matches(Pose other) {
        // A null pose never matches, so Player treats a missing current pose as not being at the
        // start.
        if (other == null) return false;
        if (this == other) return true;
        return (x == other.x) && (y == other.y) && (angle == other.angle);
    }
}
