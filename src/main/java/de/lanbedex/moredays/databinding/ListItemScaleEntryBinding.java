/*
 * Abstract binding for the list_item_scale_entry layout. It exposes the layout, date and value
 * views and holds one bindable ScaleEntry, and leaves the setter to a subclass. The static inflate
 * and bind methods pass the layout resource to the data binding library. The overloads without a
 * component argument use DataBindingUtil's default component.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lanbedex.moredays.R;
import de.lanbedex.moredays.database.entity.ScaleEntry;

/**
 * This class use for communicate between xml and UI
 */
public abstract class ListItemScaleEntryBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView textViewDate;
    @NonNull
    public final TextView textViewValue;
    // List of all variables
    @Bindable
    protected ScaleEntry mScaleEntry;

    /**
     * Stores the views that the subclass found through mapBindings. The parameter order must match
     * the arguments the subclass passes.
     */
    protected ListItemScaleEntryBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layout, TextView textViewDate, TextView textViewValue) {
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
        this.textViewDate = textViewDate;
        this.textViewValue = textViewValue;
    }

    /**
     * Returns the entry last passed to setScaleEntry, or null.
     */
    public ScaleEntry getScaleEntry() {
        return mScaleEntry;
    }

    @NonNull
    public static ListItemScaleEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload that takes a component and passes the library default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemScaleEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.list_item_scale_entry under root. When attachToRoot is true, the view
        // is added to it.
        return ViewDataBinding.<ListItemScaleEntryBinding>inflateInternal(inflater, R.layout.list_item_scale_entry, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemScaleEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemScaleEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching.
        return ViewDataBinding.<ListItemScaleEntryBinding>inflateInternal(inflater, R.layout.list_item_scale_entry, null, false, component);
    }

    /**
     * Wraps a view that is already inflated and does not inflate a new one.
     */
    public static ListItemScaleEntryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemScaleEntryBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding the library builds for the view before the cast.
        return (ListItemScaleEntryBinding) bind(component, view, R.layout.list_item_scale_entry);
    }

    /**
     * The subclass implements this.
     */
    public abstract void setScaleEntry(@Nullable ScaleEntry scaleEntry);
}
