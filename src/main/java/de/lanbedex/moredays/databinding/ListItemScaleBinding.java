/*
 * Abstract binding for the list_item_scale layout. It holds the layout and name views and two
 * bindable variables, a Scale and a click listener, and leaves their setters to a concrete
 * subclass that pushes the values into views. Callers get an instance through inflate or bind.
 * These pass the layout resource to the data binding library and return the binding it creates.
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
import de.lanbedex.moredays.database.entity.Scale;

/**
 * This class use for communicate between xml and UI
 */
public abstract class ListItemScaleBinding extends ViewDataBinding {
    // Fixed variables
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView textViewName;
    // List of all variables
    @Bindable
    protected Scale mScale;
    /**
     * Written by the subclass setter and read back during its binding pass. It stays null until a
     * listener is set.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * localFieldCount is how many observable fields the binding tracks. The subclass passes 0.
     */
    protected ListItemScaleBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layout, TextView textViewName) {
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
        this.textViewName = textViewName;
    }

    /**
     * Returns the last listener stored through setClickListener, or null if none was set.
     */
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public Scale getScale() {
        return mScale;
    }

    @NonNull
    public static ListItemScaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component in place of an explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemScaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.list_item_scale under root and returns the binding for
        // it. When attachToRoot is true, the inflated view is added to root.
        return ViewDataBinding.<ListItemScaleBinding>inflateInternal(inflater, R.layout.list_item_scale, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemScaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemScaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the view is inflated standalone and not
        // attached to any parent.
        return ViewDataBinding.<ListItemScaleBinding>inflateInternal(inflater, R.layout.list_item_scale, null, false, component);
    }

    /**
     * For a view that is already inflated. It wraps it instead of inflating a new one.
     */
    public static ListItemScaleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemScaleBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to create for the view. The result
        // is cast to this type.
        return (ListItemScaleBinding) bind(component, view, R.layout.list_item_scale);
    }

    /**
     * The subclass implements this by storing the listener and scheduling a rebind.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setScale(@Nullable Scale scale);
}
