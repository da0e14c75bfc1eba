/*
 * Brick view that shows two labels and a colour image for an eye-colour block. initViews casts the
 * data block to ColorEye, so any other block type fails with ClassCastException, and picks one of
 * three drawables from its colour. Any other colour leaves the image as the layout defines it. The
 * image shows only while no syntax is bound.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.core.Brick;
import org.a.b.a.b.a.leds.ColorEye;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class EyesColorBrickViewWithImage extends BrickView {
    private TextView[] labels = new TextView[2];
    private ImageView image;

    public EyesColorBrickViewWithImage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public static EyesColorBrickViewWithImage inflate(LayoutInflater inflater, ViewGroup parent, Brick dataBlock) {
        EyesColorBrickViewWithImage root = (EyesColorBrickViewWithImage) inflater.inflate(R.layout.block_brick_eyes_color, parent, false);
        root.initViews(inflater, dataBlock);

        return root;
    }

    private void initViews(LayoutInflater inflater, Brick dataBlock) {
        labels[0] = (TextView) findViewById(R.id.label1);
        labels[1] = (TextView) findViewById(R.id.label2);
        image = (ImageView) findViewById(R.id.image);

        int eyeColor = ((ColorEye) dataBlock).getColor();
        // Only the three exact values in the cases select the red, green and blue drawables; the
        // default case sets no image.
        switch (eyeColor) {
            case 16711680:
                image.setImageResource(R.drawable.ic_block_eyes_color_red);
                break;

            case 65280:
                image.setImageResource(R.drawable.ic_block_eyes_color_green);
                break;

            case 255:
                image.setImageResource(R.drawable.ic_block_eyes_color_blue);
                break;

            default:
                break;
        }

        setupView(dataBlock);
        bindData(null);
    }

    @Override
    public void bindData(ScriptSyntax syntax) {
        bindTexts(syntax, labels);
        image.setVisibility(syntax == null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void inflateContent() {
        updateTextViews(labels);
    }
}
