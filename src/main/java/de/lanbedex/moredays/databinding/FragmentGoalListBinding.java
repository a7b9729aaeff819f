/*
 * Finds the goal list in fragment_goal_list and keeps it together with the LinearLayout root. Both
 * inflate overloads inflate without attaching, add the root to the parent themselves when asked,
 * and then hand the root to bind. bind throws a NullPointerException that names the list's id when
 * the list is absent.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.lanbedex.moredays.R;

/**
 * View binding for fragment_goal_list, whose only required child is the goal list.
 */
public final class FragmentGoalListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewGoals;

  private FragmentGoalListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerviewGoals) {
    this.rootView = rootView;
    this.recyclerviewGoals = recyclerviewGoals;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies the layout params during inflation, even though attaching is done
    // by hand below. When attachToParent is true, parent must not be null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_goal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoalListBinding bind(@NonNull View rootView) {
    // id holds the looked-up view so a missing one can be named in the exception
    int id;
    missingId: {
      id = R.id.recyclerviewGoals;
      RecyclerView recyclerviewGoals = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewGoals == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new FragmentGoalListBinding((LinearLayout) rootView, recyclerviewGoals);
    }
    // getResourceName gives the full "package:type/name" form of the id, which is put into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
