/*
 * A sensor block whose port picks one of several destinations: its id is the port plus 640, and
 * getHelpId maps ports 2 to 9 to their help strings. Construction and copying pass through to the
 * base sensor block.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.galvitor.stage.ui.LockableStage;

public final class RepeatUntilArriveBlock extends AbstractSensorBlock {
  public RepeatUntilArriveBlock( Context context, LockableStage stage, int port ) {
    super(context, stage, port);
  }

  protected RepeatUntilArriveBlock( RepeatUntilArriveBlock source ) {
    super(source);
  }

  public static RepeatUntilArriveBlock create( Context context, LockableStage stage, int port ) {
    return new RepeatUntilArriveBlock(context, stage, port);
  }

  public RepeatUntilArriveBlock duplicate() {
    // copyContainer also returns this copy.
    return new RepeatUntilArriveBlock(this);
  }

  @Override
  public int getId() {
    // For example port 4 gives 644.
    return getPort() + 640;
  }

  @Override
  public int getHelpId() {
    int helpId;
    switch(getPort()) {
    case 2:
      helpId = R.string.help_block_repeat_until_arrive_home;
      break;

    case 3:
      helpId = R.string.help_block_repeat_until_arrive_store;
      break;

    case 4:
      helpId = R.string.help_block_repeat_until_arrive_hospital;
      break;

    case 5:
      helpId = R.string.help_block_repeat_until_arrive_post_office;
      break;

    case 6:
      helpId = R.string.help_block_repeat_until_arrive_bank;
      break;

    case 7:
      helpId = R.string.help_block_repeat_until_arrive_police_station;
      break;

    case 8:
      helpId = R.string.help_block_repeat_until_arrive_school;
      break;

    case 9:
      helpId = R.string.help_block_repeat_until_arrive_fire_station;
      break;

    // Ports outside 2 to 9 have no help text and give 0.
    default:
      helpId = 0;
      break;
    }
    return helpId;
  }

  @Override
  public ContainerBlock copyContainer() {
    return duplicate();
  }
}
