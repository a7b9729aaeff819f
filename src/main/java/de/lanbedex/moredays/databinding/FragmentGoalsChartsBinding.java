/*
 * Finds the four views of fragment_goals_charts by id and keeps them with the root:
 * barChartActivities, combinedChartHistory, radarChartDaysMade and recyclerViewAnalysis. inflate
 * inflates without attaching, adds the root to the parent itself only when asked, and passes the
 * root to bind. bind looks the views up in a fixed order and stops at the first one that is
 * absent. It then throws a NullPointerException with that view's resource name, so only one
 * missing view is reported even when several are missing.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.RadarChart;

import de.lanbedex.moredays.R;

/**
 * View binding for fragment_goals_charts: three charts and the goal summary list under a
 * ScrollView root.
 */
public final class FragmentGoalsChartsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BarChart barChartActivities;

  @NonNull
  public final CombinedChart combinedChartHistory;

  @NonNull
  public final RadarChart radarChartDaysMade;

  @NonNull
  public final RecyclerView recyclerViewAnalysis;

  private FragmentGoalsChartsBinding(@NonNull ScrollView rootView,
      @NonNull BarChart barChartActivities, @NonNull CombinedChart combinedChartHistory,
      @NonNull RadarChart radarChartDaysMade, @NonNull RecyclerView recyclerViewAnalysis) {
    this.rootView = rootView;
    this.barChartActivities = barChartActivities;
    this.combinedChartHistory = combinedChartHistory;
    this.radarChartDaysMade = radarChartDaysMade;
    this.recyclerViewAnalysis = recyclerViewAnalysis;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalsChartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoalsChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_goals_charts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoalsChartsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception
    int id;
    missingId: {
      id = R.id.barChartActivities;
      BarChart barChartActivities = ViewBindings.findChildViewById(rootView, id);
      if (barChartActivities == null) {
        break missingId;
      }

      id = R.id.combinedChartHistory;
      CombinedChart combinedChartHistory = ViewBindings.findChildViewById(rootView, id);
      // For example, if barChartActivities is found but combinedChartHistory is not, id stays
      // R.id.combinedChartHistory and the message ends with that id's resource name.
      if (combinedChartHistory == null) {
        break missingId;
      }

      id = R.id.radarChartDaysMade;
      RadarChart radarChartDaysMade = ViewBindings.findChildViewById(rootView, id);
      if (radarChartDaysMade == null) {
        break missingId;
      }

      id = R.id.recyclerViewAnalysis;
      RecyclerView recyclerViewAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAnalysis == null) {
        break missingId;
      }

      // The root must be a ScrollView, or the cast throws.
      return new FragmentGoalsChartsBinding((ScrollView) rootView, barChartActivities,
          combinedChartHistory, radarChartDaysMade, recyclerViewAnalysis);
    }
    // getResourceName returns the "package:type/name" form of whichever id was being looked up
    // when the search stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
