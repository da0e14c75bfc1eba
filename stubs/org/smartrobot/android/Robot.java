package org.smartrobot.android;

import org.gardetra.impl.Registry;

/**
 * Stand-in for the robot device (which can't be had here), as the robot link hands it over: a
 * registry named by the robot id, holding one {@link RobotStore} of the robot's slots. A test or a
 * try sets the sensor values with setSensor and reads what the blocks wrote with getWritten.
 */
public final class Robot extends Registry {

    public static final String ALBERT = "kr.robomation.physical.albert";
    public static final String ALPHA = "kr.robomation.physical.alpha";
    public static final String POP = "kr.robomation.physical.albert.pop";

    /** The activity mat the robot reads its place from: 217 x 153 units, row 0 at the bottom. */
    public static final int MAT_WIDTH = 217;
    public static final int MAT_HEIGHT = 153;

    private final RobotStore store;

    private boolean onMat;
    private double matX;
    private double matY;
    /** Degrees: 0 east, 90 north. */
    private double heading;

    public Robot(final String robotId) {
        final String name = robotId == null ? ALBERT : robotId;
        setName(name);
        // Each robot answers on its own address block; the worlds read the same low bytes.
        final int base = ALPHA.equals(name) ? 0x100000 : POP.equals(name) ? 0x300000 : 0x200000;
        store = new RobotStore(base);
        addChild(store);
    }

    /** Sets the values a sensor slot reads; the address is the world's 0x2000nn. */
    public void setSensor(final int address, final int... values) {
        store.setSensor(address, values);
    }

    /** A copy of what the blocks last wrote to the slot at the world's 0x2000nn address. */
    public int[] getWritten(final int address) {
        return store.getWritten(address);
    }

    /**
     * Puts the robot on the mat at a point (x east, y north, in mat units) with a heading in
     * degrees (0 east, 90 north); from then on it drives on its wheel values and reports its place.
     */
    public void place(final double x, final double y, final double headingDegrees) {
        onMat = true;
        matX = x;
        matY = y;
        heading = headingDegrees;
        report();
    }

    public double getMatX() {
        return matX;
    }

    public double getMatY() {
        return matY;
    }

    public double getHeading() {
        return heading;
    }

    /**
     * One link frame: on the mat the robot moves by its wheel values (40 drives about one unit,
     * opposite values of 30 turn it 3 degrees) and reads the mat with its two position sensors;
     * then the writes since the last tick show in isActive.
     */
    void tick() {
        if (onMat) {
            final int left = store.getWritten(0x3)[0];
            final int right = store.getWritten(0x4)[0];
            heading += (right - left) * 0.05;
            final double speed = (left + right) / 80.0;
            matX = Math.max(0, Math.min(MAT_WIDTH - 1, matX + speed * Math.cos(Math.toRadians(heading))));
            matY = Math.max(0, Math.min(MAT_HEIGHT - 1, matY + speed * Math.sin(Math.toRadians(heading))));
            report();
        }
        commitAll();
    }

    /**
     * The front sensor reads the mat under the robot, the back one a point 12 units behind it; the
     * position (x east, y north) comes in the units of the pad size last written (the mat's when
     * none was), the orientation in degrees from -180 to 180 (0 east, 90 north).
     */
    private void report() {
        final double backX = matX - 12 * Math.cos(Math.toRadians(heading));
        final double backY = matY - 12 * Math.sin(Math.toRadians(heading));
        store.setSensor(0x11, new int[] {matIndex(matX, matY)});
        store.setSensor(0x12, new int[] {matIndex(backX, backY)});
        final int[] pad = store.getWritten(0x8);
        final double width = pad != null && pad[0] > 0 ? pad[0] : MAT_WIDTH;
        final double height = pad != null && pad[1] > 0 ? pad[1] : MAT_HEIGHT;
        store.setSensor(0x0c, new int[] {(int) (matX * width / MAT_WIDTH), (int) (matY * height / MAT_HEIGHT)});
        store.setSensor(0x0d, new int[] {(int) Math.round(Math.IEEEremainder(heading, 360))});
    }

    /** 1-based index of a mat point, counted from the top row. */
    private static int matIndex(final double x, final double y) {
        final int column = Math.max(0, Math.min(MAT_WIDTH - 1, (int) Math.round(x)));
        final int row = MAT_HEIGHT - 1 - Math.max(0, Math.min(MAT_HEIGHT - 1, (int) Math.round(y)));
        return row * MAT_WIDTH + column + 1;
    }
}
