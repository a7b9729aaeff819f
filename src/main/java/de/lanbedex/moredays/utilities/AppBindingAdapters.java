/*
 * Holds static data-binding adapters that layouts call through XML attributes. bindIsGone switches
 * a view between GONE and VISIBLE from a boolean. mood maps a score from 1 to 5 onto one of five
 * emoji string resources. The private constructor stops anyone creating an instance.
 */
package de.lanbedex.moredays.utilities;

import android.view.View;

import androidx.databinding.BindingAdapter;
import androidx.emoji2.widget.EmojiTextView;

import de.lanbedex.moredays.R;

public final class AppBindingAdapters {
    private AppBindingAdapters() {}

    /* Set the view's visibility to GONE or VISIBLE
     * @param boolean isGone True if the view should not be visible, false otherwise
     */
    @BindingAdapter(value = "bindIsGone")
    public static void bindIsGone(View view, boolean isGone) {
        view.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    @BindingAdapter(value = "mood")
    public static void setMood(EmojiTextView emojiTextView, int mood) {
        // Each score picks its own resource; for example, mood 3 sets the text from
        // R.string.mood_face_3.
        switch (mood) {
            case 1:
                emojiTextView.setText(emojiTextView.getContext().getText(R.string.mood_face_1));
                break;
            case 2:
                emojiTextView.setText(emojiTextView.getContext().getText(R.string.mood_face_2));
                break;
            case 3:
                emojiTextView.setText(emojiTextView.getContext().getText(R.string.mood_face_3));
                break;
            case 4:
                emojiTextView.setText(emojiTextView.getContext().getText(R.string.mood_face_4));
                break;
            case 5:
                emojiTextView.setText(emojiTextView.getContext().getText(R.string.mood_face_5));
                break;
            // Any score outside 1–5, such as 0 or 6, clears the text, so no emoji from an earlier
            // binding stays visible.
            default:
                emojiTextView.setText("");

        }
    }
}
