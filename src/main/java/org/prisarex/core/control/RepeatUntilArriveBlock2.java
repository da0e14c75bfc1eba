/*
 * Sensor loop block whose port fixes its id and help text, while the looping and target checking
 * come from AbstractSensorBlock. getId adds the port to 620, so port 3 gives 623 and port 10 gives
 * 630. getHelpId maps each port from 3 to 10 to its own help string and any other port to 0.
 * duplicate and copyContainer copy through the protected copy constructor, which keeps the
 * controller and port.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.galvitor.stage.ui.LockableStage;

public final class RepeatUntilArriveBlock2 extends AbstractSensorBlock {

    public RepeatUntilArriveBlock2(final Context context, final LockableStage robotPlayer, final int featureIndex) {
        super(context, robotPlayer, featureIndex);
    }

    protected RepeatUntilArriveBlock2(final RepeatUntilArriveBlock2 brick) {
        super(brick);
    }

    public static RepeatUntilArriveBlock2 create(final Context context, final LockableStage robotPlayer, final int animalValue) {
        return new RepeatUntilArriveBlock2(context, robotPlayer, animalValue);
    }

    public RepeatUntilArriveBlock2 duplicate() {
        return new RepeatUntilArriveBlock2(this);
    }

    @Override
    public int getId() {
        // The port is added as it is, so a port outside 3 to 10 still gets an id, for example 620
        // for port 0.
        return 620 + getPort();
    }

    @Override
    public int getHelpId() {
        int identifier;
        // Only ports 3 to 10 have help text. Such a port keeps a computed id but returns help id
        // 0.
        switch (getPort()) {
            case 3:
                identifier = R.string.help_block_repeat_until_arrive_elephant;
                break;
            case 4:
                identifier = R.string.help_block_repeat_until_arrive_monkey;
                break;
            case 5:
                identifier = R.string.help_block_repeat_until_arrive_parrot;
                break;
            case 6:
                identifier = R.string.help_block_repeat_until_arrive_lion;
                break;
            case 7:
                identifier = R.string.help_block_repeat_until_arrive_goat;
                break;
            case 8:
                identifier = R.string.help_block_repeat_until_arrive_bear;
                break;
            case 9:
                identifier = R.string.help_block_repeat_until_arrive_puppy;
                break;
            case 10:
                identifier = R.string.help_block_repeat_until_arrive_penguin;
                break;
            default:
                identifier = 0;
                break;
        }
        return identifier;
    }

    @Override
    public ContainerBlock copyContainer() {
        return duplicate();
    }
}
