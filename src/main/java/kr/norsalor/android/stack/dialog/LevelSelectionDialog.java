/*
 * Offers three levels in a grid and reports the chosen index to the host activity. onCreate fills
 * the list with beginner, intermediate and advanced items, in that order, before onCreateView
 * hands it to a LevelAdapter. A row click comes back through selectLevel, which dismisses and
 * notifies the activity if it is a SelectionListener. The close button only dismisses.
 */
package kr.norsalor.android.stack.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;

import kr.norsalor.android.stack.activity.SelectionListener;
import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.image.BlurHelper;
import kr.norsalor.android.stack.widget.ScalableDialogFragment;

public final class LevelSelectionDialog extends ScalableDialogFragment implements OnClickListener {
    /**
     * Created empty for each instance and filled in onCreate; its order fixes the indices passed
     * to selectLevel.
     */
    private final ArrayList levels;

    public LevelSelectionDialog(){
        this.levels = new ArrayList();
    }

    public static LevelSelectionDialog newInstance() {
        return new LevelSelectionDialog();
    }

    /**
     * The level is the grid position: 0 beginner, 1 intermediate, 2 advanced. If the host is not a
     * SelectionListener, the click only closes the dialog.
     */
    void selectLevel(int level) {
        dismiss();
        final Activity activity = getActivity();
        if(activity instanceof SelectionListener){
            ((SelectionListener) activity).onSelected(level);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View contents = inflater.inflate(R.layout.free_coding_selection_dialog, container, false);
        GridView grid = (GridView) contents.findViewById(R.id.items);
        grid.setAdapter(new LevelAdapter(this, getActivity(), levels));
        contents.findViewById(R.id.close).setOnClickListener(this);
        // SRC_ATOP tints the background drawable's drawn pixels with an opaque ARGB colour while
        // keeping its shape.
        contents.findViewById(R.id.background).getBackground().setColorFilter(new PorterDuffColorFilter(0xffeeeeee, PorterDuff.Mode.SRC_ATOP));
        Bitmap bitmap = BlurHelper.captureBlurred(getActivity());
        contents.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
        return contents;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Fade);
        // These adds run before onCreateView, so the adapter it builds sees all three items.
        levels.add(new LevelItem(Level.BEGINNER.getTitleRes(), Level.BEGINNER.getIconRes(), Level.BEGINNER.getColor()));
        levels.add(new LevelItem(Level.INTERMEDIATE.getTitleRes(), Level.INTERMEDIATE.getIconRes(), Level.INTERMEDIATE.getColor()));
        levels.add(new LevelItem(Level.ADVANCED.getTitleRes(), Level.ADVANCED.getIconRes(), Level.ADVANCED.getColor()));
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.close:
                dismiss();
                break;
        }

    }
}
