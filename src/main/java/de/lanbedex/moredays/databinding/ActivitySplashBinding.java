/*
 * Binds the splash screen layout, exposing its skip button and the greeting and saying text views
 * under a ConstraintLayout root. Both inflate overloads feed the inflated root into bind. bind
 * resolves the three views by id in order and throws NullPointerException naming the first one
 * that is absent.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.lanbedex.moredays.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final TextView greeting;

  @NonNull
  public final TextView saying;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSkip,
      @NonNull TextView greeting, @NonNull TextView saying) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.greeting = greeting;
    this.saying = saying;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up layout params that suit
    // that parent. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so that it can be reported.
    int id;
    // Lookups run btnSkip, then greeting, then saying, and the first null breaks out. A layout
    // lacking both greeting and saying therefore reports only greeting.
    missingId: {
      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.greeting;
      TextView greeting = ViewBindings.findChildViewById(rootView, id);
      if (greeting == null) {
        break missingId;
      }

      id = R.id.saying;
      TextView saying = ViewBindings.findChildViewById(rootView, id);
      if (saying == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout for this cast to succeed.
      return new ActivitySplashBinding((ConstraintLayout) rootView, btnSkip, greeting, saying);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
