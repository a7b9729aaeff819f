/*
 * Gives typed access to the goal entry dialog's content: a LinearLayout root with a RecyclerView
 * of activity entries and a goal name TextView, from goal_entry_custom_dialog. The inflate
 * overloads delegate to bind. bind requires both children and otherwise throws, naming the first
 * one missing.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.lanbedex.moredays.R;

public final class GoalEntryCustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewActivityEntries;

  @NonNull
  public final TextView textViewGoalName;

  /**
   * Only reached from bind, so both fields are non-null.
   */
  private GoalEntryCustomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerviewActivityEntries, @NonNull TextView textViewGoalName) {
    this.rootView = rootView;
    this.recyclerviewActivityEntries = recyclerviewActivityEntries;
    this.textViewGoalName = textViewGoalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalEntryCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoalEntryCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.goal_entry_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoalEntryCustomDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception
    int id;
    // The list is checked before the name, so if both are missing the list's id is the one
    // reported.
    missingId: {
      id = R.id.recyclerviewActivityEntries;
      RecyclerView recyclerviewActivityEntries = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewActivityEntries == null) {
        break missingId;
      }

      id = R.id.textViewGoalName;
      TextView textViewGoalName = ViewBindings.findChildViewById(rootView, id);
      if (textViewGoalName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast fails.
      return new GoalEntryCustomDialogBinding((LinearLayout) rootView, recyclerviewActivityEntries,
          textViewGoalName);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
