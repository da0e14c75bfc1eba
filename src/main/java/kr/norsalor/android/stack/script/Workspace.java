/*
 * Keeps the script's model in a BlockContainer and builds linked brick views for it. loadScript
 * clears everything, then walks each top-level brick through addBrick and the create*Views
 * helpers, which chain views as previous/next neighbours with nesting depths. A long click starts
 * a drag through the DragController. getDropTarget accepts the drag and computes a drop point, and
 * onDrop rewrites the model and relinks the view chains. onMeasure applies the zoom and sizes the
 * canvas from the brick extents, while onLayout stacks each chain under its head. setScrollView
 * must be called before clearAll or loadScript, and setPlayer before any long click, since those
 * paths dereference them unchecked.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import kr.norsalor.android.stack.activity.BlockCountListener;
import kr.norsalor.android.stack.dnd.DragController;
import kr.norsalor.android.stack.dnd.DragInfo;
import kr.norsalor.android.stack.dnd.DragSource;
import kr.norsalor.android.stack.dnd.DropTarget;
import kr.norsalor.android.stack.dnd.DropTargetFinder;
import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.palette.BlocksPalette;
import kr.norsalor.android.stack.sound.SoundController;
import kr.norsalor.android.stack.widget.DisplayScaler;
import kr.norsalor.android.stack.widget.ScalableRelativeLayout;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.control.ContainerBlock;
import org.prisarex.core.control.TwoSlotBlock;

/**
 * Canvas that holds every brick view of the script and is its own drag source, drop target and
 * drop target finder. Brick positions live in the model as x and y, in unzoomed
 * pixels; the view itself is scaled by the zoom factor.
 */
