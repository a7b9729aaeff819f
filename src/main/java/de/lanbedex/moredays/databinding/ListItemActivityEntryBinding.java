/*
 * Abstract data-binding base for the list_item_activity_entry layout. It holds the view fields and
 * the bindable ActivityEntryAndRelatedData, and leaves setActivityEntry to the generated subclass.
 * Its static inflate and bind methods go through ViewDataBinding, which creates the concrete
 * binding for this layout. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones that take it explicitly.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lanbedex.moredays.R;
import de.lanbedex.moredays.database.entity.ActivityEntryAndRelatedData;

public abstract class ListItemActivityEntryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageViewGoal;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView textViewDate;

    @NonNull
    public final TextView textViewName;

    /**
     * Value last passed to setActivityEntry, possibly null. getActivityEntry returns it, and the
     * subclass's binding pass reads the activity name from it.
     */
    @Bindable
    protected ActivityEntryAndRelatedData mActivityEntry;

    /**
     * The view arguments have already been located by the subclass. _localFieldCount is the number
     * of observable fields the subclass tracks and is passed on to ViewDataBinding.
     */
    protected ListItemActivityEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageViewGoal, LinearLayout layout, TextView textViewDate, TextView textViewName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewGoal = imageViewGoal;
        this.layout = layout;
        this.textViewDate = textViewDate;
        this.textViewName = textViewName;
    }

    /**
     * The generated subclass stores the value, marks it dirty and schedules a rebind.
     */
    public abstract void setActivityEntry(@Nullable ActivityEntryAndRelatedData activityEntry);

    @Nullable
    public ActivityEntryAndRelatedData getActivityEntry() {
        return mActivityEntry;
    }

    @NonNull
    public static ListItemActivityEntryBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemActivityEntryBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.list_item_activity_entry into root, honouring
        // attachToRoot, and returns the binding created for that layout.
        return ViewDataBinding.<ListItemActivityEntryBinding>inflateInternal(inflater, R.layout.list_item_activity_entry, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemActivityEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemActivityEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same path with no parent and without attaching.
        return ViewDataBinding.<ListItemActivityEntryBinding>inflateInternal(inflater, R.layout.list_item_activity_entry, null, false, component);
    }

    @NonNull
    public static ListItemActivityEntryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemActivityEntryBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Resolves the binding by layout ID. The cast holds only for a view inflated from
        // list_item_activity_entry.
        return (ListItemActivityEntryBinding)bind(component, view, R.layout.list_item_activity_entry);
    }
}
