/*
 * Holds typed references to the views of the help_copyright layout: a LinearLayout root, an
 * expansion header, its expandable body and a header indicator image. Both inflate overloads pass
 * the inflated root to bind. bind looks up each view by ID and either builds the binding or
 * throws, naming the first ID it could not find.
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

public final class HelpCopyrightBinding implements ViewBinding {
    @NonNull
    public final ExpansionHeader activitiesHeader;

    @NonNull
    public final ExpansionLayout expansionLayout;

    @NonNull
    public final ImageView headerIndicator;

    /**
     * Root of the inflated layout. bind casts the view it is given to LinearLayout, so the
     * layout's top element must be a LinearLayout or bind throws ClassCastException.
     */
    private final LinearLayout rootView;

    private HelpCopyrightBinding(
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
    public static HelpCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent, so the view stays detached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpCopyrightBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false makes the call return the layout's own root rather
        // than the parent, and bind needs that root. Attaching is then done by hand, and
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.help_copyright, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpCopyrightBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID of the lookup in progress, so breaking out of the labelled block
        // leaves the ID of the first view not found. For example, if the header exists but
        // expansionLayout does not, id stays R.id.expansionLayout and headerIndicator is never
        // looked up.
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

            return new HelpCopyrightBinding((LinearLayout) rootView, activitiesHeader,
                    expansionLayout, headerIndicator);
        }
        // getResourceName turns the numeric ID into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
