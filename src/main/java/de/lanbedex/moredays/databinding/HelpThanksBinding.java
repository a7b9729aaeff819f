/*
 * Gives typed access to the help_thanks layout: a LinearLayout root holding an expansion header,
 * its expandable layout, a header indicator image and the thanks text view. Both inflate overloads
 * end in bind. bind resolves the four children by ID in order and constructs the binding only when
 * every one is present. Otherwise it throws a NullPointerException carrying the resource name of
 * the first view that was absent.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;

import de.lanbedex.moredays.R;

public final class HelpThanksBinding implements ViewBinding {
    @NonNull
    public final ExpansionHeader activitiesHeader;

    @NonNull
    public final ExpansionLayout expansionLayout;

    @NonNull
    public final ImageView headerIndicator;

    /**
     * Text view inside the expandable section, looked up last in bind.
     */
    @NonNull
    public final TextView textViewThanks;

    /**
     * Set from the view passed to bind, cast to LinearLayout, so a different root type in
     * help_thanks makes bind throw ClassCastException.
     */
    private final LinearLayout rootView;

    private HelpThanksBinding(
            @NonNull LinearLayout rootView,
            @NonNull ExpansionHeader activitiesHeader,
            @NonNull ExpansionLayout expansionLayout,
            @NonNull ImageView headerIndicator,
            @NonNull TextView textViewThanks
    ) {
        this.rootView = rootView;
        this.activitiesHeader = activitiesHeader;
        this.expansionLayout = expansionLayout;
        this.headerIndicator = headerIndicator;
        this.textViewThanks = textViewThanks;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpThanksBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpThanksBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // With attachToRoot false the inflater returns the layout root itself, which bind expects.
        // A parent given here still supplies layout params. Attaching happens separately and
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.help_thanks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpThanksBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so after a break it names the first view that was
        // not found. For example, if the header, body and indicator all exist but textViewThanks
        // does not, the exception names textViewThanks.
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

            id = R.id.textViewThanks;
            TextView textViewThanks = ViewBindings.findChildViewById(rootView, id);
            if (textViewThanks == null) {
                break missingId;
            }

            return new HelpThanksBinding((LinearLayout) rootView, activitiesHeader, expansionLayout,
                    headerIndicator, textViewThanks);
        }
        // Resolves the failing ID to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