public final class Workspace extends ScalableRelativeLayout implements View.OnLongClickListener,
        DragSource, DropTarget, DropTargetFinder {
    /**
     * getDropTarget accepts a drag only when its touch point or its first corner falls inside this
     * rectangle, using the same screen coordinates as DragInfo; being static, it is shared by
     * every instance.
     */
    public static final Rect dropBounds = new Rect();
    /**
     * onMeasure uses its width and height as the lower bound of the measured size, so the canvas
     * never measures smaller than this rectangle.
     */
    public static final Rect contentBounds = new Rect();

    /**
     * Held so that setCoderActive(true) can rebind every brick view to it; it stays null until
     * setCoder is called.
     */
    private org.caltevan.blocks.script.syntax.ScriptSyntax coder;
    /**
     * clearAll scrolls it back to the origin and scrollWorkspaceBy scrolls it, both without a null
     * check, so it must be set through setScrollView first.
     */
    private ScriptScrollView scrollView;

    private BlockCountListener blockCountListener;
    private SoundController soundManager;
    /**
     * onLongClick calls isRunning on it unchecked, so long clicks need setPlayer to have been
     * called.
     */
    private Player player;

    /**
     * Unzoomed extent of the bricks in pixels. updateContentSize only ever raises it, and clearAll
     * does not reset it, so the canvas keeps its largest size after clearing.
     */
    private int contentWidth;
    private int contentHeight;

    private DragController dragController;
    /**
     * The model that onDrop and loadScript mutate; views find their model Brick through getTag.
     */
    private final BlockContainer script = new BlockContainer();
    /**
     * When false, onLongClick still consumes the click but starts no drag.
     */
    private boolean allowLongPress = true;
    private final LayoutInflater layoutInflater;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHapticFeedbackEnabled(false);
        layoutInflater = LayoutInflater.from(context);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Each metric converts a dp value to pixels and adds 0.5 before truncating, which rounds
        // to nearest; at density 2.0, 40 dp gives 80 px. The targets are static, so each new
        // instance overwrites the shared values with its own display's metrics.
        minBrickHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, metrics) + 0.5f);
        brickGap = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, metrics) + 0.5f);
        smallGap = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics) + 0.5f);
        sideInset = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, metrics) + 0.5f);
        dropOffsetX = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics) + 0.5f);
        dropOffsetY = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics) + 0.5f);
        depthIndent = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics) + 0.5f);
        labelSpacing = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, metrics) + 0.5f);
        minTouchSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, metrics) + 0.5f);
        // topOffset is fixed at 0 here, unlike the other metrics.
        topOffset = 0;
        // Derived from two already-converted metrics: at density 2.0, brickGap 18 minus twice
        // dropOffsetY 4 gives 10 px.
        connectorWidth = brickGap - dropOffsetY * 2;
        workspacePadding = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, metrics) + 0.5f);
        // The 120 dp are first multiplied by DisplayScaler.getScale(); at scale 1 and density 2.0
        // this gives 240 px.
        scrollPadding = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                120 * DisplayScaler.getScale(), metrics) + 0.5f);
    }

    /**
     * Builds a view for each brick in list order and links each one after the previous view,
     * returning the last view so callers can keep appending. Container and two-slot bricks recurse
     * to build their whole bracket, and nested children get depth + 1. A brick whose view is not a
     * BrickView is neither linked nor returned. An empty list returns the incoming prevBrickView
     * unchanged, which may be null.
     */
    private BrickView createBlockViews(ArrayList<Brick> bricks, BrickView prevBrickView, int depth) {
        for (Brick brick : bricks) {
            if (brick instanceof ContainerBlock) {
                prevBrickView = createDoubleControlViews((ContainerBlock) brick, prevBrickView, depth);
            } else if (brick instanceof TwoSlotBlock) {
                prevBrickView = createTripleControlViews((TwoSlotBlock) brick, prevBrickView, depth);
            } else {
                final BlockView blockView = BrickViewFactory.createBrickView(layoutInflater, this, brick);
                if (blockView instanceof BrickView) {
                    BrickView brickView = (BrickView) blockView;
                    brickView.setDepth(depth);
                    if (prevBrickView != null) {
                        prevBrickView.setNextBrickView(brickView);
                        brickView.setPrevBrickView(prevBrickView);
                    }
                    prevBrickView = brickView;
                }
            }
        }
        return prevBrickView;
    }

    @Override
    public Bitmap createDragBitmap(View dragView) {
        // Only block views can render themselves; for any other view no drag image is produced.
        if (dragView instanceof BlockView) {
            final BlockView blockView = (BlockView) dragView;
            return blockView.renderToBitmap();
        } else {
            return null;
        }
    }

    /**
     * Emits, in order: the top, the slot 0 children at depth + 1, the middle, the slot 1 children
     * at depth + 1, and the bottom. For a depth 0 block with brick a in slot 0 and brick b in slot
     * 1 the chain is top(0), a(1), middle(0), b(1), bottom(0). If the factory does not return a
     * ControlTopBrickView, nothing is built and the incoming prevBrickView is returned.
     */
    private BrickView createTripleControlViews(TwoSlotBlock twoSlotBlock, BrickView prevBrickView, int depth) {
        final BlockView topBlockView = BrickViewFactory.createBrickView(layoutInflater, this, twoSlotBlock);
        if (topBlockView instanceof ControlTopBrickView) {
            ControlTopBrickView top = (ControlTopBrickView) topBlockView;
            top.setDepth(depth);
            if (prevBrickView != null) {
                prevBrickView.setNextBrickView(top);
                top.setPrevBrickView(prevBrickView);
            }
            prevBrickView = top;
            prevBrickView = createBlockViews(twoSlotBlock.getSlot(0).getChildren(), prevBrickView, depth + 1);
            ControlMiddleBrickView middle = top.getMiddleBrickView();
            if (middle != null) {
                middle.setDepth(depth);
                // prevBrickView cannot be null here, because with an empty slot createBlockViews
                // returns top itself.
                prevBrickView.setNextBrickView(middle);
                middle.setPrevBrickView(prevBrickView);
                prevBrickView = middle;
            }
            prevBrickView = createBlockViews(twoSlotBlock.getSlot(1).getChildren(), prevBrickView, depth + 1);
            ControlBottomBrickView bottomBrickView = top.getBottomBrickView();
            if (bottomBrickView != null) {
                bottomBrickView.setDepth(depth);
                prevBrickView.setNextBrickView(bottomBrickView);
                bottomBrickView.setPrevBrickView(prevBrickView);
                prevBrickView = bottomBrickView;
            }
        }
        return prevBrickView;
    }

    /**
     * The workspace ignores these drag notifications; every model change happens in onDrop.
     */
    @Override
    public void onDragStart(DragInfo dragInfo) {
    }

    @Override
    public void onDragEnter(DragInfo dragInfo) {
    }

    @Override
    public void onDragOver(DragInfo dragInfo) {
    }

    @Override
    public void onDragExit(DragInfo dragInfo) {
    }

    @Override
    public void onDragCancel(DragInfo dragInfo) {
    }

    /**
     * Chooses one of three cases by drag source: a brick moved within this workspace, a data block
     * pulled out of a BlockSlot, or a fresh copy from the BlocksPalette. x and y stay 0 unless a
     * case sets them, so a drop no case handles never triggers scrolling.
     */
    @Override
    public void onDrop(DragInfo dragInfo) {
        View dropView = dragInfo.view;
        int x = 0;
        int y = 0;
        if (dropView instanceof BlockView) {
            final BlockView dropBlockView = (BlockView) dropView;
            final BlockContainer dropScript = script;
            final DragSource dragSource = dragInfo.dragSource;

            // A view carries its model Brick as its tag; without one the drop changes nothing.
            final Brick dropBrick = (Brick) dropBlockView.getTag();
            if (dropBrick != null) {
                final float zoomScale = DisplayScaler.getZoomScale();
                // The brick's own tag holds its parent: a BlockContainer for a top-level brick, a
                // BlockSequence, or a ContainerBlock. That parent decides how the brick is
                // detached.
                if (dragSource == this) {
                    // The drag delta is in zoomed pixels, so it is divided back out. A deltaX of
                    // 30 at zoom 1.5 moves x by 20.
                    x = dropBrick.getX() + (int) ((dragInfo.deltaX / zoomScale) + 0.5f);
                    y = dropBrick.getY() + (int) ((dragInfo.deltaY / zoomScale) + 0.5f);

                    dropBrick.setX(x);
                    dropBrick.setY(y);

                    Object dropBrickTag = dropBrick.getTag();
                    if (dropBrickTag instanceof BlockContainer) {
                        // A top-level brick keeps its identity; it is removed, added back as a
                        // pending node, and its view is detached and reattached.
                        dropScript.removeBlock(dropBrick);
                        dropScript.addPendingNode(dropBrick);
                        dropBlockView.detachFromWorkspace(this);
                        dropBlockView.attachToWorkspace(this);
                    } else if (dropBrickTag instanceof BlockSequence) {
                        if (dropView instanceof BrickView) {
                            BlockSequence blockSequence = (BlockSequence) dropBrickTag;
                            BrickView dropBrickView = (BrickView) dropView;
                            boolean dropBrickLinked = dropBrickView.hasLockedBrick();
                            // The first view of a sequence with no locked brick moves the whole
                            // sequence, so the sequence object itself is re-added rather than
                            // split.
                            if (dropBrickView.getPrevBrickView() == null && !dropBrickLinked) {
                                dropScript.removeBlock(blockSequence);
                                dropScript.addPendingNode(blockSequence);
                                dropBrickView.detachFromWorkspace(this);
                                dropBrickView.attachToWorkspace(this);
                            } else {
                                // Split the dragged bricks off the sequence they belonged to.
                                ArrayList<Brick> dropBlocks = new ArrayList<Brick>();
                                // The bricks collectBricks gathers for the dragged view leave the
                                // old sequence. If none are gathered, nothing is added; a single
                                // brick is added alone; two or more are wrapped in a new
                                // BlockSequence, so dragging three bricks yields a new three-brick
                                // sequence.
                                dropBrickView.collectBricks(dropBlocks);

                                blockSequence.removeBlocks(dropBlocks);

                                int dropBlocksCount = dropBlocks.size();
                                if (dropBlocksCount < 2) {
                                    if (dropBlocksCount > 0) {
                                        Brick dropBlock = dropBlocks.get(0);
                                        dropScript.addPendingNode(dropBlock);
                                    }
                                } else {
                                    BlockSequence dropSequence = new BlockSequence(getContext());
                                    dropScript.addPendingNode(dropSequence);
                                    dropSequence.addBlocks(dropBlocks);
                                }

                                // A sequence left with fewer than two bricks is replaced by its remaining brick.
                                int currentDropBlockCount = blockSequence.getBlockCount();
                                // A sequence of three with its last two dragged away keeps one
                                // brick, which then takes the sequence's index in the script; with
                                // no brick left the sequence is simply removed.
                                if (currentDropBlockCount < 2) {
                                    // The index is read before removeBlock so that a remaining
                                    // brick takes the sequence's old place.
                                    int currentDropBLockIndex = dropScript.indexOfBlock(blockSequence);
                                    dropScript.removeBlock(blockSequence);
                                    if (currentDropBlockCount > 0) {
                                        dropScript.insertBlock(currentDropBLockIndex, blockSequence.getBlock(0));
                                    }
                                }

                                BrickView prevBrickView = dropBrickView.getPrevBrickView();
                                // With a locked brick only the span from this view to its chain
                                // tail leaves, so the predecessor is joined to the view after the
                                // tail. Otherwise everything from this view onward leaves, and the
                                // predecessor just loses its successor.
                                if (dropBrickLinked) {
                                    BrickView endBrickView = dropBrickView.getChainTail();
                                    BrickView nextBrickView = endBrickView.getNextBrickView();
                                    if (prevBrickView != null) {
                                        prevBrickView.setNextBrickView(nextBrickView);
                                    }
                                    if (nextBrickView != null) {
                                        nextBrickView.setPrevBrickView(prevBrickView);
                                    }
                                    endBrickView.setNextBrickView(null);
                                } else {
                                    if (prevBrickView != null) {
                                        prevBrickView.setNextBrickView(null);
                                    }
                                }
                                // Clearing the predecessor makes the dragged view a chain head
                                // before its chain is removed from and added back to the
                                // workspace.
                                dropBrickView.setPrevBrickView(null);
                                dropBrickView.removeChainFromWorkspace(this);
                                dropBrickView.addChainToWorkspace(this);
                            }
                        }
                    } else if (dropBrickTag instanceof ContainerBlock) {
                        if (dropView instanceof BrickView) {
                            ContainerBlock dropBlockContainer = (ContainerBlock) dropBrickTag;
                            BrickView dropBrickView = (BrickView) dropView;

                            ArrayList<Brick> dropBlocks = new ArrayList<Brick>();
                            dropBrickView.collectBricks(dropBlocks);
                            dropBlockContainer.removeChildren(dropBlocks);
                            int dropBlocksCount = dropBlocks.size();
                            // The same rule as for sequences: one brick is added alone, and two or
                            // more are wrapped in a new BlockSequence.
                            if (dropBlocksCount < 2) {
                                if (dropBlocksCount > 0) {
                                    Brick dropBlock = dropBlocks.get(0);
                                    dropScript.addPendingNode(dropBlock);
                                }
                            } else {
                                BlockSequence dropSequence = new BlockSequence(getContext());
                                dropScript.addPendingNode(dropSequence);
                                dropSequence.addBlocks(dropBlocks);
                            }
                            BrickView prevBrickView = dropBrickView.getPrevBrickView();
                            BrickView endBrickView = dropBrickView.getChainTail();
                            BrickView nextBrickView = endBrickView.getNextBrickView();
                            if (prevBrickView != null) {
                                prevBrickView.setNextBrickView(nextBrickView);
                            }
                            if (nextBrickView != null) {
                                nextBrickView.setPrevBrickView(prevBrickView);
                            }
                            endBrickView.setNextBrickView(null);
                            dropBrickView.setPrevBrickView(null);
                            dropBrickView.removeChainFromWorkspace(this);
                            dropBrickView.addChainToWorkspace(this);
                        }
                    }
                } else if (dragSource instanceof BlockSlot) {
                    BlockSlot slot = (BlockSlot) dragSource;
                    if (dropView instanceof DropTargetBlockView) {
                        Brick dropTagBrick = (Brick) slot.getTag();
                        if (dropTagBrick != null) {
                            // The drop point is unzoomed and shifted by the drop offset: dropX 303
                            // at zoom 1.5 with dropOffsetX 6 gives 202 - 6 + 0.5, truncated to
                            // 196.
                            x = (int) ((dragInfo.dropX / zoomScale) - dropOffsetX + 0.5f);
                            y = (int) ((dragInfo.dropY / zoomScale) - dropOffsetY + 0.5f);
                            dropBrick.setX(x);
                            dropBrick.setY(y);
                            // The child is removed from its parent brick by the slot's index
                            // before the slot lets go of the view, and only then is the view
                            // attached to the workspace.
                            dropTagBrick.removeChild(slot.getIndex());
                            dropScript.addPendingNode(dropBrick);
                            slot.detachDataBlockView();
                            dropBlockView.attachToWorkspace(this);
                        }
                    }
                } else if (dragSource instanceof BlocksPalette) {
                    // The palette brick itself stays in the palette; only its copy is positioned
                    // and added to the script.
                    final Brick dropBlock = dropBrick.copy();
                    x = (int) ((dragInfo.dropX / zoomScale) - dropOffsetX + 0.5f);
                    y = (int) ((dragInfo.dropY / zoomScale) - dropOffsetY + 0.5f);
                    dropBlock.setX(x);
                    dropBlock.setY(y);
                    dropScript.addPendingNode(dropBlock);

                    final BlockView bView = BrickViewFactory.createBrickView(layoutInflater,this,dropBlock);
                    // The block count is reported only when the factory produced a view for the
                    // copy.
                    if (bView != null) {
                        bView.attachToWorkspace(this);
                        notifyBlockCountChanged();
                    }
                }

                // A negative x or y lies left of or above the canvas origin; scrollWorkspaceBy
                // shifts every draggable brick by that overshoot and scrolls to match.
                if (x < 0 || y < 0) {
                    scrollWorkspaceBy(x, y, zoomScale);
                }
            }
        }
    }

    /**
     * Resets the coder before rebinding, then calls bindData on every block view child. Passing
     * null binds all of them to no coder.
     */
    private void applyCoder(org.caltevan.blocks.script.syntax.ScriptSyntax coder) {
        if (coder != null) {
            coder.reset();
        }
        final int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            final View child = getChildAt(i);
            if (child instanceof BlockView) {
                final BlockView blockView = (BlockView) child;
                blockView.bindData(coder);
            }
        }
    }

    /**
     * Builds the views for one top-level brick. For a sequence, container or two-slot brick, the
     * returned chainParent is the chain's last view, so getChainHead walks back to the head and
     * only that head is passed to attachToWorkspace. Any other brick's view is attached directly,
     * whatever its type. An empty sequence leaves chainParent null, so nothing is attached.
     */
    private void addBrick(Brick brick) {
        BrickView chainParent = null;
        if (brick instanceof BlockSequence) {
            final BlockSequence sequence = (BlockSequence) brick;
            final ArrayList<Brick> blocks = sequence.getBlockList();
            chainParent = createBlockViews(blocks, null, 0);
        } else if (brick instanceof ContainerBlock) {
            chainParent = createDoubleControlViews((ContainerBlock) brick, null, 0);
        } else if (brick instanceof TwoSlotBlock) {
            chainParent = createTripleControlViews((TwoSlotBlock) brick, null, 0);
        } else {
            final BlockView blockView = BrickViewFactory.createBrickView(layoutInflater, this, brick);
            if (blockView != null) {
                blockView.attachToWorkspace(this);
            }
        }

        if (chainParent != null) {
            chainParent.getChainHead().attachToWorkspace(this);
        }
    }

    /**
     * Adds views for the container's top-level bricks in list order.
     */
    private void addContainer(BlockContainer container) {
        final ArrayList<Brick> blocks = container.getBlocks();
        for (Brick b : blocks) {
            addBrick(b);
        }
    }

    /**
     * Emits the top, the children at depth + 1, then the bottom. A depth 0 container holding a and
     * b gives top(0), a(1), b(1), bottom(0). If the factory does not return a ControlTopBrickView,
     * the incoming prevBrickView is returned unchanged.
     */
    private BrickView createDoubleControlViews(ContainerBlock container, BrickView prevBrickView, int depth) {
        final BlockView topBlockView = BrickViewFactory.createBrickView(layoutInflater, this, container);
        if (topBlockView instanceof ControlTopBrickView) {
            ControlTopBrickView top = (ControlTopBrickView) topBlockView;
            top.setDepth(depth);
            if (prevBrickView != null) {
                prevBrickView.setNextBrickView(top);
                top.setPrevBrickView(prevBrickView);
            }
            prevBrickView = top;
            prevBrickView = createBlockViews(container.getChildren(), prevBrickView, depth + 1);
            ControlBottomBrickView bottomBlock = top.getBottomBrickView();
            if (bottomBlock != null) {
                bottomBlock.setDepth(depth);
                prevBrickView.setNextBrickView(bottomBlock);
                bottomBlock.setPrevBrickView(prevBrickView);
                prevBrickView = bottomBlock;
            }
        }
        return prevBrickView;
    }

    /**
     * Empties the model and the view group, and leaves the drag controller with this workspace as
     * its only drop target finder. The content size is not reset.
     */
    public void clearAll() {
        script.reset();
        removeAllViews();
        if (dragController != null) {
            dragController.clearDropTargetFinders();
            dragController.addDropTargetFinder(this);
        }
        scrollView.scrollTo(0, 0);
    }

    /**
     * For each draggable brick view with a model brick, it walks the chain of following views.
     * Width is the widest view in the chain. Height adds each follower's height minus its top
     * offset, since a follower overlaps the view above it, plus brickGap. For example, a head at
     * (10,20) that is 100 wide and 50 high, followed by a view 120 wide and 40 high with offset 6,
     * gives width 120 and height 50 + 34 + 18 at density 2, so right 130 and bottom 122.
     */
    private void updateContentSize() {
        int contentWidth = 0;
        int contentHeight = 0;
        final int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            final View child = getChildAt(i);
            if (child instanceof BrickView) {
                final BrickView brickView = (BrickView) child;
                if (brickView.isDraggable()) {
                    final Brick brick = (Brick) brickView.getTag();

                    if (brick != null) {
                        final int left = brick.getX();
                        final int top = brick.getY();
                        int blockWidth = brickView.getExtendedMeasuredWidth();
                        int blockHeight = brickView.getEffectiveHeight();
                        BrickView nextBrickView = brickView.getNextBrickView();
                        while (nextBrickView != null) {
                            final int nextBlockWidth = nextBrickView.getExtendedMeasuredWidth();
                            if (nextBlockWidth > blockWidth) {
                                blockWidth = nextBlockWidth;
                            }
                            final int nextBlockHeight = nextBrickView.getEffectiveHeight();
                            final int nextBlockApparentHeight = nextBlockHeight - nextBrickView.getTopOffsetForLayout();
                            blockHeight += nextBlockApparentHeight;
                            nextBrickView = nextBrickView.getNextBrickView();
                        }
                        blockHeight += brickGap;
                        final int rightMost = left + blockWidth;
                        final int bottomMost = top + blockHeight;
                        if (rightMost > contentWidth) {
                            contentWidth = rightMost;
                        }
                        if (bottomMost > contentHeight) {
                            contentHeight = bottomMost;
                        }
                    }
                }
            } else if (child instanceof DropTargetBlockView) {
                final DropTargetBlockView dropTargetView = (DropTargetBlockView) child;
                if (dropTargetView.isDraggable()) {
                    final Brick brick = (Brick) dropTargetView.getTag();
                    if (brick != null) {
                        final int left = brick.getX();
                        final int top = brick.getY();
                        final int right = left + dropTargetView.getMeasuredWidth();
                        final int bottom = top + dropTargetView.getMeasuredHeight();

                        if (right > contentWidth) {
                            contentWidth = right;
                        }
                        if (bottom > contentHeight) {
                            contentHeight = bottom;
                        }
                    }
                }
            }
        }

        // The stored extent only grows, so moving bricks inward never shrinks the canvas.
        this.contentWidth = Math.max(this.contentWidth, contentWidth);
        this.contentHeight = Math.max(this.contentHeight, contentHeight);
    }

    /**
     * Only negative components count. For x = -30 and y = 10 at zoom 2, the compensation is (30,
     * 0). The scroll view scrolls by 60 zoomed pixels, and every draggable block view moves 30
     * unzoomed pixels right, so on screen the bricks stay where they were.
     */
    void scrollWorkspaceBy(int changedX, int changedY, float zoomScale) {
        final int scrollCompensationX = (changedX < 0) ? -changedX : 0;
        final int scrollCompensationY = (changedY < 0) ? -changedY : 0;
        scrollView.scrollBy((int) ((scrollCompensationX * zoomScale) + 0.5f), (int) ((scrollCompensationY * zoomScale) + 0.5f));
        final int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            final View child = getChildAt(i);
            if (child instanceof BlockView) {
                final BlockView brickView = (BlockView) child;
                if (brickView.isDraggable()) {
                    brickView.offsetPosition(scrollCompensationX, scrollCompensationY);
                }
            }
        }

    }

    /**
     * Always clears first, so a null root leaves an empty workspace.
     */
    public void loadScript(ArrayList<Brick> root) {
        clearAll();
        if (root != null) {
            script.addBlocks(root);
            addContainer(script);
        }
    }

    public void startDragging(DragSource dragSource, View dragView) {
        if (dragSource != null && dragView != null && dragController != null) {
            // Drags start only in touch mode. FLAG_IGNORE_VIEW_SETTING is needed because the
            // constructor turned off haptic feedback for this view.
            if (dragView.isInTouchMode()) {
                performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                        HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
                dragController.startDrag(dragSource, dragView, true);
            }
        }
    }

    public void setCoderActive(boolean active) {
        if (active) {
            applyCoder(coder);
        } else {
            applyCoder(null);
        }
    }

    /**
     * Reports script.getFlatSize() to the listener, if one is set.
     */
    public void notifyBlockCountChanged() {
        if (blockCountListener != null) {
            blockCountListener.onBlockCountChanged(script.getFlatSize());
        }
    }

    @Override
    public boolean canAcceptDrop(DragInfo dragInfo) {
        // Any block view is accepted, wherever it came from; the drop position is checked in
        // getDropTarget.
        return dragInfo.view instanceof BlockView;
    }

    /**
     * After the normal layout, each draggable brick view is moved to its model x and y, and its
     * visible followers are stacked below it. A follower's left is the head's left plus its depth
     * width, and its top is the previous bottom minus its top offset. A head at (10,20) with
     * height 50 and a follower with depth width 16 and offset 6 places that follower at (26,64).
     * Follower positions are recomputed on every layout.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            final View child = getChildAt(i);
            if (child instanceof BrickView) {
                final BrickView brickView = (BrickView) child;
                if (brickView.isDraggable()) {
                    final Brick brick = (Brick) brickView.getTag();

                    if (brick != null) {
                        final int currentLeft = brick.getX();
                        final int currentTop = brick.getY();
                        brickView.moveTo(currentLeft, currentTop);
                        int previousTop = currentTop + brickView.getEffectiveHeight();
                        BrickView nextBrickView = brickView.getVisibleNextBrickView();
                        while (nextBrickView != null) {
                            final int newLeft = currentLeft + nextBrickView.getDepthWidth();
                            final int newTop = previousTop - nextBrickView.getTopOffsetForLayout();
                            nextBrickView.setPosition(newLeft, newTop);
                            nextBrickView.moveTo(newLeft, newTop);

                            previousTop = newTop + nextBrickView.getEffectiveHeight();
                            nextBrickView = nextBrickView.getVisibleNextBrickView();
                        }
                    }
                }
            } else if (child instanceof DropTargetBlockView) {
                final DropTargetBlockView dropTargetView = (DropTargetBlockView) child;
                if (dropTargetView.isDraggable()) {
                    dropTargetView.refreshPosition();
                }
            }
        }
    }

    /**
     * Always returns true, so the click is consumed even when long press is disallowed or the
     * player is running. Before dragging, it updates backgrounds at the four points where the
     * chain is about to be cut: the brick, its predecessor, the chain tail and the view after the
     * tail.
     */
    @Override
    public boolean onLongClick(View v) {
        if (allowLongPress && !player.isRunning()) {
            if (v instanceof BrickView) {
                BrickView blockView = (BrickView) v;
                BrickView prevBlockView = blockView.getPrevBrickView();
                BrickView endBlockView = blockView.getChainTail();
                BrickView nextBlockView = endBlockView.getNextBrickView();
                blockView.updateNeighbourBackground(false, true);
                if (prevBlockView != null) {
                    prevBlockView.updateNeighbourBackground(true, false);
                }
                if (endBlockView != blockView) {
                    endBlockView.updateNeighbourBackground(true, true);
                }
                if (nextBlockView != null) {
                    nextBlockView.updateNeighbourBackground(false, false);
                }
            }
            startDragging(this, v);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pivot is set to (0,0) so the zoom grows the canvas right and down from its top-left
        // corner.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final float zoomScale = DisplayScaler.getZoomScale();
        setPivotX(0);
        setPivotY(0);
        setScaleX(zoomScale);
        setScaleY(zoomScale);
        updateContentSize();
        final ViewGroup.LayoutParams params = getLayoutParams();
        // Below zoom 1 the unzoomed content size is used, so the canvas never shrinks with the
        // content. Otherwise the content is zoomed; at zoom 1.5, a content width of 400 and a
        // scrollPadding of 240 give 840, unless contentBounds is wider. The result is written into
        // the layout params as well as the measured size.
        if (zoomScale < 1) {
            params.width = Math.max(contentBounds.width(), contentWidth + scrollPadding);
            params.height = Math.max(contentBounds.height(), contentHeight + scrollPadding);
        } else {
            params.width = Math.max(contentBounds.width(), (int) ((contentWidth * zoomScale) + scrollPadding + 0.5f));
            params.height = Math.max(contentBounds.height(), (int) ((contentHeight * zoomScale) + scrollPadding + 0.5f));
        }
        setMeasuredDimension(params.width, params.height);
    }

    @Override
    public DropTarget getDropTarget(DragInfo dragInfo) {
        // The drag is accepted if either the touch point or the first corner of the dragged image
        // lies in dropBounds. dropX and dropY come from that corner, not the touch point, in this
        // view's coordinates plus its scroll. onDrop then divides them by the zoom.
        if (!canAcceptDrop(dragInfo)) {
            return null;
        } else {
            final int x = (int) dragInfo.cornersX[0];
            final int y = (int) dragInfo.cornersY[0];

            if (dropBounds.contains((int) dragInfo.x, (int) dragInfo.y) ||
                    dropBounds.contains(x, y)) {
                final int[] location = DisplayScaler.getLocationOnScreen(this);
                dragInfo.dropX = x - location[0] + getScrollX();
                dragInfo.dropY = y - location[1] + getScrollY();
                return this;
            } else {
                return null;
            }
        }
    }

    public boolean isAllowLongPress() {
        return allowLongPress;
    }

    public void setAllowLongPress(boolean allowLongPress) {
        this.allowLongPress = allowLongPress;
    }

    /**
     * Gives package classes access to View.cancelLongPress.
     */
    void cancelPendingLongPress() {
        cancelLongPress();
    }

    public DragController getDragController() {
        return dragController;
    }

    public void setDragController(DragController dragController) {
        this.dragController = dragController;
    }

    public void setCoder(org.caltevan.blocks.script.syntax.ScriptSyntax coder) {
        this.coder = coder;
    }

    public void setOnBlockCountChangedListener(BlockCountListener listener) {
        blockCountListener = listener;
    }

    /**
     * Unzoomed content extent, as last raised by updateContentSize during measuring.
     */
    int getEffectiveWidth() {
        return contentWidth;
    }

    int getEffectiveHeight() {
        return contentHeight;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public BlockContainer getScript() {
        return script;
    }

    void setScrollView(ScriptScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public SoundController getSoundManager() {
        return soundManager;
    }

    public void setSoundManager(SoundController soundManager) {
        this.soundManager = soundManager;
    }

    @Override
    public void onDragEnd(DragInfo dragInfo, boolean success) {

    }

    /**
     * Pixel metrics written by every Workspace constructor and read through static access; they
     * stay 0 until the first instance is created.
     */
    public static int minBrickHeight;
    public static int brickGap;
    public static int smallGap;
    public static int sideInset;
    public static int dropOffsetX;
    public static int dropOffsetY;
    public static int depthIndent;
    public static int labelSpacing;
    public static int minTouchSize;
    public static int topOffset;
    public static int connectorWidth;
    public static int workspacePadding;
    public static int scrollPadding;
}
