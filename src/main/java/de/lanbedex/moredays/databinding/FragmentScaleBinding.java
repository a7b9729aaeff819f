/*
 * Declares the typed view fields and the bindable ScaleViewModel slot for the fragment_scale
 * layout: a name field, minimum and maximum fields with their labels, an integer check box and a
 * content container. The static inflate and bind methods pass the fragment_scale layout id to
 * ViewDataBinding and cast the result to this type. setScaleViewModel is left to a concrete
 * subclass. Overloads that omit the component use DataBindingUtil's default, and the ones that
 * take it are deprecated.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lanbedex.moredays.R;
import de.lanbedex.moredays.ui.scale.ScaleViewModel;

public abstract class FragmentScaleBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxIsInteger;

  @NonNull
  public final EditText editTextMaxValue;

  @NonNull
  public final EditText editTextMinValue;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView textViewMaxValue;

  @NonNull
  public final TextView textViewMinValue;

  @NonNull
  public final TextView textViewName;

  /**
   * Protected so the subclass setter can store it and getScaleViewModel can return it; it stays
   * null until a model is set.
   */
  @Bindable
  protected ScaleViewModel mScaleViewModel;

  /**
   * Stores each view as passed; _localFieldCount goes to the base class as the number of observed
   * sources.
   */
  protected FragmentScaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkboxIsInteger, EditText editTextMaxValue, EditText editTextMinValue,
      EditText editTextName, LinearLayout layoutContent, TextView textViewMaxValue,
      TextView textViewMinValue, TextView textViewName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxIsInteger = checkboxIsInteger;
    this.editTextMaxValue = editTextMaxValue;
    this.editTextMinValue = editTextMinValue;
    this.editTextName = editTextName;
    this.layoutContent = layoutContent;
    this.textViewMaxValue = textViewMaxValue;
    this.textViewMinValue = textViewMinValue;
    this.textViewName = textViewName;
  }

  public abstract void setScaleViewModel(@Nullable ScaleViewModel scaleViewModel);

  @Nullable
  public ScaleViewModel getScaleViewModel() {
    return mScaleViewModel;
  }

  @NonNull
  public static FragmentScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and keeps the caller's parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id given here decides what is inflated, so it must stay fragment_scale.
    return ViewDataBinding.<FragmentScaleBinding>inflateInternal(inflater, R.layout.fragment_scale, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller adds the root itself.
    return ViewDataBinding.<FragmentScaleBinding>inflateInternal(inflater, R.layout.fragment_scale, null, false, component);
  }

  @NonNull
  public static FragmentScaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScaleBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with the fragment_scale layout id and casts the result to
    // this type.
    return (FragmentScaleBinding)bind(component, view, R.layout.fragment_scale);
  }
}
