/*
 * Shows an error popup whose image resource, message and a flag come from the fragment arguments,
 * laid over a background made from BlurHelper.captureBlurred for the host activity. newInstance
 * packs those values into a Bundle, and onCreateView reads them back under the same keys. When the
 * flag is set and the host is a ScriptActivity, the Brick list it returns is drawn into the blocks
 * layout. The close button is the only control, and it dismisses the dialog.
 */
package kr.norsalor.android.stack.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.prisarex.core.Brick;

import kr.norsalor.android.stack.activity.ScriptActivity;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.image.BlurHelper;
import kr.norsalor.android.stack.view.BlocksLinearLayout;
import kr.norsalor.android.stack.widget.ScalableDialogFragment;

public final class ErrorDialog extends ScalableDialogFragment implements OnClickListener {
    public ErrorDialog(){
    }
    /**
     * Values go into the arguments Bundle rather than fields because the platform restores a
     * fragment with its arguments but through the empty constructor.
     */
    public static ErrorDialog newInstance(int image, String message, boolean showErrorBlocks) {
        ErrorDialog errorDialog = new ErrorDialog();
        Bundle args = new Bundle();
        args.putInt("image", image);
        args.putString("message", message);
        args.putBoolean("showErrorBlocks", showErrorBlocks);
        errorDialog.setArguments(args);
        return errorDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        View contents = inflater.inflate(R.layout.error_dialog, container, false);
        Bundle args = getArguments();
        int image = args.getInt("image");
        String message = args.getString("message");
        // Keys must match those written in newInstance; a missing key reads as 0, null or false.
        boolean showErrorBlocks = args.getBoolean("showErrorBlocks");
        ((ImageView) contents.findViewById(R.id.image)).setImageResource(image);
        ((TextView) contents.findViewById(R.id.message)).setText(message);
        BlocksLinearLayout blocks = (BlocksLinearLayout) contents.findViewById(R.id.blocks);
        contents.findViewById(R.id.close).setOnClickListener(this);
        // The blocks layout is shown only when the flag is set, the host is a ScriptActivity and
        // its list is non-null and non-empty; otherwise it keeps the visibility from the layout.
        if(showErrorBlocks){
            Activity activity = getActivity();
            if(activity instanceof ScriptActivity){
                ArrayList<Brick> interpreterError = ((ScriptActivity) activity).getBlocks();
                if(interpreterError != null && interpreterError.size() > 0){
                    for(Brick brick : interpreterError){
                        blocks.addBrick(brick);
                    }
                    blocks.setVisibility(View.VISIBLE);
                }
            }
        }
        Bitmap bitmap = BlurHelper.captureBlurred(getActivity());
        contents.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
        return contents;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog window is built, for the frameless style and
        // theme to take effect.
        setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Fade);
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
