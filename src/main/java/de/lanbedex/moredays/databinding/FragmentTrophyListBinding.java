/*
 * Gives typed access to the trophy list screen, a LinearLayout root holding one RecyclerView, from
 * fragment_trophy_list. bind requires that RecyclerView and otherwise throws with its resource
 * name.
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

public final class FragmentTrophyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewTrophies;

  /**
   * Called only from bind after the lookup succeeded, so the RecyclerView field is never null.
   */
  private FragmentTrophyListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerviewTrophies) {
    this.rootView = rootView;
    this.recyclerviewTrophies = recyclerviewTrophies;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrophyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root starts out detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrophyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_trophy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrophyListBinding bind(@NonNull View rootView) {
    // id holds the looked-up view so a missing one can be named in the exception
    int id;
    // With a single lookup, the throw after this block can only name recyclerviewTrophies.
    missingId: {
      id = R.id.recyclerviewTrophies;
      RecyclerView recyclerviewTrophies = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewTrophies == null) {
        break missingId;
      }

      // A root other than a LinearLayout fails this cast.
      return new FragmentTrophyListBinding((LinearLayout) rootView, recyclerviewTrophies);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
