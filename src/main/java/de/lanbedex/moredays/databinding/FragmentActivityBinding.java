/*
 * Declares the data-binding class for the fragment_activity layout. It holds the layout's
 * checkbox, edit texts, labels and content layout, plus one bindable ActivityViewModel variable.
 * Every static inflate and bind overload routes through ViewDataBinding, with either the caller's
 * binding component or the default one from DataBindingUtil, and ViewDataBinding builds the
 * binding registered for the layout. FragmentActivityBindingImpl implements setActivityViewModel
 * by storing the model and requesting a rebind that copies model values into these views.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lanbedex.moredays.R;
import de.lanbedex.moredays.ui.activity.ActivityViewModel;

public abstract class FragmentActivityBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxIsOld;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextPoints;

  @NonNull
  public final TextView hintEditTextPoints;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView textViewActive;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPoints;

  @NonNull
  public final TextView textViewQuestion;

  /**
   * This is null until setActivityViewModel runs. Subclasses write it, and getActivityViewModel
   * returns it as stored.
   */
  @Bindable
  protected ActivityViewModel mActivityViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and it is forwarded
   * unchanged to ViewDataBinding.
   */
  protected FragmentActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkboxIsOld, EditText editTextName, EditText editTextPoints,
      TextView hintEditTextPoints, ConstraintLayout layoutContent, TextView textViewActive,
      TextView textViewName, TextView textViewPoints, TextView textViewQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxIsOld = checkboxIsOld;
    this.editTextName = editTextName;
    this.editTextPoints = editTextPoints;
    this.hintEditTextPoints = hintEditTextPoints;
    this.layoutContent = layoutContent;
    this.textViewActive = textViewActive;
    this.textViewName = textViewName;
    this.textViewPoints = textViewPoints;
    this.textViewQuestion = textViewQuestion;
  }

  public abstract void setActivityViewModel(@Nullable ActivityViewModel activityViewModel);

  @Nullable
  public ActivityViewModel getActivityViewModel() {
    return mActivityViewModel;
  }

  @NonNull
  public static FragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_activity and builds the binding registered for
    // that layout. root and attachToRoot follow the usual LayoutInflater rules.
    return ViewDataBinding.<FragmentActivityBinding>inflateInternal(inflater, R.layout.fragment_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload always inflates a detached tree, with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentActivityBinding>inflateInternal(inflater, R.layout.fragment_activity, null, false, component);
  }

  @NonNull
  public static FragmentActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_activity, the layout id passed here.
    return (FragmentActivityBinding)bind(component, view, R.layout.fragment_activity);
  }
}
