/*
 * Produces styled intro text for stories that have one, picking the message by Story index:
 * CALCULATOR (4) gets the calculator message, ZOO (3) and TOWN (5) the board-preparation message,
 * and any other story gets null. hasIntro is true for exactly those three indices, so callers can
 * test it before createIntro. Each builder formats a string resource, then bolds and colors the
 * values it inserted.
 */
package kr.norsalor.android.stack.lesson;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import kr.norsalor.android.stack.mini.school.R;

public final class IntroMessages {

    /**
     * Locates the title by its first occurrence in the formatted message and marks that range bold
     * and in the opaque color 0xffff7a00; the range runs from that start to start plus title
     * length, exclusive at both ends.
     */
    private static SpannableString createBoardIntro(Context context, Story story) {
        String storyTitle = context.getString(story.getTitleRes());
        String message = context.getString(R.string.message_prepare_board, storyTitle);
        SpannableString spannableMessage = new SpannableString(message);
        
        int storyTitleIndex = message.indexOf(storyTitle);
        spannableMessage.setSpan(new ForegroundColorSpan(0xffff7a00), storyTitleIndex, storyTitleIndex + storyTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableMessage.setSpan(new StyleSpan(Typeface.BOLD), storyTitleIndex, storyTitleIndex + storyTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableMessage;
    }

    private static SpannableString createCalculatorIntro(Context context) {
        String storyTitle = context.getString(R.string.title_story_calculator);
        // The count passed into the message is always the text of 0.
        String stepCount = Integer.toString(0);
        String message = context.getString(R.string.message_prepare_calculator, stepCount, storyTitle);
        SpannableString spannableMessage = new SpannableString(message);
        
        // Both inserted values are highlighted the same way as the board title, each found by its
        // first occurrence.
        int stepCountIndex = message.indexOf(stepCount);
        spannableMessage.setSpan(new ForegroundColorSpan(0xffff7a00), stepCountIndex, stepCountIndex + stepCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableMessage.setSpan(new StyleSpan(Typeface.BOLD), stepCountIndex, stepCountIndex + stepCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        int storyTitleIndex = message.indexOf(storyTitle);
        spannableMessage.setSpan(new ForegroundColorSpan(0xffff7a00), storyTitleIndex, storyTitleIndex + storyTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableMessage.setSpan(new StyleSpan(Typeface.BOLD), storyTitleIndex, storyTitleIndex + storyTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableMessage;
    }

    public static SpannableString createIntro(Context context, Story story) {
        switch (story.getIndex()) {
            case 4: return createCalculatorIntro(context); 
            case 3: case 5: return createBoardIntro(context, story);
            default: return null;
        }
        
    }

    /**
     * Must list the same indices as the non-null cases in createIntro.
     */
    public static boolean hasIntro(Story story) {
        switch (story.getIndex()) {
            case 4: case 3: case 5: return true; 
            default: return false;
        }
    }

}
