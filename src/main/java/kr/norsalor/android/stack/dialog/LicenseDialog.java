/*
 * Shows a credits dialog. onCreateView inflates license_dialog and builds three HTML credit lists,
 * for images, sounds and open-source code, from localized item names plus fixed license and source
 * text. Each list goes through Html.fromHtml into its own TextView, and the view gets a blurred
 * capture of the host activity as its background. onCreate sets a frameless style before any view
 * exists. Both buttons route to onClick, which dismisses the dialog and, for the privacy button,
 * also opens the privacy page through an ACTION_VIEW intent.
 */
package kr.norsalor.android.stack.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.image.BlurHelper;
import kr.norsalor.android.stack.widget.ScalableDialogFragment;

/**
 * Dialog listing image, sound and open-source credits, plus a link to the privacy page. Instances
 * come from create(); the public constructor is for Android re-creating the fragment.
 */
public final class LicenseDialog extends ScalableDialogFragment implements android.view.View.OnClickListener {

	/**
	 * Takes no arguments and keeps no state, so a fragment re-created by the system has nothing to
	 * restore; the whole screen is rebuilt in onCreateView.
	 */
	public LicenseDialog() {
	}

	/**
	 * Plain factory with no arguments bundle, giving the same result as the constructor.
	 */
	public static LicenseDialog create() {
		return new LicenseDialog();
	}

