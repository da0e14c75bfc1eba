/*
 * Opens on an intro view and, when the show-help button is pressed, swaps to a help view holding
 * the same seven numbered stages as HelpDialog, over a background from BlurHelper.captureBlurred
 * for the host activity. onCreateView stores the intro, help, icon and close views in fields so
 * onClick can switch between them later; onClick therefore depends on onCreateView having run
 * first. The try-it and close buttons dismiss the dialog. No arguments are used, so newInstance
 * just constructs it.
 */
package kr.norsalor.android.stack.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.image.BlurHelper;
import kr.norsalor.android.stack.widget.ScalableDialogFragment;

public final class IntroDialog extends ScalableDialogFragment implements OnClickListener {
    /**
     * These view fields are set in onCreateView and read in onClick; they stay null until the view
     * exists.
     */
    private ImageView iconView;
    private View introView;
    private View helpView;
    private View closeView;

    public IntroDialog(){
    }

    public static IntroDialog newInstance() {
        return new IntroDialog();
    }

    /**
     * Works as in HelpDialog: the row is inflated unattached, numbered, filled by bindStage,
     * added, and the container made visible.
     */
    private void addHelpStage(int number, LayoutInflater inflater, ViewGroup container, int imageRes, int text) {
        View stage = inflater.inflate(R.layout.help_stage_image, container, false);
        ((TextView) stage.findViewById(R.id.number)).setText(Integer.toString(number));
        bindStage(stage, imageRes, text);
        container.addView(stage);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Resource 0 hides the image; an AnimationDrawable is started so it plays at once.
     */
    private void bindStage(View stage, int imageRes, int text) {
        ImageView image = (ImageView) stage.findViewById(R.id.image);
        if(imageRes == 0){
            image.setVisibility(View.GONE);
        }else{
            image.setImageResource(imageRes);
            Drawable drawable = image.getDrawable();
            if(drawable instanceof AnimationDrawable){
                ((AnimationDrawable) drawable).start();
            }
        }
        ((TextView) stage.findViewById(R.id.description)).setText(text);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View contents = inflater.inflate(R.layout.intro_dialog, container, false);
        introView = contents.findViewById(R.id.intro);
        helpView = contents.findViewById(R.id.help);
        iconView = (ImageView) contents.findViewById(R.id.icon);
        closeView = contents.findViewById(R.id.close);
        ViewGroup helpStages = (ViewGroup) contents.findViewById(R.id.contents);
        addHelpStage(1, inflater, helpStages, R.drawable.help_1, R.string.help_1);
        addHelpStage(2, inflater, helpStages, R.drawable.help_2, R.string.help_2);
        addHelpStage(3, inflater, helpStages, R.drawable.help_3, R.string.help_3);
        addHelpStage(4, inflater, helpStages, R.drawable.help_4, R.string.help_4);
        addHelpStage(5, inflater, helpStages, R.drawable.help_5, R.string.help_5);
        addHelpStage(6, inflater, helpStages, R.drawable.help_6, R.string.help_6);
        addHelpStage(7, inflater, helpStages, R.drawable.help_7, R.string.help_7);
        contents.findViewById(R.id.show_help).setOnClickListener(this);
        contents.findViewById(R.id.tryit).setOnClickListener(this);
        closeView.setOnClickListener(this);
        Bitmap bitmap = BlurHelper.captureBlurred(getActivity());
        contents.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
        return contents;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style is set before the window is built so it takes effect.
        setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Fade);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // Hides the intro, shows the help view, swaps the icon and reveals the close button;
            // nothing switches back, so a second press leaves the same state.
            case R.id.show_help:
                introView.setVisibility(View.GONE);
                helpView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ic_albert_question);
                closeView.setVisibility(View.VISIBLE);
                break;
            case R.id.tryit:
            case R.id.close:
                dismiss();
                break;
        }
    }

}
