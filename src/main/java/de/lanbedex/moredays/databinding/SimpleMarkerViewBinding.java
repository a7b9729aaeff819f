/*
 * View binding for the simple_marker_view layout. inflate inflates the layout with a
 * RelativeLayout root, optionally attaches it, and passes it to bind. bind requires the
 * textViewData child and throws if it is absent.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.lanbedex.moredays.R;

/**
 * This class use for communicate between xml and UI
 */
public final class SimpleMarkerViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    // Fixed variables
    @NonNull
    public final TextView textViewData;

    private SimpleMarkerViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView textViewData) {
        this.rootView = rootView;
        this.textViewData = textViewData;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleMarkerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching happens manually after inflating with attachToRoot false, so root stays the
        // inflated view. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.simple_marker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleMarkerViewBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of the labeled block with id still set to the view that was
        // not found.
        missingId: {
            id = R.id.textViewData;
            TextView textViewData = ViewBindings.findChildViewById(rootView, id);
            if (textViewData == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new SimpleMarkerViewBinding((RelativeLayout) rootView, textViewData);
        }
        // The id is turned into its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
