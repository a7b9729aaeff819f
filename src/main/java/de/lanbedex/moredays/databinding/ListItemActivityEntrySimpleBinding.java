/*
 * Abstract data-binding base for the list_item_activity_entry_simple layout. It holds the delete
 * image, the activity name text view and the bindable Activity; the generated subclass implements
 * setActivity and the binding pass. Static inflate and bind obtain the concrete binding through
 * ViewDataBinding, and the overloads without a component pass DataBindingUtil's default one.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lanbedex.moredays.R;
import de.lanbedex.moredays.database.entity.Activity;

public abstract class ListItemActivityEntrySimpleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageViewDelete;

    @NonNull
    public final TextView textViewActivityName;

    /**
     * Value last given to setActivity, possibly null, which getActivity returns.
     */
    @Bindable
    protected Activity mActivity;

    /**
     * The view arguments come from the subclass's view lookup; _localFieldCount is passed through
     * to ViewDataBinding.
     */
    protected ListItemActivityEntrySimpleBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView imageViewDelete, TextView textViewActivityName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewDelete = imageViewDelete;
        this.textViewActivityName = textViewActivityName;
    }

    public abstract void setActivity(@Nullable Activity activity);

    @Nullable
    public Activity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ListItemActivityEntrySimpleBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemActivityEntrySimpleBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root receives the inflated view only when attachToRoot is true; otherwise it only
        // supplies layout params.
        return ViewDataBinding.<ListItemActivityEntrySimpleBinding>inflateInternal(inflater, R.layout.list_item_activity_entry_simple, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemActivityEntrySimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemActivityEntrySimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<ListItemActivityEntrySimpleBinding>inflateInternal(inflater, R.layout.list_item_activity_entry_simple, null, false, component);
    }

    @NonNull
    public static ListItemActivityEntrySimpleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemActivityEntrySimpleBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only if the view was inflated from list_item_activity_entry_simple.
        return (ListItemActivityEntrySimpleBinding)bind(component, view, R.layout.list_item_activity_entry_simple);
    }
}
