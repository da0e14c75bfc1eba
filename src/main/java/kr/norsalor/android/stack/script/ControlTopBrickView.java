/*
 * Renders the top piece of a C-shaped control block and handles bricks dropped onto it. inflate
 * loads the layout, and initViews builds a bridge view and a bottom piece from the same data
 * block, sets their top and parent links, and chains this view to the bottom piece through next
 * and previous links before binding the labels. updateBackground picks a drawable from the widths
 * of neighbouring views. onDrop puts dropped bricks at the start of the block's inner container,
 * changing the script model before relocate moves the views. Measuring and visual state are passed
 * on to the middle and bottom pieces.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.norsalor.android.stack.dnd.DragInfo;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.palette.BlocksPalette;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.control.ContainerBlock;
import org.prisarex.core.control.TwoSlotBlock;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public class ControlTopBrickView extends BridgeBlockBrickView {
    /**
     * Middle piece of a two-branch block; this class's own initViews never sets it, so it stays
     * null unless setMiddleBrickView is called, and the visual-state and measure code check it for
     * null.
     */
    private ControlMiddleBrickView middleBrickView;
    /**
     * Closing piece of the block, set in initViews; isChainMember compares against it and
     * onMeasure measures it after this view.
     */
    private ControlBottomBrickView bottomBrickView;
    /**
     * Single label bound by bindTexts and refreshed by inflateContent; the subclasses declare
     * their own larger arrays.
     */
    private TextView[] labels = new TextView[1];

    public ControlTopBrickView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Inflates without attaching to parent, so the caller decides where the view goes, while
     * layout parameters still come from parent; initViews then builds the companion pieces.
     */
    public static ControlTopBrickView inflate(LayoutInflater inflater, ViewGroup parent, Brick dataBlock) {
        ControlTopBrickView root = (ControlTopBrickView) inflater.inflate(R.layout.block_control_top, parent, false);
        root.initViews(inflater, parent, dataBlock);

        return root;
    }

    private void initViews(LayoutInflater inflater, ViewGroup parent, Brick dataBlock) {
        labels[0] = (TextView) findViewById(R.id.label);

        // Both pieces are built from the same data block and are reached later only through the
        // stored references.
        ControlBridgeBlockView bridgeBlockView = ControlBridgeBlockView.create(inflater, parent, dataBlock);
        ControlBottomBrickView bottomBlockView = ControlBottomBrickView.create(inflater, parent, dataBlock);

        setBridgeBlockView(bridgeBlockView);
        setBottomBrickView(bottomBlockView);
        bridgeBlockView.setTopBrickView(this);
        bridgeBlockView.setParentBrickView(this);
        bottomBlockView.setTopBrickView(this);

        // Links this view to the bottom piece as its next view, and back; onDrop uses this link to
        // ignore a drop of that piece onto its own top.
        setNextBrickView(bottomBlockView);
        bottomBlockView.setPrevBrickView(this);

        // setupView runs with the data block first, then bindData(null) binds the label with no
        // syntax.
        setupView(dataBlock);
        bindData(null);
    }

    @Override
    protected void updateBackground(BrickView v, int p1, BrickView v2, int p2, BrickView v3, int p3) {
        LinearLayout blockLayout = getBlockLayout();
        // Without a block layout, nothing is drawn and no state is reapplied.
        if (blockLayout == null) {
            return;
        }

        if (isMissing(v2)) {
            // isChainMember is true for null, so reaching the else-if below means v3 is non-null
            // before getWidthFor is called on it.
            if (isChainMember(v3)) {
                blockLayout.setBackgroundResource(R.drawable.bg_block_control_top_normal_normal);
            } else if (v3.getWidthFor(p3) < v.getWidthFor(p1)) {
                blockLayout.setBackgroundResource(R.drawable.bg_block_control_top_top_normal);
            } else {
                blockLayout.setBackgroundResource(R.drawable.bg_block_control_top_top_top);
            }
        } else if (isChainMember(v3)) {
            if (v2.getWidthFor(p2) < v.getWidthFor(p1)) {
                blockLayout.setBackgroundResource(R.drawable.bg_block_control_top_bottom_normal);
            } else {
                blockLayout.setBackgroundResource(R.drawable.bg_block_control_top_bottom_bottom);
            }
        } else {
            // Example: widths 100 for v, 80 for v2 and 120 for v3 give d2 < d but not d3 < d, so
            // middle_top is chosen; with v3 at 60 instead, both are smaller and middle_normal is
            // chosen.
            int d = v.getWidthFor(p1);
            int d2 = v2.getWidthFor(p2);
            int d3 = v3.getWidthFor(p3);
            if (d2 < d) {
                if (d3 < d) {
                    blockLayout.setBackgroundResource(R.drawable.bg_block_control_top_middle_normal);
                } else {
                    blockLayout.setBackgroundResource(R.drawable.bg_block_control_top_middle_top);
                }
            } else if (d3 < d) {
                blockLayout.setBackgroundResource(R.drawable.bg_block_control_top_middle_bottom);
            } else {
                blockLayout.setBackgroundResource(R.drawable.bg_block_control_top_middle_middle);
            }
        }

        // Runs after the resource is set, then reapplies state 0, which this class's override also
        // passes to the middle and bottom pieces.
        captureBlockBackground();
        applyVisualState(0);
    }

    @Override
    public void bindData(ScriptSyntax syntax) {
        bindTexts(syntax, labels);
    }

    @Override
    public void onDrop(DragInfo dragInfo) {
        // Drop mode 1 is handled entirely by the superclass; any other mode is handled below.
        if (dragInfo.dropMode == 1) {
            super.onDrop(dragInfo);
        } else {
            View dragSource = dragInfo.view;

            // Only brick views are accepted; any other source, a missing workspace or a missing
            // data block on either side ends the drop with no change.
            if (dragSource instanceof BrickView) {

                Workspace workspace = getWorkspace();
                if (workspace == null) {
                    return;
                }

                BlockContainer script = workspace.getScript();

                Brick targetDataBlock = (Brick) getTag();
                if (targetDataBlock != null) {

                    BrickView droppedBrickView = (BrickView) dragSource;
                    Brick droppedDataBlock = (Brick) droppedBrickView.getTag();
                    if (droppedDataBlock == null) {
                        return;
                    }

                    // The insert point is the block itself when it is a ContainerBlock, or slot 0
                    // of a TwoSlotBlock; any other type ends the drop.
                    ContainerBlock insertTarget = null;
                    if (targetDataBlock instanceof ContainerBlock) {
                        insertTarget = (ContainerBlock) targetDataBlock;
                    } else if (targetDataBlock instanceof TwoSlotBlock) {
                        insertTarget = ((TwoSlotBlock) targetDataBlock).getSlot(0);
                    }

                    if (insertTarget == null) {
                        return;
                    }

                    // The dropped brick's own tag is tested below against BlockContainer,
                    // BlockSequence and ContainerBlock to decide how the brick leaves its old
                    // place.
                    Object droppedTag = droppedDataBlock.getTag();

                    // Dropping the view linked as this view's next view onto it only plays sound 1
                    // and changes nothing.
                    if (dragSource == getNextBrickView()) {
                        workspace.getSoundManager().play(1);
                        return;
                    }

                    BrickView rootBrickView = null;
                    // A palette drag leaves the palette brick in place: a copy gets a new view and
                    // is inserted at index 0; if the created view is not a BrickView, the drop
                    // ends before the model changes.
                    if (dragInfo.dragSource instanceof BlocksPalette) {
                        Brick copiedBlock = droppedDataBlock.copy();
                        BlockView createdView = BrickViewFactory.createBrickView(workspace.getLayoutInflater(), workspace, copiedBlock);
                        if (!(createdView instanceof BrickView)) {
                            return;
                        }
                        rootBrickView = (BrickView) createdView;

                        // droppedBrickView stays set in this branch only, so relocate receives
                        // both views.
                        insertTarget.insertChild(0, copiedBlock);
                        workspace.notifyBlockCountChanged();

                    } else if (droppedTag instanceof BlockContainer) {
                        // The brick is taken off the script's top level before insertion, so it is
                        // not left in both places.
                        script.removeBlock(droppedDataBlock);
                        insertTarget.insertChild(0, droppedDataBlock);

                        rootBrickView = droppedBrickView;
                        droppedBrickView = null;

                    } else if (droppedTag instanceof BlockSequence) {
                        BlockSequence droppedSequence = (BlockSequence) droppedTag;
                        BrickView droppedRootBrickView = droppedBrickView;

                        // A view with no previous view and no locked brick heads its sequence, so
                        // the whole sequence moves; otherwise only the bricks that collectBricks
                        // gathers from this view move.
                        if (droppedBrickView.getPrevBrickView() == null && !droppedBrickView.hasLockedBrick()) {  // sequence
                            script.removeBlock(droppedSequence);
                            // Inserting from last to first at index 0 keeps the order: for A, B, C
                            // the container receives C, then B before it, then A, and ends as A,
                            // B, C.
                            for (int i = droppedSequence.getBlockCount() - 1; i >= 0; i--) {
                                insertTarget.insertChild(0, droppedSequence.getBlock(i));
                            }

                            rootBrickView = droppedRootBrickView;
                            droppedBrickView = null;

                        } else {   // subsequence
                            ArrayList<Brick> removed = new ArrayList<Brick>();
                            // The gathered bricks are removed from the sequence and inserted in
                            // reverse at index 0, which keeps their order.
                            droppedBrickView.collectBricks(removed);

                            droppedSequence.removeBlocks(removed);
                            for (int i = removed.size() - 1; i >= 0; i--) {
                                insertTarget.insertChild(0, removed.get(i));
                            }

                            // With two or more bricks left, the old sequence stays. With 0 or 1
                            // left, removeBlock is called on the sequence, and a single leftover
                            // brick is put back into the script.
                            int remainCount = droppedSequence.getBlockCount();
                            if (1 < remainCount) {
                                rootBrickView = droppedRootBrickView;
                                droppedBrickView = null;

                            } else {
                                // The index is read before removeBlock, so the leftover brick
                                // returns at the sequence's former position.
                                int index = script.indexOfBlock(droppedSequence);
                                script.removeBlock(droppedSequence);
                                if (0 < remainCount) {
                                    script.insertBlock(index, droppedSequence.getBlock(0));
                                }
                                rootBrickView = droppedRootBrickView;
                                droppedBrickView = null;
                            }
                        }

                    } else {
                        // A brick taken out of another container is removed from that container's
                        // children. For any other owner type, the model is not changed, but
                        // relocate still runs.
                        if (droppedTag instanceof ContainerBlock) {
                            ContainerBlock droppedContainer = (ContainerBlock) droppedTag;
                            ArrayList<Brick> removed = new ArrayList<Brick>();
                            droppedBrickView.collectBricks(removed);

                            droppedContainer.removeChildren(removed);
                            for (int i = removed.size() - 1; i >= 0; i--) {
                                insertTarget.insertChild(0, removed.get(i));
                            }
                        }

                        rootBrickView = droppedBrickView;
                        droppedBrickView = null;
                    }

                    // rootBrickView is the view to move; droppedBrickView is null in every branch
                    // except the palette one, where it is still the palette's view.
                    relocate(workspace, rootBrickView, droppedBrickView, dragInfo.dropMode);
                }
            }
        }
    }


    @Override
    protected boolean isChainMember(BrickView view) {
        // Null counts as a chain member, so updateBackground treats an absent neighbour the same
        // as this block's own middle or bottom piece.
        return view == null || view == middleBrickView || view == bottomBrickView;
    }

    @Override
    protected void applyVisualState(int state) {
        // Passes the same state to the middle and bottom pieces, so every piece of the block
        // shares one state.
        super.applyVisualState(state);
        if (middleBrickView != null) {
            middleBrickView.applyVisualState(state);
        }
        if (bottomBrickView != null) {
            bottomBrickView.applyVisualState(state);
        }
    }

    @Override
    protected int getInsertIndex(int state) {
        // State 2 places one level deeper: at depth 3, state 2 gives 4 and any other state gives
        // 3.
        return state == 2 ? getDepth() + 1 : getDepth();
    }

    @Override
    public void inflateContent() {
        updateTextViews(labels);
    }

    public ControlBottomBrickView getBottomBrickView() {
        return bottomBrickView;
    }

    public ControlMiddleBrickView getMiddleBrickView() {
        return middleBrickView;
    }

    /**
     * After measuring itself, measures the middle and bottom pieces with the same width and height
     * specs given to this view.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (middleBrickView != null) {
            middleBrickView.measure(widthMeasureSpec, heightMeasureSpec);
        }
        if (bottomBrickView != null) {
            bottomBrickView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    protected void setBottomBrickView(ControlBottomBrickView bottomBrickView) {
        this.bottomBrickView = bottomBrickView;
    }

    /**
     * This class never calls it; the two-branch setup in the one-input subclass does.
     */
    protected void setMiddleBrickView(ControlMiddleBrickView middleBrickView) {
        this.middleBrickView = middleBrickView;
    }
}
