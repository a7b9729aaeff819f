/*
 * Gives typed access to the about section of the help screen: a LinearLayout root with an
 * ExpansionHeader, an ExpansionLayout and an indicator ImageView, from help_about. bind looks up
 * all three by id and throws, naming the first missing one, rather than return a partial binding.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;

import de.lanbedex.moredays.R;

public final class HelpAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpansionHeader activitiesHeader;

  @NonNull
  public final ExpansionLayout expansionLayout;

  @NonNull
  public final ImageView headerIndicator;

  /**
   * Private; bind creates instances only after all three views were found.
   */
  private HelpAboutBinding(@NonNull LinearLayout rootView,
      @NonNull ExpansionHeader activitiesHeader, @NonNull ExpansionLayout expansionLayout,
      @NonNull ImageView headerIndicator) {
    this.rootView = rootView;
    this.activitiesHeader = activitiesHeader;
    this.expansionLayout = expansionLayout;
    this.headerIndicator = headerIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured only by the addView call below, which requires parent to be
    // non-null in that case.
    View root = inflater.inflate(R.layout.help_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpAboutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception
    int id;
    // Lookups run header, layout, indicator; the first null ends the block with id still set to
    // that view.
    missingId: {
      id = R.id.activitiesHeader;
      // A view with this id but of another type fails the cast to ExpansionHeader.
      ExpansionHeader activitiesHeader = ViewBindings.findChildViewById(rootView, id);
      if (activitiesHeader == null) {
        break missingId;
      }

      id = R.id.expansionLayout;
      ExpansionLayout expansionLayout = ViewBindings.findChildViewById(rootView, id);
      if (expansionLayout == null) {
        break missingId;
      }

      id = R.id.headerIndicator;
      ImageView headerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicator == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout fails only after the three
      // lookups pass.
      return new HelpAboutBinding((LinearLayout) rootView, activitiesHeader, expansionLayout, headerIndicator);
    }
    // The message names the view through its resource name rather than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
