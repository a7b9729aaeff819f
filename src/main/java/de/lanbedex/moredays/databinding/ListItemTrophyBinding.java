/*
 * Abstract binding for the list_item_trophy layout. It exposes two image views, a layout and the
 * date and title text views, and holds one bindable TrophyAndRelatedGoal whose setter a subclass
 * supplies. Instances come from the static inflate and bind methods, which hand the layout
 * resource to the data binding library. The overloads without a component argument use
 * DataBindingUtil's default component.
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
import de.lanbedex.moredays.database.entity.TrophyAndRelatedGoal;

/**
 * This class use for communicate between xml and UI
 */
public abstract class ListItemTrophyBinding extends ViewDataBinding {
    // Fixed variables
    @NonNull
    public final ImageView imageViewGoal;
    @NonNull
    public final ImageView imageViewTrophy;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView textViewDate;
    @NonNull
    public final TextView textViewTitle;
    // List of all variables
    @Bindable
    protected TrophyAndRelatedGoal mTrophyData;

    /**
     * The subclass passes views in this exact parameter order: goal image, trophy image, layout,
     * date, title. Swapping same-typed arguments would swap the fields without any error.
     */
    protected ListItemTrophyBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageViewGoal, ImageView imageViewTrophy, LinearLayout layout, TextView textViewDate, TextView textViewTitle) {
        super(bindingComponent, root, localFieldCount);
        // Fixed variables
        this.imageViewGoal = imageViewGoal;
        this.imageViewTrophy = imageViewTrophy;
        this.layout = layout;
        this.textViewDate = textViewDate;
        this.textViewTitle = textViewTitle;
    }

    /**
     * Returns the value last passed to setTrophyData, or null.
     */
    public TrophyAndRelatedGoal getTrophyData() {
        return mTrophyData;
    }

    @NonNull
    public static ListItemTrophyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload that takes a component and passes the library default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemTrophyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.list_item_trophy under root, attaching it only when attachToRoot is
        // true.
        return ViewDataBinding.<ListItemTrophyBinding>inflateInternal(inflater, R.layout.list_item_trophy, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemTrophyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemTrophyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment.
        return ViewDataBinding.<ListItemTrophyBinding>inflateInternal(inflater, R.layout.list_item_trophy, null, false, component);
    }

    public static ListItemTrophyBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemTrophyBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to create for the view before the
        // cast.
        return (ListItemTrophyBinding) bind(component, view, R.layout.list_item_trophy);
    }

    /**
     * The subclass implements this.
     */
    public abstract void setTrophyData(@Nullable TrophyAndRelatedGoal trophyData);
}
