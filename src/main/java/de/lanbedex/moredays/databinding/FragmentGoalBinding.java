/*
 * Holds the views of fragment_goal and the goal view model that the layout's expressions read, and
 * builds instances from a layout inflater or from a view that is already inflated. Each inflate
 * and bind overload without a component passes DataBindingUtil's default component to the
 * deprecated overload that takes one. That overload hands R.layout.fragment_goal to
 * ViewDataBinding, which creates the concrete binding. The concrete binding passes the views into
 * the constructor, and its setGoalViewModel stores the model in mGoalViewModel, which
 * getGoalViewModel returns.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.lanbedex.moredays.R;
import de.lanbedex.moredays.ui.goal.GoalViewModel;

/**
 * Data-binding base for fragment_goal: it exposes the views and the bindable goal view model. The
 * concrete binding class fills in setGoalViewModel.
 */
public abstract class FragmentGoalBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxIsOld;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextPoints;

  @NonNull
  public final ImageButton imageButtonAddActivity;

  @NonNull
  public final ImageButton imageButtonColor;

  @NonNull
  public final ImageButton imageButtonIcon;

  @NonNull
  public final RecyclerView recyclerViewActivities;

  @NonNull
  public final TextView textViewGoal;

  /**
   * Null until setGoalViewModel is called. The concrete binding reads it on every rebind and again
   * each time the user edits the name or the checkbox.
   */
  @Bindable
  protected GoalViewModel mGoalViewModel;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the concrete binding
   * passes 0.
   */
  protected FragmentGoalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkboxIsOld, EditText editTextName, EditText editTextPoints,
      ImageButton imageButtonAddActivity, ImageButton imageButtonColor,
      ImageButton imageButtonIcon, RecyclerView recyclerViewActivities, TextView textViewGoal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxIsOld = checkboxIsOld;
    this.editTextName = editTextName;
    this.editTextPoints = editTextPoints;
    this.imageButtonAddActivity = imageButtonAddActivity;
    this.imageButtonColor = imageButtonColor;
    this.imageButtonIcon = imageButtonIcon;
    this.recyclerViewActivities = recyclerViewActivities;
    this.textViewGoal = textViewGoal;
  }

  public abstract void setGoalViewModel(@Nullable GoalViewModel goalViewModel);

  @Nullable
  public GoalViewModel getGoalViewModel() {
    return mGoalViewModel;
  }

  @NonNull
  public static FragmentGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_goal under root and attaches it only when
    // attachToRoot is true, then returns the binding for that view.
    return ViewDataBinding.<FragmentGoalBinding>inflateInternal(inflater, R.layout.fragment_goal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the layout params on the layout's root are
    // not resolved against any container.
    return ViewDataBinding.<FragmentGoalBinding>inflateInternal(inflater, R.layout.fragment_goal, null, false, component);
  }

  @NonNull
  public static FragmentGoalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGoalBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that was already inflated from fragment_goal.
    return (FragmentGoalBinding)bind(component, view, R.layout.fragment_goal);
  }
}
