/*
 * Gives typed access to the scale chart screen: a scrolling root holding a LineChart, a
 * RecyclerView, a Spinner and a no-entries TextView, from fragment_scales_chart. The inflate
 * overloads build the view and delegate to bind. bind resolves all four children by id and throws
 * with the missing view's resource name if any is absent.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import de.lanbedex.moredays.R;

public final class FragmentScalesChartBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LineChart lineChartScale;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final Spinner spinnerScale;

  @NonNull
  public final TextView textNoEntries;

  /**
   * Reached only from bind once all four views were found.
   */
  private FragmentScalesChartBinding(@NonNull ScrollView rootView,
      @NonNull LineChart lineChartScale, @NonNull RecyclerView recyclerview,
      @NonNull Spinner spinnerScale, @NonNull TextView textNoEntries) {
    this.rootView = rootView;
    this.lineChartScale = lineChartScale;
    this.recyclerview = recyclerview;
    this.spinnerScale = spinnerScale;
    this.textNoEntries = textNoEntries;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScalesChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScalesChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scales_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScalesChartBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception
    int id;
    // findChildViewById searches the root's children and their descendants but not the root
    // itself, and a root that is not a ViewGroup makes the first lookup fail.
    missingId: {
      id = R.id.lineChartScale;
      LineChart lineChartScale = ViewBindings.findChildViewById(rootView, id);
      if (lineChartScale == null) {
        break missingId;
      }

      // Order matters only for the message: if the chart and this list are both absent, the chart
      // is the one reported.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.spinnerScale;
      Spinner spinnerScale = ViewBindings.findChildViewById(rootView, id);
      if (spinnerScale == null) {
        break missingId;
      }

      id = R.id.textNoEntries;
      TextView textNoEntries = ViewBindings.findChildViewById(rootView, id);
      if (textNoEntries == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is not a ScrollView.
      return new FragmentScalesChartBinding((ScrollView) rootView, lineChartScale, recyclerview,
          spinnerScale, textNoEntries);
    }
    // The message carries the full resource name of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
