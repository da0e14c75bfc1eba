/*
 * Top piece of a repeat block that can show an animated icon beside its labels. inflate picks a
 * layout from the data block's type, looking at the sensor board for sensor blocks, and returns
 * null without building anything when nothing matches. initViews sets the icon and animation for
 * the hand and icon blocks, then wires the bridge and bottom pieces as the superclass does.
 * bindData with null syntax shows the icon and starts its animation through onBegin; with any
 * syntax it stops the animation through onEnd and hides the image.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import kr.norsalor.android.stack.mini.school.R;
import org.bradadex.game.play.program.mission.CellBoard;
import org.a.b.a.b.b.town.TownBoard;
import org.bradadex.puzzle.core.game.board.zoo.ZooBlockLevel;
import org.prisarex.core.Brick;
import org.prisarex.core.control.AbstractSensorBlock;
import org.prisarex.core.control.RepeatUntilArriveBlock3;
import org.prisarex.core.control.RepeatUntilFindHandBlock;
import org.prisarex.core.control.RepeatUntilHandGoneBlock;
import org.prisarex.core.control.RepeatUntilIconBlock;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public class ControlTopBrickViewWithImage extends ControlTopBrickView implements ScriptLifecycle {
    private TextView[] labels = new TextView[2];
    private ImageView image;
    /**
     * Drawable id for the image; 0 means no icon, and bindData then keeps the image hidden.
     */
    private int iconRes;
    /**
     * Stays null for types without an animation, and onBegin then does nothing.
     */
    private Animation animation;

    public ControlTopBrickViewWithImage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public static ControlTopBrickViewWithImage inflate(LayoutInflater inflater, ViewGroup parent, Brick dataBlock) {
        ControlTopBrickViewWithImage root;

        // Both hand blocks share one layout; the repeat-until-number block has its own.
        if (dataBlock instanceof RepeatUntilFindHandBlock) {
            root = (ControlTopBrickViewWithImage) inflater.inflate(R.layout.block_repeat_until_hand, parent, false);
        } else if (dataBlock instanceof RepeatUntilHandGoneBlock) {
            root = (ControlTopBrickViewWithImage) inflater.inflate(R.layout.block_repeat_until_hand, parent, false);
        } else if (dataBlock instanceof RepeatUntilArriveBlock3) {
            root = (ControlTopBrickViewWithImage) inflater.inflate(R.layout.block_repeat_until_number, parent, false);
        } else if (dataBlock instanceof AbstractSensorBlock) {
            // For sensor blocks the layout follows the board type, zoo or town; any other board
            // gives a null root.
            CellBoard board = ((AbstractSensorBlock) dataBlock).getSensor();
            if (board instanceof ZooBlockLevel) {
                root = (ControlTopBrickViewWithImage) inflater.inflate(R.layout.block_repeat_until_zoo, parent, false);
            } else if (board instanceof TownBoard) {
                root = (ControlTopBrickViewWithImage) inflater.inflate(R.layout.block_repeat_until_town, parent, false);
            } else {
                root = null;
            }
        } else {
            root = null;
        }

        // initViews runs only when a layout was inflated, so callers must handle a null return.
        if (root != null) {
            root.initViews(inflater, parent, dataBlock);
        }

        return root;
    }

    private void initViews(LayoutInflater inflater, ViewGroup parent, Brick dataBlock) {
        if (dataBlock instanceof RepeatUntilFindHandBlock) {
            iconRes = R.drawable.ic_block_hand_white;
            // Swings from -15 to 15 degrees around the image's centre, 500 ms per sweep, reversing
            // without end so the icon rocks back and forth.
            animation = new RotateAnimation(-15, 15, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(500);
            animation.setRepeatCount(RotateAnimation.INFINITE);
            animation.setRepeatMode(RotateAnimation.REVERSE);
            animation.setInterpolator(getContext(), android.R.anim.linear_interpolator);
        } else if (dataBlock instanceof RepeatUntilHandGoneBlock) {
            iconRes = R.drawable.ic_block_hand_black;
            // Fades from fully opaque to transparent over 2000 ms, then restarts from opaque,
            // without end.
            animation = new AlphaAnimation(1, 0);
            animation.setDuration(2000);
            animation.setRepeatCount(AlphaAnimation.INFINITE);
            animation.setRepeatMode(AlphaAnimation.RESTART);
            animation.setInterpolator(getContext(), android.R.anim.accelerate_interpolator);
        } else if (dataBlock instanceof RepeatUntilIconBlock) {
            // The icon comes from the data block; if getIconId returns 0, the image stays hidden.
            iconRes = ((RepeatUntilIconBlock) dataBlock).getIconId();
            animation = new RotateAnimation(-15, 15, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(500);
            animation.setRepeatCount(RotateAnimation.INFINITE);
            animation.setRepeatMode(RotateAnimation.REVERSE);
            animation.setInterpolator(getContext(), android.R.anim.linear_interpolator);
        }

        labels[0] = (TextView) findViewById(R.id.label1);
        labels[1] = (TextView) findViewById(R.id.label2);
        image = (ImageView) findViewById(R.id.image);
        if (iconRes != 0) {
            image.setImageResource(iconRes);
        }

        ControlBridgeBlockView bridgeBlockView = ControlBridgeBlockView.create(inflater, parent, dataBlock);
        ControlBottomBrickView bottomBlockView = ControlBottomBrickView.create(inflater, parent, dataBlock);

        setBridgeBlockView(bridgeBlockView);
        setBottomBrickView(bottomBlockView);
        bridgeBlockView.setTopBrickView(this);
        bridgeBlockView.setParentBrickView(this);
        bottomBlockView.setTopBrickView(this);
        setNextBrickView(bottomBlockView);
        bottomBlockView.setPrevBrickView(this);

        setupView(dataBlock);
        bindData(null);
    }

    @Override
    public void bindData(ScriptSyntax syntax) {
        bindTexts(syntax, labels);
        // The animation runs only while no syntax is bound; binding any syntax stops it and hides
        // the image.
        if (syntax == null) {
            if (iconRes == 0) {
                image.setVisibility(View.GONE);

            } else {
                image.setVisibility(View.VISIBLE);
                onBegin();
            }

        } else {
            onEnd();
            image.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBegin() {
        // Does nothing before initViews has found the image, or when no animation was created.
        if (image == null || animation == null) {
            return;
        }
        image.startAnimation(animation);
    }

    @Override
    public void onEnd() {
        // Does nothing before initViews has found the image.
        if (image == null) {
            return;
        }
        image.clearAnimation();
    }

    @Override
    public void inflateContent() {
        updateTextViews(labels);
    }
}
