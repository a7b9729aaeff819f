/*
 * Wraps the list_item_activity layout, whose root is itself a Material Chip, so the binding
 * exposes that one chip both as the root and as chipEditActivity. inflate hands the inflated root
 * to bind, which only checks it for null and casts it; no child lookup takes place.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import de.lanbedex.moredays.R;

public final class ListItemActivityBinding implements ViewBinding {
    @NonNull
    private final Chip rootView;

    /**
     * Refers to the same object as rootView, since the chip is the layout root.
     */
    @NonNull
    public final Chip chipEditActivity;

    private ListItemActivityBinding(@NonNull Chip rootView, @NonNull Chip chipEditActivity) {
        this.rootView = rootView;
        this.chipEditActivity = chipEditActivity;
    }

    @Override
    @NonNull
    public Chip getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater returns the chip itself, not the parent, so bind's
        // cast works; attaching is done separately and needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemActivityBinding bind(@NonNull View rootView) {
        // Fails fast with the message "rootView". A non-null root that is not a Chip still throws
        // ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the chip
        Chip chipEditActivity = (Chip) rootView;

        return new ListItemActivityBinding((Chip) rootView, chipEditActivity);
    }
}
