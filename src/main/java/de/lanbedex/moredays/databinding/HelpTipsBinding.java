/*
 * Gives typed access to the help_tips layout: a LinearLayout root holding an expansion header, the
 * expandable layout, a header indicator image and the tips text view. inflate creates the view
 * tree and hands its root to bind. bind searches for the four children by ID in a fixed order. It
 * returns a binding only if all are found, and otherwise throws a NullPointerException with the
 * resource name of the first missing one.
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

public final class HelpTipsBinding implements ViewBinding {
    @NonNull
    public final ExpansionHeader activitiesHeader;

    @NonNull
    public final ExpansionLayout expansionLayout;

    @NonNull
    public final ImageView headerIndicator;

    /**
     * Tips text view, the last child bind looks for.
     */
    @NonNull
    public final TextView textViewTips;

    /**
     * Obtained by casting the view given to bind, so help_tips must have a LinearLayout at its
     * top.
     */
    private final LinearLayout rootView;

    private HelpTipsBinding(
            @NonNull LinearLayout rootView,
            @NonNull ExpansionHeader activitiesHeader,
            @NonNull ExpansionLayout expansionLayout,
            @NonNull ImageView headerIndicator,
            @NonNull TextView textViewTips
    ) {
        this.rootView = rootView;
        this.activitiesHeader = activitiesHeader;
        this.expansionLayout = expansionLayout;
        this.headerIndicator = headerIndicator;
        this.textViewTips = textViewTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with null parent and attachToParent false, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpTipsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot false keeps the inflater's return value as the inflated root instead of the
        // parent, which matters because bind casts it. The manual addView below needs parent
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.help_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpTipsBinding bind(@NonNull View rootView) {
        int id;
        // Because id is set just before each lookup, a break leaves it on the first view not
        // found; the later lookups do not run. With only textViewTips absent, id ends as
        // R.id.textViewTips.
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

            id = R.id.textViewTips;
            TextView textViewTips = ViewBindings.findChildViewById(rootView, id);
            if (textViewTips == null) {
                break missingId;
            }

            return new HelpTipsBinding((LinearLayout) rootView, activitiesHeader, expansionLayout,
                    headerIndicator, textViewTips);
        }
        // Looks up the resource name for the stored ID so the exception names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
