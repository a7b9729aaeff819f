/*
 * Declares the typed view fields and the two bindable variables for the goal list row, and leaves
 * the setters to a concrete subclass that tracks changes. Every inflate and bind factory resolves
 * to the list_item_goal layout through ViewDataBinding. The overloads without a component pass the
 * default DataBindingComponent, and the deprecated ones take it explicitly.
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
import de.lanbedex.moredays.database.entity.Goal;

public abstract class ListItemGoalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPoints;

  /**
   * Kept in the base type so getGoal works without the subclass; the concrete setter assigns this
   * field before it requests a rebind.
   */
  @Bindable
  protected Goal mGoal;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The view references arrive already resolved and are stored in final fields, so they never
   * change after construction; _localFieldCount goes straight to ViewDataBinding.
   */
  protected ListItemGoalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewIcon, LinearLayout layout, TextView textViewName, TextView textViewPoints) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewIcon = imageViewIcon;
    this.layout = layout;
    this.textViewName = textViewName;
    this.textViewPoints = textViewPoints;
  }

  public abstract void setGoal(@Nullable Goal goal);

  @Nullable
  public Goal getGoal() {
    return mGoal;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ListItemGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the inflated row is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ListItemGoalBinding>inflateInternal(inflater, R.layout.list_item_goal, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<ListItemGoalBinding>inflateInternal(inflater, R.layout.list_item_goal, null, false, bindingComponent);
  }

  public static ListItemGoalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemGoalBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks the binding up by the list_item_goal layout id and casts it to this type.
    return (ListItemGoalBinding)bind(bindingComponent, view, R.layout.list_item_goal);
  }
}
