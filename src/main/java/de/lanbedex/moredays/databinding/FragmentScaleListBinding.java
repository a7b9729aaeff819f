/*
 * Gives typed access to the scale list screen: its root ConstraintLayout, a RecyclerView and a
 * question TextView, obtained either by inflating fragment_scale_list or by wrapping an already
 * inflated view with bind. bind resolves each required child by id and throws instead of returning
 * a binding with gaps.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.lanbedex.moredays.R;

public final class FragmentScaleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewScales;

  @NonNull
  public final TextView textViewQuestion;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null.
   */
  private FragmentScaleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewScales, @NonNull TextView textViewQuestion) {
    this.rootView = rootView;
    this.recyclerviewScales = recyclerviewScales;
    this.textViewQuestion = textViewQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScaleListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's layout_ attributes, and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScaleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when asked to; the view is added afterwards, and
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_scale_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScaleListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still naming the
    // view that was not found; lookups run in field order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.recyclerviewScales;
      RecyclerView recyclerviewScales = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewScales == null) {
        break missingId;
      }

      id = R.id.textViewQuestion;
      TextView textViewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuestion == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails the cast.
      return new FragmentScaleListBinding((ConstraintLayout) rootView, recyclerviewScales,
          textViewQuestion);
    }
    // getResourceName turns the numeric id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
