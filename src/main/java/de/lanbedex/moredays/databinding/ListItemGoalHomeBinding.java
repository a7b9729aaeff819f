/*
 * Declares the home-screen goal row binding, which has an icon, a progress bar and an info text.
 * It also declares bindable GoalEntry and click listener variables whose setters are left to a
 * concrete subclass. Every inflate and bind factory resolves to the list_item_goal_home layout
 * through ViewDataBinding. The overloads without a component use the default DataBindingComponent.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lanbedex.moredays.R;
import de.lanbedex.moredays.ui.home.GoalEntry;

public abstract class ListItemGoalHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewSymbol;

  @NonNull
  public final ProgressBar progressBarCurrent;

  @NonNull
  public final TextView textViewInfo;

  /**
   * Kept in the base type so getGoalEntry works on the abstract class; the concrete setter assigns
   * it and then flags a rebind.
   */
  @Bindable
  protected GoalEntry mGoalEntry;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The three views arrive already resolved and are held in final fields, while _localFieldCount
   * goes straight to ViewDataBinding.
   */
  protected ListItemGoalHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewSymbol, ProgressBar progressBarCurrent, TextView textViewInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewSymbol = imageViewSymbol;
    this.progressBarCurrent = progressBarCurrent;
    this.textViewInfo = textViewInfo;
  }

  public abstract void setGoalEntry(@Nullable GoalEntry goalEntry);

  @Nullable
  public GoalEntry getGoalEntry() {
    return mGoalEntry;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ListItemGoalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemGoalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ListItemGoalHomeBinding>inflateInternal(inflater, R.layout.list_item_goal_home, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemGoalHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemGoalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, leaving the caller to place the root view.
    return ViewDataBinding.<ListItemGoalHomeBinding>inflateInternal(inflater, R.layout.list_item_goal_home, null, false, bindingComponent);
  }

  public static ListItemGoalHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemGoalHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks the binding up by the list_item_goal_home layout id and casts it to this type.
    return (ListItemGoalHomeBinding)bind(bindingComponent, view, R.layout.list_item_goal_home);
  }
}