	/**
	 * Runs each time the view is created, so the lists are rebuilt from resources and follow the
	 * current locale; nothing is cached between calls.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		// attachToRoot is false because the dialog framework adds the returned view itself.
		final View view = inflater.inflate(R.layout.license_dialog, root, false);

		// Only the item names come from string resources; license names and source lines are fixed
		// text in the HTML below and are not translated.
		final String IMG_CALCULATOR = getString(R.string.item_license_image_calculator);
		final String IMG_ZOO = getString(R.string.item_license_image_zoo);
		final String IMG_EYES = getString(R.string.item_license_image_eyes);
		final String IMG_TOWN = getString(R.string.item_license_image_town);
		final String IMG_FREE = getString(R.string.item_license_image_free);
		final String IMG_ICON = getString(R.string.item_license_image_icon);

		TextView license_image = (TextView) view.findViewById(R.id.license_image);
		// Each entry is a bullet, the item name, its license, then a source line indented by three
		// &nbsp;. Every entry but the first starts with "<br/>", so the list has no leading blank
		// line.
		license_image.setText(Html.fromHtml(
				"&bull; " + IMG_CALCULATOR + " Free Photo<br/> &nbsp;&nbsp;&nbsp;www.morguefile.com/archive/display/229552" +
						"<br/>&bull; " + IMG_ZOO + " Free Photo<br/> &nbsp;&nbsp;&nbsp;www.morguefile.com/archive/display/23454" +
						"<br/>&bull; " + IMG_EYES + " Free Photo<br/> &nbsp;&nbsp;&nbsp;www.morguefile.com/archive/display/548883" +
						"<br/>&bull; " + IMG_TOWN + " Public Domain CC0<br/> &nbsp;&nbsp;&nbsp;pixabay.com/en/hassloch-germany-villag" +
						"e-house-205538" +
						"<br/>&bull; " + IMG_FREE + " Public Domain CC0<br/> &nbsp;&nbsp;&nbsp;pixabay.com/en/building-blocks-const" +
						"ruction-play-674828" +
						"<br/>&bull; " + IMG_ICON + " CC-BY<br/> &nbsp;&nbsp;&nbsp;www.google.com/design/icons"));

		// One name per credited sound; the three robot-move entries and the four failure entries
		// are kept apart because each has its own license and source.
		final String SND_BLOCK = getString(R.string.item_license_sound_block);
		final String SND_TRASH = getString(R.string.item_license_sound_trash);
		final String SND_HELLO = getString(R.string.item_license_sound_hello);
		final String SND_EYES = getString(R.string.item_license_sound_eyes);
		final String SND_ROBOT_MOVE1 = getString(R.string.item_license_sound_robot_move1);
		final String SND_ROBOT_MOVE2 = getString(R.string.item_license_sound_robot_move2);
		final String SND_ROBOT_MOVE3 = getString(R.string.item_license_sound_robot_move3);
		final String SND_NUMBER = getString(R.string.item_license_sound_number);
		final String SND_SUCCESS = getString(R.string.item_license_sound_success);
		final String SND_FAIL1 = getString(R.string.item_license_sound_fail1);
		final String SND_FAIL2 = getString(R.string.item_license_sound_fail2);
		final String SND_FAIL3 = getString(R.string.item_license_sound_fail3);
		final String SND_FAIL4 = getString(R.string.item_license_sound_fail4);
		final String SND_ELEPHANT = getString(R.string.item_license_sound_elephant);
		final String SND_MONKEY = getString(R.string.item_license_sound_monkey);
		final String SND_PARROT = getString(R.string.item_license_sound_parrot);
		final String SND_LION = getString(R.string.item_license_sound_lion);
		final String SND_GOAT = getString(R.string.item_license_sound_goat);
		final String SND_BEAR = getString(R.string.item_license_sound_bear);
		final String SND_PUPPY = getString(R.string.item_license_sound_puppy);
		final String SND_PENGUIN = getString(R.string.item_license_sound_penguin);

		TextView license_sound = (TextView) view.findViewById(R.id.license_sound);
		// Same bullet layout as the image list, with an extra indented line naming who recorded
		// most entries; one entry has only a source line, and another has two source lines.
		license_sound.setText(Html.fromHtml(
				"&bull; " + SND_BLOCK + " Attribution 3.0<br/> &nbsp;&nbsp;&nbsp;Recorded by Daniel Brooks<br/> " +
						"&nbsp;&nbsp;&nbsp;soundbible.com/1294-Button-Click-Off.html" +
						"<br/>&bull; " + SND_TRASH + " Public Domain<br/> &nbsp;&nbsp;&nbsp;Recorded by Oskar<br/> &nbsp;&nbsp;&nbsp;" +
						"soundbible.com/1953-Neck-Snap.html" +
						"<br/>&bull; " + SND_HELLO + " Attribution 3.0<br/> &nbsp;&nbsp;&nbsp;Recorded by Teo<br/> &nbsp;&nbsp;&nbsp;" +
						"soundbible.com/1931-Chipmunks-Sound.html" +
						"<br/>&bull; " + SND_EYES + " Freeware<br/> &nbsp;&nbsp;&nbsp;Recorded by Peter J Hollis<br/> " +
						"&nbsp;&nbsp;&nbsp;www.flashkit.com/soundfx/Electronic/Computers/Loaded_S-Peter_J_H-8068" +
						"<br/>&bull; " + SND_ROBOT_MOVE1 + " Attribution 3.0<br/> &nbsp;&nbsp;&nbsp;Recorded by soundmaker01<br/> " +
						"&nbsp;&nbsp;&nbsp;www.freesound.org/people/soundmaker01/sounds/170099" +
						"<br/>&bull; " + SND_ROBOT_MOVE2 + " Genikids<br/> &nbsp;&nbsp;&nbsp;www.genikids.com" +
						"<br/>&bull; " + SND_ROBOT_MOVE3 + " Attribution 3.0<br/> &nbsp;&nbsp;&nbsp;Recorded by audiofan42<br/> " +
						"&nbsp;&nbsp;&nbsp;www.freesound.org/people/audiofan42/sounds/198896" +
						"<br/>&bull; " + SND_NUMBER + " Attribution 3.0<br/> &nbsp;&nbsp;&nbsp;Recorded by Daniel Brooks<br/> " +
						"&nbsp;&nbsp;&nbsp;soundbible.com/2008-0-9-Male-Vocalized.html" +
						"<br/>&bull; " + SND_SUCCESS + " Attribution 3.0<br/> &nbsp;&nbsp;&nbsp;Recorded by Lucas Fournier<br/> " +
						"&nbsp;&nbsp;&nbsp;soundbible.com/1964-Small-Crowd-Applause.html" +
						"<br/>&bull; " + SND_FAIL1 + " Freeware<br/> &nbsp;&nbsp;&nbsp;Recorded by VoiceLab<br/> " +
						"&nbsp;&nbsp;&nbsp;www.flashkit.com/soundfx/Communication/Talking_male/Ohh_no-VoiceLab-2338" +
						"<br/>&bull; " + SND_FAIL2 + " Creative Commons 0<br/> &nbsp;&nbsp;&nbsp;Recorded by stringplayer77" +
						"<br/> &nbsp;&nbsp;&nbsp;beta.freesound.org/people/stringplayer77/sounds/52079" +
						"<br/>&bull; " + SND_FAIL3 + " Attribution 3.0<br/> &nbsp;&nbsp;&nbsp;Recorded by Corvin<br/> " +
						"&nbsp;&nbsp;&nbsp;soundbible.com/1623-Dun-Dun-Dun.html" +
						"<br/>&bull; " + SND_FAIL4 + " Attribution 3.0<br/> &nbsp;&nbsp;&nbsp;Recorded by Sam Porter<br/> " +
						"&nbsp;&nbsp;&nbsp;soundbible.com/1830-Sad-Trombone.html" +
						"<br/>&bull; " + SND_ELEPHANT + " Attribution 3.0<br/> &nbsp;&nbsp;&nbsp;Recorded by Daniel Brooks<br/> " +
						"&nbsp;&nbsp;&nbsp;soundbible.com/1140-Elephant.html" +
						"<br/>&bull; " + SND_MONKEY + " Creative Commons 0<br/> &nbsp;&nbsp;&nbsp;Recorded by fieldrecorder9" +
						"<br/> &nbsp;&nbsp;&nbsp;beta.freesound.org/people/fieldrecorder9/sounds/219816" +
						"<br/>&bull; " + SND_PARROT + " Creative Commons 0<br/> &nbsp;&nbsp;&nbsp;Recorded by birdsong22<br/> " +
						"&nbsp;&nbsp;&nbsp;beta.freesound.org/people/birdsong22/sounds/187928" +
						"<br/>&bull; " + SND_LION + " Attribution 3.0<br/> &nbsp;&nbsp;&nbsp;Recorded by Daniel Brooks<br/> " +
						"&nbsp;&nbsp;&nbsp;soundbible.com/1483-Lion-Growling.html" +
						"<br/> &nbsp;&nbsp;&nbsp;soundbible.com/1415-Growling-Lion.html" +
						"<br/>&bull; " + SND_GOAT + " Attribution 3.0<br/> &nbsp;&nbsp;&nbsp;Recorded by naturetape5<br/> " +
						"&nbsp;&nbsp;&nbsp;beta.freesound.org/people/naturetape5/sounds/57794" +
						"<br/>&bull; " + SND_BEAR + " Sampling+<br/> &nbsp;&nbsp;&nbsp;Recorded by foamy300<br/> " +
						"&nbsp;&nbsp;&nbsp;beta.freesound.org/people/foamy300/sounds/70333" +
						"<br/>&bull; " + SND_PUPPY + " Attribution 3.0<br/> &nbsp;&nbsp;&nbsp;Recorded by Kx7<br/> " +
						"&nbsp;&nbsp;&nbsp;soundbible.com/1499-Dogs-Barking.html" +
						"<br/>&bull; " + SND_PENGUIN + " Attribution 3.0<br/> &nbsp;&nbsp;&nbsp;Recorded by clipcrafter" +
						"<br/> &nbsp;&nbsp;&nbsp;beta.freesound.org/people/clipcrafter/sounds/111079"));

		// Names for the open-source credits; only two entries are listed.
		final String OSS_ANDROID = getString(R.string.item_license_open_source_android);
		final String OSS_MULTI_PART_FORM = getString(R.string.item_license_open_source_multi_part_form);

		TextView license_oss = (TextView) view.findViewById(R.id.license_open_source);
		license_oss.setText(Html.fromHtml(
				"&bull; " + OSS_ANDROID + " Apache License<br/> &nbsp;&nbsp;&nbsp;www.apache.org/licenses/LICENSE-2.0" +
						"<br/>&bull; " + OSS_MULTI_PART_FORM + " Sun Microsystems, Inc.<br/> &nbsp;&nbsp;&nbsp;" +
						"forums.sun.com/thread.jspa?threadID=451245&forumID=31"));

		// Both clickable views share this fragment as listener, and onClick tells them apart by
		// view id, so any new button needs its own case there.
		view.findViewById(R.id.close).setOnClickListener(this);
		view.findViewById(R.id.license_privacy).setOnClickListener(this);

		// The background bitmap is captured from the host activity every time the view is created;
		// its size and blur are decided by BlurHelper.
		Bitmap bitmap = BlurHelper.captureBlurred(getActivity());
		// Passing getResources() lets the drawable take the screen density from these resources.
		view.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
		return view;
	}

	/**
	 * setStyle has to be called before the dialog is created, which is why it is in onCreate and
	 * not in onCreateView.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// STYLE_NO_FRAME drops the platform dialog frame so only the inflated layout is drawn, and
		// the theme resource is applied alongside it.
		setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Fade);
	}

	@Override
	public void onClick(View v) {
		// Views with any other id fall to default and do nothing.
		switch (v.getId()) {
			case R.id.close:
				// Close only dismisses; nothing is reported to the activity.
				dismiss();
				break;
			case R.id.license_privacy:
				// dismiss() runs before the activity check, so this step happens even when activity is
				// null and the page is not opened.
				dismiss();
				final Activity activity = getActivity();
				if (activity != null) {
					// The implicit ACTION_VIEW intent lets the system choose an app for the page;
					// if no installed app can handle it, startActivity throws
					// ActivityNotFoundException, and it is not caught here.
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app-vendor.example/privacy/kr.norsalor.android.stack.mini.school")));
				}
				break;
			default:
				break;
		}
	}
}
