/*
 * Holds typed references to the views of the help_privacy layout: a LinearLayout root with an
 * expansion header, its expandable content and an indicator image. inflate always routes through
 * bind, which finds the three children by ID in a fixed order. bind returns the binding only when
 * all three exist; otherwise it throws a NullPointerException naming the missing one.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;

import de.lanbedex.moredays.R;

public final class HelpPrivacyBinding implements ViewBinding {
    @NonNull
    public final ExpansionHeader activitiesHeader;

    @NonNull
    public final ExpansionLayout expansionLayout;

    @NonNull
    public final ImageView headerIndicator;

    /**
     * bind casts the bound view to LinearLayout, so the help_privacy root element has to be one.
     */
    private final LinearLayout rootView;

    private HelpPrivacyBinding(
            @NonNull LinearLayout rootView,
            @NonNull ExpansionHeader activitiesHeader,
            @NonNull ExpansionLayout expansionLayout,
            @NonNull ImageView headerIndicator
    ) {
        this.rootView = rootView;
        this.activitiesHeader = activitiesHeader;
        this.expansionLayout = expansionLayout;
        this.headerIndicator = headerIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the view without a parent, leaving it unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpPrivacyBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false here keeps the return value the inflated root and not the parent, which is
        // what bind casts. The addView below does the attaching, and it needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.help_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpPrivacyBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id. The break therefore carries out the ID of the
        // first missing view, and the lookups after it are skipped: a missing activitiesHeader
        // stops the search before expansionLayout is tried.
        missingId: {
            id = R.id.activitiesHeader;
            ExpansionHeader activitiesHeader = ViewBindings.findChildViewById(rootView, id);
            if (activitiesHeader == null) {
                break missingId;
            }

            id = R.id.expansionLayout;
            ExpansionLayout expansionLayout = ViewBindings.findChildViewById(rootView, id);
            if (expansionLayout == null) {
                break missingId;
            }

            id = R.id.headerIndicator;
            ImageView headerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (headerIndicator == null) {
                break missingId;
            }

            return new HelpPrivacyBinding((LinearLayout) rootView, activitiesHeader,
                    expansionLayout, headerIndicator);
        }
        // Converts the stored numeric ID to its resource name so the message reads as a name and
        // not a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
