/*
 * Binds the activity entry list layout, a LinearLayout root that contains one RecyclerView.
 * inflate produces the view tree and passes its root to bind. bind looks up the RecyclerView by id
 * and either returns the binding or throws NullPointerException carrying that id's resource name.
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

public final class FragmentActivityEntryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is kept, and nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerviewActivityEntries;

  private FragmentActivityEntryListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerviewActivityEntries) {
    this.rootView = rootView;
    this.recyclerviewActivityEntries = recyclerviewActivityEntries;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityEntryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityEntryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is a separate addView when requested, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activity_entry_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityEntryListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so that it can be reported.
    int id;
    // With a single lookup, recyclerviewActivityEntries is the only id this can report.
    missingId: {
      id = R.id.recyclerviewActivityEntries;
      RecyclerView recyclerviewActivityEntries = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewActivityEntries == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentActivityEntryListBinding((LinearLayout) rootView,
          recyclerviewActivityEntries);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
