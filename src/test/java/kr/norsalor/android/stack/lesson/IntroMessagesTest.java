/*
 * Goes through every Story and checks that hasIntro and createIntro agree: there is no message for
 * any story but Zoo, Calculator and Town. Each message that exists must match its string resource
 * once formatted, and its highlighted parts, listed by highlighted(), must be the formatting
 * arguments. The calculator message takes the value "0" and its title, and the others take only
 * the story title.
 */
package kr.norsalor.android.stack.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import kr.norsalor.android.stack.mini.school.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The preparation message before a mission: only Zoo, Calculator and Town have one, and it
 * highlights what the child must set up.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroMessagesTest {

	/** The highlighted parts of a message, each checked to be orange and bold. */
	private static String highlighted(SpannableString message) {
		// Colour and style spans are paired by index, so both getSpans calls must return them in
		// the same order and each pair must cover the same range. The result puts each part in
		// brackets, for example "[0][title]" for the calculator.
		StringBuilder parts = new StringBuilder();
		ForegroundColorSpan[] colours = message.getSpans(0, message.length(), ForegroundColorSpan.class);
		StyleSpan[] styles = message.getSpans(0, message.length(), StyleSpan.class);
		assertEquals(colours.length, styles.length);
		for (int i = 0; i < colours.length; i++) {
			int start = message.getSpanStart(colours[i]);
			int end = message.getSpanEnd(colours[i]);
			// The colour is compared as a whole ARGB int, alpha included.
			assertEquals(0xffff7a00, colours[i].getForegroundColor());
			assertEquals(Typeface.BOLD, styles[i].getStyle());
			assertEquals(start, message.getSpanStart(styles[i]));
			assertEquals(end, message.getSpanEnd(styles[i]));
			parts.append('[').append(message, start, end).append(']');
		}
		return parts.toString();
	}

	@Test
	public void onlyZooCalculatorAndTownHaveAPreparationMessageWithTheirBoardHighlighted() {
		Context context = RuntimeEnvironment.getApplication();
		for (Story story : Story.values()) {
			SpannableString message = IntroMessages.createIntro(context, story);
			// The stories with a message are listed here by hand, so a new story with a message
			// must be added here too.
			boolean prepared = story == Story.ZOO || story == Story.CALCULATOR || story == Story.TOWN;
			assertEquals(prepared, IntroMessages.hasIntro(story));
			if (!prepared) {
				assertNull(message);
			} else if (story == Story.CALCULATOR) {
				String title = context.getString(R.string.title_story_calculator);
				// Both format arguments of the calculator message are highlighted, in order: first
				// "0", then the title.
				assertEquals(context.getString(R.string.message_prepare_calculator, "0", title), message.toString());
				assertEquals("[0][" + title + "]", highlighted(message));
			} else {
				String title = context.getString(story.getTitleRes());
				assertEquals(context.getString(R.string.message_prepare_board, title), message.toString());
				assertEquals("[" + title + "]", highlighted(message));
			}
		}
	}
}
