/*
 * Dialog that lists, in a grid, the steps the curriculum returns for one story id. newInstance
 * stores the id under "story", and onCreateView loads the steps with getStepsForStory into a
 * SubjectSelectionAdapter that holds this dialog. A card click comes back through selectStory,
 * which hands the Step to an activity that implements ItemSelectListener. The close button only
 * dismisses.
 */
package kr.norsalor.android.stack.dialog;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;

import kr.norsalor.android.stack.activity.ItemSelectListener;
import kr.norsalor.android.stack.lesson.Curriculum;
import kr.norsalor.android.stack.lesson.Step;
import kr.norsalor.android.stack.mini.StackApplication;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.image.BlurHelper;
import kr.norsalor.android.stack.widget.ScalableDialogFragment;

public final class SubjectSelectionDialog extends ScalableDialogFragment
								implements View.OnClickListener {

	public SubjectSelectionDialog() {
	}
	
	/**
	 * Reached from SubjectClickListener. The dialog is not dismissed here, and nothing happens if
	 * the activity lacks ItemSelectListener.
	 */
	void selectStory(Step subject) {
		FragmentActivity activity = getActivity();
		if (activity instanceof ItemSelectListener) {
			((ItemSelectListener)activity).onItemSelected(subject);
		}
	}

	public static SubjectSelectionDialog newInstance(int story) {
		SubjectSelectionDialog instance = new SubjectSelectionDialog();
		Bundle args = new Bundle();
		args.putInt("story", story);
		instance.setArguments(args);
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.subject_selection_dialog,
				container, false);
		
		// Load Application
		StackApplication application = (StackApplication)getActivity().getApplication();
		Curriculum curriculum = application.getCurriculum();
		
		// Load argument
		Bundle args = this.getArguments();
		// If "story" is missing, getInt gives 0 and that value is used as the story id.
		int story = args.getInt("story");
		
		// Load views
		GridView items = (GridView)view.findViewById(R.id.items);
		ArrayList subjects = curriculum.getStepsForStory(story);
		// The application context is used for inflating, and this dialog is the target of card
		// clicks.
		SubjectSelectionAdapter adapter = new SubjectSelectionAdapter(this, application, subjects);
		items.setAdapter(adapter);
		
		View close = view.findViewById(R.id.close);
		close.setOnClickListener(this);

		// Prepare background
		view.findViewById(R.id.background).getBackground()
		.setColorFilter(new PorterDuffColorFilter(0xffeeeeee, PorterDuff.Mode.SRC_ATOP));
		
		// The captured bitmap is set on the root view, so it sits behind the tinted inner
		// background.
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
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Close is the only view this listener is attached to. Cards use SubjectClickListener.
		case R.id.close:
			dismiss();
			break;
		}
	}
}
