/*
 * A panel that sizes itself to the workspace's effective size times the display zoom scale, plus
 * scroll padding. It finds the workspace after inflation and, on each measure, writes the computed
 * size into its own layout params and measured dimensions.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.widget.DisplayScaler;

public final class RubberPanel extends RelativeLayout {

    private Workspace workspace;

    public RubberPanel(Context context) {
        super(context);
    }

    public RubberPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RubberPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onMeasure reads this field, so the layout must contain a view with the workspace id.
        workspace = (Workspace) findViewById(R.id.workspace);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measurement runs first, and its result is then replaced below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Workspace w = workspace;
        float scale = DisplayScaler.getZoomScale();
        int width = w.getEffectiveWidth();
        int height = w.getEffectiveHeight();
        ViewGroup.LayoutParams p = getLayoutParams();
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, a width of 333
        // at scale 1.5 with scrollPadding 20 gives 499.5 + 20 + 0.5 = 520.
        p.width = (int) (width * scale + Workspace.scrollPadding + 0.5f);
        p.height = (int) (height * scale + Workspace.scrollPadding + 0.5f);
        // The same size is written into the layout params and reported as the measured size.
        setMeasuredDimension(p.width, p.height);
    }
}
