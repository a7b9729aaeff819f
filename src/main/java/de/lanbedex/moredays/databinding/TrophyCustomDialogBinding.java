/*
 * Binds the trophy dialog layout to typed view fields. inflate loads the layout and passes its
 * root to bind, which looks up the Lottie animation view and the message text view by ID. If both
 * are found, it builds the binding; otherwise it throws. getRoot returns the LinearLayout root
 * that was passed to bind.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import de.lanbedex.moredays.R;

public final class TrophyCustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieTrophy2;

  @NonNull
  public final TextView textViewMessage;

  private TrophyCustomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieTrophy2, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.lottieTrophy2 = lottieTrophy2;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrophyCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to derive the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrophyCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the view is added by hand instead. This way bind always gets
    // the layout's own root, not the parent that inflate(…, true) would return.
    View root = inflater.inflate(R.layout.trophy_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrophyCustomDialogBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup fails, the code breaks out of this block while id still holds that view's ID.
    // The exception then names the first missing view.
    missingId: {
      id = R.id.lottieTrophy2;
      LottieAnimationView lottieTrophy2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieTrophy2 == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new TrophyCustomDialogBinding((LinearLayout) rootView, lottieTrophy2, textViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
