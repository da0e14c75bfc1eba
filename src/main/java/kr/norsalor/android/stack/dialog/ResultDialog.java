/*
 * Shows a result dialog with an image, a text message and a row of buttons, over a background from
 * BlurHelper.captureBlurred. The hasNext argument decides which buttons are visible. Every button
 * dismisses the dialog and passes a numeric action code to an activity that implements
 * OnDialogItemListener. Because the dialog is not cancelable, its buttons are the only way to
 * close it.
 */
package kr.norsalor.android.stack.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.image.BlurHelper;
import kr.norsalor.android.stack.widget.OnDialogItemListener;
import kr.norsalor.android.stack.widget.ScalableDialogFragment;

public final class ResultDialog extends ScalableDialogFragment implements View.OnClickListener
{
	public ResultDialog() {}
	
	/**
	 * imageRes is a drawable id and success is literal text (a String, unlike the resource id in
	 * MissionIntroDialog). hasNext chooses between the two button sets.
	 */
	public static ResultDialog newInstance(int imageRes, String success, boolean hasNext)  {
		ResultDialog newInstance = new ResultDialog();
		
		Bundle args = new Bundle();
		args.putInt("image", imageRes);
		args.putString("message", success);
		args.putBoolean("next", hasNext);
		newInstance.setArguments(args);
		
		return newInstance;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.success_dialog, container, false);
        
        // Load argument
        Bundle args = this.getArguments();
        int imageRes = args.getInt("image");
        String message = args.getString("message");
        // getBoolean returns false for a missing key, so arguments without "next" give the photo
        // and done layout.
        boolean hasNext = args.getBoolean("next");
        
        // Load views
        ImageView imageView = (ImageView)view.findViewById(R.id.image);
        imageView.setImageResource(imageRes);
        TextView messageView = (TextView)view.findViewById(R.id.message);
        messageView.setText(message);
        
        // Retry is always visible. Only photo, next and done depend on hasNext.
        View retry = view.findViewById(R.id.retry);
        retry.setOnClickListener(this);
        
        View photoView = view.findViewById(R.id.photo);
        View nextView = view.findViewById(R.id.next);
        View doneView = view.findViewById(R.id.done);
        photoView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        doneView.setOnClickListener(this);
        
        // Exactly one button set is shown: newInstance(img, msg, true) shows retry and next, and
        // false shows retry, photo and done.
        if(hasNext) {
        	photoView.setVisibility(View.GONE);
        	nextView.setVisibility(View.VISIBLE);
        	doneView.setVisibility(View.GONE);
        } else {
        	photoView.setVisibility(View.VISIBLE);
        	nextView.setVisibility(View.GONE);
        	doneView.setVisibility(View.VISIBLE);
        }

		// Prepare background
		Bitmap bitmap = BlurHelper.captureBlurred(getActivity());
		BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
		view.setBackgroundDrawable(background);
		
        return view;
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int dialogStyle = R.style.Theme_Dialog_Fade;
		setStyle(STYLE_NO_FRAME, dialogStyle);
		// Back presses and touches outside are ignored, so the dialog closes only through a
		// button, and each button sends a code.
		setCancelable(false);
	}

	@Override
	public void onClick(View view) {
		// Action codes: 0 retry, 1 photo, 2 next, 3 done
		switch (view.getId()) {
			// These codes reach the activity as the third argument of
			// OnDialogItemListener.onItemSelected, so they must match how the activity handles
			// them. An activity without that interface gets nothing.
			case R.id.photo:
				// Every case follows the same order: dismiss, fetch the activity, then send the
				// code only if the activity implements the listener.
				dismiss();
				FragmentActivity activity = this.getActivity();
				if(activity instanceof OnDialogItemListener) {
					((OnDialogItemListener) activity).onItemSelected(getDialog(), getTag(), 1);
				}
				break;
			case R.id.retry:
				dismiss();
				// This reuses the variable declared in the photo case, because all cases of a
				// switch share one block scope.
				activity = this.getActivity();
				if(activity instanceof OnDialogItemListener) {
					((OnDialogItemListener) activity).onItemSelected(getDialog(), getTag(), 0);
				}
				break;
			case R.id.next:
				dismiss();
				activity = this.getActivity();
				if(activity instanceof OnDialogItemListener) {
					((OnDialogItemListener) activity).onItemSelected(getDialog(), getTag(), 2);
				}
				break;
			case R.id.done:
				dismiss();
				activity = this.getActivity();
				if(activity instanceof OnDialogItemListener) {
					((OnDialogItemListener) activity).onItemSelected(getDialog(), getTag(), 3);
				}
				break;
		}
	}
}
