/*
 * Binds a LinearLayout root holding two NumberPickers, numberPickerDecimal and
 * numberPickerFraction. inflate builds the view tree and passes its root to bind. bind finds both
 * pickers by id, then either returns the binding or throws NullPointerException with the resource
 * name of the missing id.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.lanbedex.moredays.R;

public final class FloatPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker numberPickerDecimal;

  @NonNull
  public final NumberPicker numberPickerFraction;

  private FloatPickerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker numberPickerDecimal, @NonNull NumberPicker numberPickerFraction) {
    this.rootView = rootView;
    this.numberPickerDecimal = numberPickerDecimal;
    this.numberPickerFraction = numberPickerFraction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root with no parent-derived layout params, so it must be
    // added to a container elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatPickerLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so that it can be reported.
    int id;
    // If numberPickerDecimal is missing, id stays at R.id.numberPickerDecimal and the fraction
    // lookup never runs.
    missingId: {
      id = R.id.numberPickerDecimal;
      NumberPicker numberPickerDecimal = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerDecimal == null) {
        break missingId;
      }

      id = R.id.numberPickerFraction;
      NumberPicker numberPickerFraction = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerFraction == null) {
        break missingId;
      }

      // bind accepts only a LinearLayout root, since the root is cast without a check.
      return new FloatPickerLayoutBinding((LinearLayout) rootView, numberPickerDecimal,
          numberPickerFraction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
