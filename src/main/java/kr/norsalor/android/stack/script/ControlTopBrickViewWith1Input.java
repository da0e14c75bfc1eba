/*
 * Top piece of a control block that carries one input slot, chosen from the data block's type.
 * initViews tests the type in a fixed order: a repeat-count block gets a number input with preset
 * choices, the sensor repeat blocks and the plain if and if-else blocks get a boolean input, and
 * the abstract if variants get a string-list input. If-else types also get a middle piece and are
 * chained top, middle, bottom; the other types are chained top to bottom. The input is registered
 * as sub-block 0 and added to the block layout, and then the labels are bound.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.core.Brick;
import org.prisarex.core.control.AbstractIfBlock;
import org.prisarex.core.control.AbstractIfElseBlock;
import org.prisarex.core.control.IfBlock;
import org.prisarex.core.control.IfElseBlock;
import org.prisarex.core.control.RepeatTimesBlock;
import org.prisarex.core.control.RepeatUntilSensorBlock;
import org.prisarex.core.control.RepeatWhileSensorBlock;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class ControlTopBrickViewWith1Input extends ControlTopBrickView {
    /**
     * Two labels bound and refreshed by this class's bindData and inflateContent; this array is
     * separate from the superclass's single-label array.
     */
    private TextView[] labels = new TextView[2];

    public ControlTopBrickViewWith1Input(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The single sub-block slot exists before initViews calls setSubBlock(0, ...).
        allocateSubBlocks(1);
    }

    /**
     * Uses its own layout and this class's private initViews; the superclass's inflate and
     * initViews are not involved.
     */
    public static ControlTopBrickViewWith1Input inflate(LayoutInflater inflater, ViewGroup parent, Brick dataBlock) {
        ControlTopBrickViewWith1Input root = (ControlTopBrickViewWith1Input) inflater.inflate(R.layout.block_control_top_1input, parent, false);
        root.initViews(inflater, parent, dataBlock);

        return root;
    }

    private void initViews(LayoutInflater inflater, ViewGroup parent, Brick dataBlock) {
        // Stays null when no branch matches; then no bridge, middle or bottom piece is built and
        // no sub-block is set, but the labels are still found and bound.
        BlockSlot input = null;
        LinearLayout block = (LinearLayout) findViewById(R.id.block);
        // Branches are tested in order, so a type matching several of them takes the first:
        // IfBlock comes before AbstractIfBlock, and AbstractIfBlock comes before IfElseBlock and
        // AbstractIfElseBlock.
        if (dataBlock instanceof RepeatTimesBlock) {
            // The number input is built for child index 0 of the data block and offers the
            // REPEAT_COUNTS presets under the repeat title.
            input = NumberDataInputView.createWithChoices(inflater, block, 0, dataBlock, R.string.title_repeat, NumberChoices.REPEAT_COUNTS);

            // The bridge and bottom wiring matches the superclass's initViews, and the same steps
            // repeat in each single-branch case.
            ControlBridgeBlockView bridgeBlockView = ControlBridgeBlockView.create(inflater, parent, dataBlock);
            ControlBottomBrickView bottomBlockView = ControlBottomBrickView.create(inflater, parent, dataBlock);

            setBridgeBlockView(bridgeBlockView);
            setBottomBrickView(bottomBlockView);
            bridgeBlockView.setTopBrickView(this);
            bridgeBlockView.setParentBrickView(this);
            bottomBlockView.setTopBrickView(this);
            setNextBrickView(bottomBlockView);
            bottomBlockView.setPrevBrickView(this);

        } else if (dataBlock instanceof RepeatUntilSensorBlock) {
            input = BooleanDataInputView.create(inflater, block, 0, dataBlock);

            ControlBridgeBlockView bridgeBlockView = ControlBridgeBlockView.create(inflater, parent, dataBlock);
            ControlBottomBrickView bottomBlockView = ControlBottomBrickView.create(inflater, parent, dataBlock);

            setBridgeBlockView(bridgeBlockView);
            setBottomBrickView(bottomBlockView);
            bridgeBlockView.setTopBrickView(this);
            bridgeBlockView.setParentBrickView(this);
            bottomBlockView.setTopBrickView(this);
            setNextBrickView(bottomBlockView);
            bottomBlockView.setPrevBrickView(this);


        } else if (dataBlock instanceof RepeatWhileSensorBlock) {
            input = BooleanDataInputView.create(inflater, block, 0, dataBlock);

            ControlBridgeBlockView bridgeBlockView = ControlBridgeBlockView.create(inflater, parent, dataBlock);
            ControlBottomBrickView bottomBlockView = ControlBottomBrickView.create(inflater, parent, dataBlock);

            setBridgeBlockView(bridgeBlockView);
            setBottomBrickView(bottomBlockView);
            bridgeBlockView.setTopBrickView(this);
            bridgeBlockView.setParentBrickView(this);
            bottomBlockView.setTopBrickView(this);
            setNextBrickView(bottomBlockView);
            bottomBlockView.setPrevBrickView(this);

        } else if (dataBlock instanceof IfBlock) {
            input = BooleanDataInputView.create(inflater, block, 0, dataBlock);

            ControlBridgeBlockView bridgeBlockView = ControlBridgeBlockView.create(inflater, parent, dataBlock);
            ControlBottomBrickView bottomBlockView = ControlBottomBrickView.create(inflater, parent, dataBlock);

            setBridgeBlockView(bridgeBlockView);
            setBottomBrickView(bottomBlockView);
            bridgeBlockView.setTopBrickView(this);
            bridgeBlockView.setParentBrickView(this);
            bottomBlockView.setTopBrickView(this);
            setNextBrickView(bottomBlockView);
            bottomBlockView.setPrevBrickView(this);

        } else if (dataBlock instanceof AbstractIfBlock) {
            input = StringListInputView.create(inflater, block, 0, dataBlock);

            ControlBridgeBlockView bridgeBlockView = ControlBridgeBlockView.create(inflater, parent, dataBlock);
            ControlBottomBrickView bottomBlockView = ControlBottomBrickView.create(inflater, parent, dataBlock);

            setBridgeBlockView(bridgeBlockView);
            setBottomBrickView(bottomBlockView);
            bridgeBlockView.setTopBrickView(this);
            bridgeBlockView.setParentBrickView(this);
            bottomBlockView.setTopBrickView(this);
            setNextBrickView(bottomBlockView);
            bottomBlockView.setPrevBrickView(this);

        } else if (dataBlock instanceof IfElseBlock) {
            input = BooleanDataInputView.create(inflater, block, 0, dataBlock);

            ControlBridgeBlockView bridgeBlockView = ControlBridgeBlockView.create(inflater, parent, dataBlock);
            // Two-branch blocks add a middle piece; the middle and bottom pieces hold references
            // to each other as well as to this top piece.
            ControlMiddleBrickView middleBlockView = ControlMiddleBrickView.create(inflater, parent, dataBlock);
            ControlBottomBrickView bottomBlockView = ControlBottomBrickView.create(inflater, parent, dataBlock);

            setBridgeBlockView(bridgeBlockView);
            setMiddleBrickView(middleBlockView);
            setBottomBrickView(bottomBlockView);
            bridgeBlockView.setTopBrickView(this);
            bridgeBlockView.setParentBrickView(this);
            middleBlockView.setTopBrickView(this);
            middleBlockView.setBottomBrickView(bottomBlockView);
            bottomBlockView.setTopBrickView(this);
            bottomBlockView.setMiddleBrickView(middleBlockView);

            // Here the next chain runs top, middle, bottom, so this view's next view is the middle
            // piece, not the bottom piece.
            setNextBrickView(middleBlockView);
            middleBlockView.setPrevBrickView(this);
            middleBlockView.setNextBrickView(bottomBlockView);
            bottomBlockView.setPrevBrickView(middleBlockView);

        } else if (dataBlock instanceof AbstractIfElseBlock) {
            input = StringListInputView.create(inflater, block, 0, dataBlock);

            ControlBridgeBlockView bridgeBlockView = ControlBridgeBlockView.create(inflater, parent, dataBlock);
            ControlMiddleBrickView middleBlockView = ControlMiddleBrickView.create(inflater, parent, dataBlock);
            ControlBottomBrickView bottomBlockView = ControlBottomBrickView.create(inflater, parent, dataBlock);

            setBridgeBlockView(bridgeBlockView);
            setMiddleBrickView(middleBlockView);
            setBottomBrickView(bottomBlockView);
            bridgeBlockView.setTopBrickView(this);
            bridgeBlockView.setParentBrickView(this);
            middleBlockView.setTopBrickView(this);
            middleBlockView.setBottomBrickView(bottomBlockView);
            bottomBlockView.setTopBrickView(this);
            bottomBlockView.setMiddleBrickView(middleBlockView);

            setNextBrickView(middleBlockView);
            middleBlockView.setPrevBrickView(this);
            middleBlockView.setNextBrickView(bottomBlockView);
            bottomBlockView.setPrevBrickView(middleBlockView);
        }

        labels[0] = (TextView) findViewById(R.id.label1);
        labels[1] = (TextView) findViewById(R.id.label2);
        if (input != null) {
            // Fills the slot the constructor allocated, then inserts the input at child index 1 of
            // the block layout, so it follows the layout's first child.
            setSubBlock(0, input);
            block.addView(input, 1);
        }

        setupView(dataBlock);
        bindData(null);
    }

    @Override
    public void bindData(ScriptSyntax syntax) {
        // For a repeat-count block the syntax advances one step before the labels are bound; with
        // null syntax nothing advances.
        if (syntax != null) {
            Brick dataBlock = (Brick) getTag();
            if (dataBlock instanceof RepeatTimesBlock) {
                syntax.advance(1);
            }
        }
        bindTexts(syntax, labels);
    }

    @Override
    public void inflateContent() {
        updateTextViews(labels);
    }
}
