/*
 * Drives a left and a right wheel slot toward the centre of a target rectangle, one step per
 * update call. update first turns two sensor slots' readings into a grid cell and a heading in
 * degrees. It then runs a state machine that asks the FrontLed planner for a pair of wheel values
 * and pushes them to the wheels. Callers bind slots with bindPorts, set the grid size and offset,
 * then start a move. A planner method returning null advances the machine, and the final state
 * calls finish, which stops the wheels and notifies the listener; stop and cancel halt without
 * notifying.
 */
package org.lorledor.world;

import android.graphics.Rect;

import org.gardetra.api.Registry;
import org.gardetra.api.Slot;

public final class Navigator {
    /**
     * Normal order is APPROACH, STUCK, FRONT, then SIDE_ALIGN. Modes 2 and 3 jump from APPROACH
     * into an arc state that also ends in SIDE_ALIGN.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_APPROACH = 1;
    private static final int STATE_STUCK = 2;
    private static final int STATE_FRONT = 3;
    private static final int STATE_SIDE_ALIGN = 4;
    private static final int STATE_ARC_LEFT = 5;
    private static final int STATE_ARC_RIGHT = 6;

    private FrontLed planner;

    private int state;
    /**
     * Mode 2 selects ARC_LEFT and mode 3 selects ARC_RIGHT; any other value takes the straight
     * approach. The mode is also handed to the planner.
     */
    private int mode;
    /**
     * Set true only by startMoveWithRange. It lets the run continue into SIDE_ALIGN and the arc
     * states, which otherwise finish at once.
     */
    private boolean hasRange;
    private int range;

    private boolean started;

    /**
     * -1 means no cell has been read yet; APPROACH will not leave its first phase until both
     * coordinates are non-negative.
     */
    private int posX = -1;
    private int posY = -1;
    /**
     * Degrees, -200 until a heading is measured. A new value is written only when the two sensor
     * cells are more than 10 cells apart.
     */
    private int heading = -200;

    private final int[] gridSize = new int[0x2];

    private int goalX = -1;
    private int goalY = -1;

    /**
     * Final heading in degrees, kept from the last startMoveWithRange call; startMove leaves it
     * unchanged.
     */
    private int angleGoal = -200;

    private Slot wheelLeft;
    private Slot wheelRight;
    private Slot headLeft;
    private Slot headRight;

    private int offsetX;
    private int offsetY;
    private Rect targetRect;

    private Finishable listener;

    public Navigator() {
        planner = new FrontLed(this);
    }

    /**
     * Zeroes the wheels only when both are bound, then returns to IDLE and resets the planner, so
     * the next start begins from a fresh plan.
     */
    private void clearState() {
        if ((wheelLeft != null) && (wheelRight != null)) {
            wheelLeft.push(0);
            wheelRight.push(0);
        }

        started = false;
        state = STATE_IDLE;
        planner.reset();
    }

    /**
     * Unlike stop and cancel, this also calls the listener, once per completed move.
     */
    private void finish() {
        stop();

        if (listener != null) {
            listener.onFinished();
        }
    }

    public void stop() {
        clearState();
    }

    public void setGridSize(final int width, final int height) {
        gridSize[0x0] = width;
        gridSize[0x1] = height;
    }

    /**
     * Example: left 10, right 30, top 4, bottom 8 with offset (2, 1) gives goal (22, 7); odd sums
     * are truncated by integer division. With hasRange false the move ends when FRONT runs out.
     */
    public void startMove(final int mode, final Rect targetRect, final int distance) {
        clearState();
        state = STATE_APPROACH;

        this.mode = mode;

        this.range = distance;
        planner.setMode(mode);

        this.targetRect = targetRect;
        goalX = offsetX + ((targetRect.left + targetRect.right) / 0x2);
        goalY = offsetY + ((targetRect.top + targetRect.bottom) / 0x2);
        hasRange = false;
    }

    public void startMoveWithRange(final int mode, final Rect targetRect, final int goalAngle,
            final int distance) {
        clearState();
        state = STATE_APPROACH;

        this.mode = mode;

        this.range = distance;
        planner.setMode(mode);

        this.targetRect = targetRect;
        goalX = offsetX + ((targetRect.left + targetRect.right) / 0x2);
        goalY = offsetY + ((targetRect.top + targetRect.bottom) / 0x2);
        angleGoal = goalAngle;

        hasRange = true;
    }

