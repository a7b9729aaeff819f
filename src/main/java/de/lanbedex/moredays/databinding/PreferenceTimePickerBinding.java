/*
 * View binding, with no data variables, for the preference_time_picker layout. inflate inflates
 * the layout, optionally attaches it, and passes the root to bind. bind looks up each required
 * child and throws if one is absent. The root LinearLayout is also exposed as the timePicker
 * field.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import de.lanbedex.moredays.R;

/**
 * This class use for communicate between xml and UI
 */
public final class PreferenceTimePickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialTextView textViewTime;
    @NonNull
    public final LinearLayout timePicker;
    @NonNull
    public final MaterialTextView timePickerTitle;

    /**
     * Private, so instances come only from bind, after every required view has been found.
     */
    private PreferenceTimePickerBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView textViewTime,
            @NonNull LinearLayout timePicker, @NonNull MaterialTextView timePickerTitle) {
        this.rootView = rootView;
        this.textViewTime = textViewTime;
        this.timePicker = timePicker;
        this.timePickerTitle = timePickerTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreferenceTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreferenceTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false and attaches manually, so root is the inflated view
        // itself and not the parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.preference_time_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreferenceTimePickerBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves the labeled block with id holding that view's id, and both
        // exits lead to the same error path.
        missingId: {
            id = R.id.textViewTime;
            MaterialTextView textViewTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewTime == null) {
                break missingId;
            }

            // The root is the timePicker view itself. If the root is not a LinearLayout, this cast
            // throws ClassCastException.
            LinearLayout timePicker = (LinearLayout) rootView;

            id = R.id.timePickerTitle;
            MaterialTextView timePickerTitle = ViewBindings.findChildViewById(rootView, id);
            if (timePickerTitle == null) {
                break missingId;
            }

            return new PreferenceTimePickerBinding((LinearLayout) rootView, textViewTime, timePicker,
                    timePickerTitle);
        }
        // id names the first view that was not found. For example, if textViewTime is found but
        // the title is not, id is R.id.timePickerTitle.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view by resource name instead of returning a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
