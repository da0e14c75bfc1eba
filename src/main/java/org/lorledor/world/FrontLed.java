/*
 * Every plan method returns either a two-element {left, right} wheel array or null, and null marks
 * the end of the current phase. Angle errors are folded into the range (-π, π] by normalize. The
 * robot then either turns on the spot, at a speed scaled by the error, or, inside drive, steers in
 * proportion within a 60-degree band. The mode field is the only state: it flips which side leads
 * and the sign of the forward speed, and reset sets it back to forward.
 */
package org.lorledor.world;

import android.graphics.Rect;

/**
 * Path planner of the Navigator: turns the mat position and heading into left and right wheel
 * values, or null when the current phase is done. Angles are radians, 0 = east (+x), counter-
 * clockwise positive (+y north). Mode 0 drives forward, mode 1 in reverse (the back leads), modes
 * 2 and 3 turn left and right in an arc. Direction codes of a move: 1 west, 2 east, 3 north,
 * 4 south, 0 none.
 */
final class FrontLed {
    /**
     * Errors within this band, about 0.105 rad, count as aligned.
     */
    private static final double ANGLE_TOLERANCE = Math.toRadians(6);
    /**
     * Past this error drive stops steering and turns on the spot instead; inside it, steering
     * grows linearly up to the full speed.
     */
    private static final double STEER_LIMIT = Math.toRadians(60);
    private static final int DRIVE_SPEED = 40;
    private static final int CENTRE_SPEED = 20;
    private static final int TURN_SPEED = 30;
    /**
     * This floor keeps small errors moving the wheels; 10 degrees would otherwise give round(30 ×
     * 0.111) = 3, which is raised to 10.
     */
    private static final int MIN_TURN_SPEED = 10;
    /** Distance from the goal centre at which the final centring stops. */
    private static final int CENTRE_MARGIN = 1;

    private final Navigator navigator;
    private int mode;

    FrontLed(Navigator navigator) {
        this.navigator = navigator;
    }

    void reset() {
        mode = 0;
    }

    void setMode(int mode) {
        this.mode = mode;
    }

    /** Turns on the spot until the leading side (the back in mode 1) faces the goal. */
    int[] plan(double current, double bearing) {
        return turnTo(leading(current), bearing);
    }

    /** Drives toward the goal; null once the robot is within the target rectangle along its way. */
    int[] planPath(int x, int y, double current, Rect target, int goalX, int goalY, int direction) {
        // The margin is half the target size but at least 1: a 10-wide target gives 5, while a
        // 1-wide target gives 0 from the division, raised to 1.
        int marginX = Math.max(CENTRE_MARGIN, target.width() / 2);
        int marginY = Math.max(CENTRE_MARGIN, target.height() / 2);
        // When a direction is given, the check is one-sided, so overshooting the goal still counts
        // as arrived.
        if (arrived(x, y, goalX, goalY, direction, marginX, marginY)) {
            return null;
        }
        return drive(x, y, current, goalX, goalY, DRIVE_SPEED);
    }

    /** Final centring on the goal point at low speed; null once centred or just past it. */
    int[] planFrom(int x, int y, double current, Rect target, int goalX, int goalY, int direction) {
        if (arrived(x, y, goalX, goalY, direction, CENTRE_MARGIN, CENTRE_MARGIN)) {
            return null;
        }
        // Past the goal along the leading direction: stop rather than turn back for a unit or two.
        double lead = leading(current);
        // This is the dot product of the goal offset with the leading unit vector, and a positive
        // value means the goal is still ahead; for example, leading east (0) with the goal 3 units
        // west gives -3, so the robot stops.
        double along = (goalX - x) * Math.cos(lead) + (goalY - y) * Math.sin(lead);
        if (along <= 0) {
            return null;
        }
        return drive(x, y, current, goalX, goalY, CENTRE_SPEED);
    }

    /** Turns on the spot to the given heading. */
    int[] planAlign(double current, double goal) {
        return turnTo(current, goal);
    }

    /** Turns in the given direction (left = counter-clockwise) until the goal heading is reached. */
    int[] planArc(double current, double goal, boolean left) {
        double error = normalize(goal - current);
        // For right turns the sign is flipped, so remaining stays positive while the goal lies
        // ahead in the turn direction. A negative value means the turn has overshot, which also
        // ends the phase.
        double remaining = left ? error : -error;
        if (remaining <= ANGLE_TOLERANCE) {
            return null;
        }
        // For example, 45 degrees remaining gives speed 15, so a left arc sends {-11, 15}, because
        // -45/4 truncates to -11.
        int speed = turnSpeed(remaining);
        // The inner wheel runs backward at three quarters of the speed: a tight arc that keeps the
        // robot close to its cell centre.
        return left ? new int[] { -speed * 3 / 4, speed } : new int[] { speed, -speed * 3 / 4 };
    }

    private int[] turnTo(double current, double goal) {
        double error = normalize(goal - current);
        if (Math.abs(error) <= ANGLE_TOLERANCE) {
            return null;
        }
        int speed = turnSpeed(Math.abs(error));
        // A positive error means the goal is counter-clockwise, so the left wheel reverses while
        // the right drives forward; 90 degrees off gives {-30, 30}.
        return (error > 0) ? new int[] { -speed, speed } : new int[] { speed, -speed };
    }

    private int[] drive(int x, int y, double current, int goalX, int goalY, int speed) {
        // atan2 takes y first, so the bearing uses the same east-zero, counter-clockwise
        // convention as the heading.
        double bearing = Math.atan2(goalY - y, goalX - x);
        double error = normalize(bearing - leading(current));
        // Far off course (e.g. overshot): turn on the spot first.
        if (Math.abs(error) > STEER_LIMIT) {
            return turnTo(leading(current), bearing);
        }
        // For example, speed 40 with 30 degrees of error gives steer round(40 × 0.5) = 20, so mode
        // 0 sends {20, 60}; in mode 1 the base is -40, which gives {-60, -20}.
        int steer = (int) Math.round(speed * error / STEER_LIMIT);
        int base = (mode == 1) ? -speed : speed;
        return new int[] { base - steer, base + steer };
    }

    private boolean arrived(int x, int y, int goalX, int goalY, int direction, int marginX, int marginY) {
        switch (direction) {
            case 1:
                return x <= goalX + marginX;
            case 2:
                return x >= goalX - marginX;
            case 3:
                return y >= goalY - marginY;
            case 4:
                return y <= goalY + marginY;
            default:
                // With no direction, both axes must be within their margins, which forms a box
                // around the goal.
                return Math.abs(x - goalX) <= marginX && Math.abs(y - goalY) <= marginY;
        }
    }

    private double leading(double current) {
        // In reverse the back leads, so the heading is turned half a circle; a robot facing east
        // (0) has a leading angle of π.
        return (mode == 1) ? normalize(current + Math.PI) : current;
    }

    private static int turnSpeed(double error) {
        // The speed scales linearly up to a quarter turn: π/4 gives 15, and anything from π/2 up
        // gives the full 30.
        int speed = (int) Math.round(TURN_SPEED * Math.min(1.0, error / (Math.PI / 2)));
        return Math.max(MIN_TURN_SPEED, speed);
    }

    private static double normalize(double angle) {
        // Each pass adds or subtracts one full turn, so 3π/2 becomes -π/2 and exactly -π becomes
        // π.
        while (angle > Math.PI) {
            angle -= 2 * Math.PI;
        }
        while (angle <= -Math.PI) {
            angle += 2 * Math.PI;
        }
        return angle;
    }
}
