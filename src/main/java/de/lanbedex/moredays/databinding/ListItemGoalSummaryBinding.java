/*
 * Wraps the goal summary row as a plain view binding with no data variables. inflate builds
 * list_item_goal_summary, and bind resolves its six child views by id into final fields. bind
 * casts the root to MaterialCardView. A missing child makes bind throw a NullPointerException that
 * names the first id not found.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.lanbedex.moredays.R;

public final class ListItemGoalSummaryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView lblGoalName;

  @NonNull
  public final TextView lblInfo;

  @NonNull
  public final TextView lblMade;

  @NonNull
  public final TextView lblPoints;

  private ListItemGoalSummaryBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageViewIcon, @NonNull LinearLayout layout,
      @NonNull TextView lblGoalName, @NonNull TextView lblInfo, @NonNull TextView lblMade,
      @NonNull TextView lblPoints) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.layout = layout;
    this.lblGoalName = lblGoalName;
    this.lblInfo = lblInfo;
    this.lblMade = lblMade;
    this.lblPoints = lblPoints;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGoalSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGoalSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the parent only supplies layout params and bind
    // receives the row root; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.list_item_goal_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGoalSummaryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.imageViewIcon;
      // The lookups run in a fixed order, and that order decides which id is reported. If lblInfo
      // and lblPoints are both missing, the message names lblInfo.
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.lblGoalName;
      TextView lblGoalName = ViewBindings.findChildViewById(rootView, id);
      if (lblGoalName == null) {
        break missingId;
      }

      id = R.id.lblInfo;
      TextView lblInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblInfo == null) {
        break missingId;
      }

      id = R.id.lblMade;
      TextView lblMade = ViewBindings.findChildViewById(rootView, id);
      if (lblMade == null) {
        break missingId;
      }

      id = R.id.lblPoints;
      TextView lblPoints = ViewBindings.findChildViewById(rootView, id);
      if (lblPoints == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the inflated root to be a
      // MaterialCardView.
      return new ListItemGoalSummaryBinding((MaterialCardView) rootView, imageViewIcon, layout,
          lblGoalName, lblInfo, lblMade, lblPoints);
    }
    // Turns the numeric id left by the failing lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