    public void bindPorts(final Registry registry) {
        // An unrecognized name leaves all four slots as they were (null on a fresh Navigator).
        // update then reads no position and pushes nothing.
        final String serialName = registry.getName();

        if ("kr.robomation.physical.alpha".equals(serialName)) {
            wheelLeft = registry.getSlot(0x100003);
            wheelRight = registry.getSlot(0x100004);
            headLeft = registry.getSlot(0x100011);
            headRight = registry.getSlot(0x100012);
        } else if ("kr.robomation.physical.albert".equals(serialName)) {
            wheelLeft = registry.getSlot(0x200003);
            wheelRight = registry.getSlot(0x200004);
            headLeft = registry.getSlot(0x200011);
            headRight = registry.getSlot(0x200012);
        }
    }

    public void setListener(final Finishable listener) {
        this.listener = listener;
    }

    public void cancel() {
        stop();
    }

    public void setOffset(final int x, final int y) {
        offsetX = x;
        offsetY = y;
    }

    public void update() {
        if ((headLeft != null) && (headRight != null)) {
            final int gridWidth = gridSize[0x0];
            final int gridHeight = gridSize[0x1];

            // Until setGridSize has been given positive values, neither position nor heading is
            // read.
            if ((gridWidth > 0x0) && (gridHeight > 0x0)) {
                // Current grid cell from the first sensor's cell index
                if (headLeft.isActive()) {
                    // capacity() is treated as a 1-based cell number counted row by row, with rows
                    // flipped so y grows upward. Example: width 10, height 10 and value 23 give
                    // index 22, so x is 2 and y is 10 - 2 - 1 = 7. Values of 0 or less, or above
                    // 40000 (0x9c40), are ignored.
                    final int frameLength = headLeft.capacity();

                    if ((frameLength > 0x0) && (frameLength <= 0x9c40)) {
                        final int frameX = (frameLength - 0x1) % gridWidth;
                        final int frameY = gridHeight - ((frameLength - 0x1) / gridWidth) - 0x1;

                        if ((frameX >= 0x0) && (frameX < gridWidth) && (frameY >= 0x0)
                                && (frameY < gridHeight)) {
                            posX = frameX;
                            posY = frameY;
                        }
                    }
                }

                // Heading in degrees from the second sensor's cell towards the first
                if (headRight.isActive()) {
                    final int frameLength = headRight.capacity();

                    // Requires a position from the first sensor, because the heading is measured
                    // relative to that cell.
                    if ((frameLength > 0x0) && (frameLength <= 0x9c40) && (posX >= 0x0)
                            && (posY >= 0x0)) {
                        final int frameX = (frameLength - 0x1) % gridWidth;
                        final int drawY = gridHeight - ((frameLength - 0x1) / gridWidth) - 0x1;

                        if ((frameX >= 0x0) && (frameX < gridWidth) && (drawY >= 0x0)
                                && (drawY < gridHeight)) {
                            final int dx = posX - frameX;
                            final int dy = posY - drawY;

                            // The squared distance must exceed 100, so the cells are more than 10
                            // apart. Example: position (20, 5) and second cell (5, 5) give dx 15,
                            // dy 0 and heading 0, while dx 0, dy 12 gives 90. The result lies
                            // between -180 and 180 and is truncated to int.
                            if (((dx * dx) + (dy * dy)) > 0x64) {
                                heading = (int) (Math.atan2(dy, dx) * 1.8e+2 / 3.14159265);
                            }
                        }
                    }
                }
            }
        }

        switch (state) {
            case (STATE_IDLE): {
                break;
            }
            case (STATE_APPROACH): {
                // A negative goal coordinate ends the move silently: the state becomes IDLE
                // without finish, so the listener is not called.
                if ((goalX < 0x0) || (goalY < 0x0)) {
                    state = STATE_IDLE;
                } else {
                    // Spin in place until a position has been read
                    if (!started) {
                        if ((posX < 0x0) || (posY < 0x0)) {
                            if ((wheelLeft != null) && (wheelRight != null)) {
                                // Opposite speeds of 20 and -20. The break skips the mode checks,
                                // so this repeats on every update until a cell is read.
                                wheelLeft.push(0x14);
                                wheelRight.push(-0x14);
                            }

                            break;
                        } else {
                            started = true;
                        }
                    }

                    // The arc modes skip the straight approach entirely and depend on angleGoal,
                    // so they finish at once unless the move was started with a range.
                    if (mode == 0x2) {
                        state = STATE_ARC_LEFT;
                        break;
                    }

                    if (mode == 0x3) {
                        state = STATE_ARC_RIGHT;
                        break;
                    }

                    final double dx = goalX - posX;
                    final double dy = goalY - posY;
                    // This local shadows the field: it is the bearing to the goal in radians,
                    // while the field angleGoal holds the final heading in degrees.
                    final double angleGoal = Math.atan2(dy, dx);
                    final double currentAngle = Math.toRadians(heading);
                    // A non-null result is a pair of left and right wheel values; null switches to
                    // STUCK, which acts on the next update.
                    final int[] result = planner.plan(currentAngle, angleGoal);

                    if (result != null) {
                        if ((wheelLeft != null) && (wheelRight != null)) {
                            wheelLeft.push(result[0x0]);
                            wheelRight.push(result[0x1]);
                        }
                    } else {
                        state = STATE_STUCK;

                        break;
                    }
                }
                break;
            }
            case (STATE_STUCK): {
                final double currentAngle = Math.toRadians(heading);
                // Gets position, heading, target rectangle, goal and range. A null result moves on
                // to FRONT.
                final int[] result = planner.planPath(posX, posY, currentAngle, targetRect, goalX, goalY, range);

                if (result != null) {
                    if ((wheelLeft != null) && (wheelRight != null)) {
                        wheelLeft.push(result[0x0]);
                        wheelRight.push(result[0x1]);
                    }
                } else {
                    state = STATE_FRONT;
                }
                break;
            }
            case (STATE_FRONT): {
                final double currentAngle = Math.toRadians(heading);
                final int[] result = planner.planFrom(posX, posY, currentAngle, targetRect, goalX, goalY, range);

                if (result != null) {
                    if ((wheelLeft != null) && (wheelRight != null)) {
                        wheelLeft.push(result[0x0]);
                        wheelRight.push(result[0x1]);
                    }
                } else {
                    // Without a range the move is complete here; with one, the robot still has to
                    // turn to angleGoal.
                    if (hasRange) {
                        state = STATE_SIDE_ALIGN;
                    } else {
                        finish();
                    }
                }
                break;
            }
            case (STATE_SIDE_ALIGN): {
                if (!hasRange) {
                    finish();
                    break;
                }

                final double currentAngle = Math.toRadians(heading);
                final double approachAngle = Math.toRadians(angleGoal);
                // Compares the current heading with angleGoal, both in radians. A null result
                // completes the move.
                final int[] result = planner.planAlign(currentAngle, approachAngle);

                if (result != null) {
                    if ((wheelLeft != null) && (wheelRight != null)) {
                        wheelLeft.push(result[0x0]);
                        wheelRight.push(result[0x1]);
                    }
                } else {
                    finish();
                }
                break;
            }
            case (STATE_ARC_LEFT): {
                if (!hasRange) {
                    finish();
                    break;
                }

                final double currentAngle = Math.toRadians(heading);
                final double approachAngle = Math.toRadians(angleGoal);
                // Passes true here and false in ARC_RIGHT; otherwise the two states behave
                // identically, and a null result leads to SIDE_ALIGN.
                final int[] result = planner.planArc(currentAngle, approachAngle, true);

                if (result != null) {
                    if ((wheelLeft != null) && (wheelRight != null)) {
                        wheelLeft.push(result[0x0]);
                        wheelRight.push(result[0x1]);
                    }
                } else {
                    state = STATE_SIDE_ALIGN;
                }
                break;
            }
            case (STATE_ARC_RIGHT): {
                if (!hasRange) {
                    finish();
                    break;
                }

                final double currentAngle = Math.toRadians(heading);
                final double approachAngle = Math.toRadians(angleGoal);
                final int[] result = planner.planArc(currentAngle, approachAngle, false);

                if (result != null) {
                    if ((wheelLeft != null) && (wheelRight != null)) {
                        wheelLeft.push(result[0x0]);
                        wheelRight.push(result[0x1]);
                    }
                } else {
                    state = STATE_SIDE_ALIGN;
                }
                break;
            }
        }
    }
}
