/*
 * Typed view access for the help_version layout: a LinearLayout root with an expansion header, its
 * expandable layout, a header indicator image and the version text view, which is named
 * texViewVersion. Both inflate overloads end in bind. bind fetches the four children by ID, one
 * after another, and builds the binding once all are found. On the first missing child it throws a
 * NullPointerException that names that child's resource.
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

public final class HelpVersionBinding implements ViewBinding {
    @NonNull
    public final ExpansionHeader activitiesHeader;

    @NonNull
    public final ExpansionLayout expansionLayout;

    @NonNull
    public final ImageView headerIndicator;

    /**
     * Version text view, found by R.id.texViewVersion in bind.
     */
    @NonNull
    public final TextView texViewVersion;

    /**
     * Comes from casting the view passed to bind; the layout root must be a LinearLayout.
     */
    private final LinearLayout rootView;

    private HelpVersionBinding(
            @NonNull LinearLayout rootView,
            @NonNull ExpansionHeader activitiesHeader,
            @NonNull ExpansionLayout expansionLayout,
            @NonNull ImageView headerIndicator,
            @NonNull TextView texViewVersion
    ) {
        this.rootView = rootView;
        this.activitiesHeader = activitiesHeader;
        this.expansionLayout = expansionLayout;
        this.headerIndicator = headerIndicator;
        this.texViewVersion = texViewVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpVersionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the view unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpVersionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false returns the layout root rather than the parent, as
        // bind requires. When attachToParent is true, the addView call below attaches it and fails
        // if parent is null.
        View root = inflater.inflate(R.layout.help_version, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpVersionBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its ID into id before searching, so a break exits with the ID of the
        // first absent view. If the indicator is missing, id is R.id.headerIndicator and
        // texViewVersion is never searched.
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

            id = R.id.texViewVersion;
            TextView texViewVersion = ViewBindings.findChildViewById(rootView, id);
            if (texViewVersion == null) {
                break missingId;
            }

            return new HelpVersionBinding((LinearLayout) rootView, activitiesHeader, expansionLayout,
                    headerIndicator, texViewVersion);
        }
        // Resource name of the missing ID, used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
