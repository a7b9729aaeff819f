/*
 * Holds the eight views of fragment_home, among them a LottieAnimationView, a PercentageView and a
 * KonfettiView. Unlike the goal binding, it has no bindable variable and no setter. Each inflate
 * or bind overload without a component uses DataBindingUtil's default component and delegates to
 * the deprecated overload. That overload passes R.layout.fragment_home to ViewDataBinding, which
 * builds the concrete binding whose constructor fills the final fields.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import de.lanbedex.moredays.R;
import de.lanbedex.moredays.ui.customviews.PercentageView;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Data-binding base for fragment_home. The layout binds no variables; it exposes the views found
 * by id.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lottieTrophy;

  @NonNull
  public final PercentageView percentageView;

  @NonNull
  public final ProgressBar progressBarCyclic;

  @NonNull
  public final RecyclerView recyclerViewGoals;

  @NonNull
  public final TextView textViewAffirmation;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewHelper;

  @NonNull
  public final KonfettiView viewKonfetti;

  /**
   * The concrete binding passes 0 for _localFieldCount, as the layout observes no fields.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView lottieTrophy, PercentageView percentageView,
      ProgressBar progressBarCyclic, RecyclerView recyclerViewGoals,
      TextView textViewAffirmation, TextView textViewDate, TextView textViewHelper,
      KonfettiView viewKonfetti) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieTrophy = lottieTrophy;
    this.percentageView = percentageView;
    this.progressBarCyclic = progressBarCyclic;
    this.recyclerViewGoals = recyclerViewGoals;
    this.textViewAffirmation = textViewAffirmation;
    this.textViewDate = textViewDate;
    this.textViewHelper = textViewHelper;
    this.viewKonfetti = viewKonfetti;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies the layout params of the inflated view, which is attached only
    // when attachToRoot is true.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that was already inflated from fragment_home.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
