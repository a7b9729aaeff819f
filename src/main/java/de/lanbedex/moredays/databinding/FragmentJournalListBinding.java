/*
 * Holds typed references to the five views of the fragment_journal_list layout: an MPAndroidChart
 * line chart and pie chart, a RecyclerView and two labels. inflate loads the layout and hands its
 * root to bind. bind finds each child by id in a fixed order and builds the holder only if all
 * five are present. The first missing child ends the search with a NullPointerException naming its
 * resource, and the root must be a LinearLayout because bind casts it.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import de.lanbedex.moredays.R;

public final class FragmentJournalListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart lineChartMood;

  @NonNull
  public final PieChart pieChartMood;

  @NonNull
  public final RecyclerView recyclerviewJournal;

  @NonNull
  public final TextView textViewNoMoodData;

  @NonNull
  public final TextView textViewToday;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private FragmentJournalListBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart lineChartMood, @NonNull PieChart pieChartMood,
      @NonNull RecyclerView recyclerviewJournal, @NonNull TextView textViewNoMoodData,
      @NonNull TextView textViewToday) {
    this.rootView = rootView;
    this.lineChartMood = lineChartMood;
    this.pieChartMood = pieChartMood;
    this.recyclerviewJournal = recyclerviewJournal;
    this.textViewNoMoodData = textViewNoMoodData;
    this.textViewToday = textViewToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJournalListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller adds the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJournalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, addView below adds the root, and that
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_journal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJournalListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Labeled block: any break jumps to the error lines after it, with id still set to the view
    // that failed.
    missingId: {
      id = R.id.lineChartMood;
      LineChart lineChartMood = ViewBindings.findChildViewById(rootView, id);
      if (lineChartMood == null) {
        break missingId;
      }

      id = R.id.pieChartMood;
      PieChart pieChartMood = ViewBindings.findChildViewById(rootView, id);
      if (pieChartMood == null) {
        break missingId;
      }

      id = R.id.recyclerviewJournal;
      RecyclerView recyclerviewJournal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewJournal == null) {
        break missingId;
      }

      id = R.id.textViewNoMoodData;
      TextView textViewNoMoodData = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoMoodData == null) {
        break missingId;
      }

      id = R.id.textViewToday;
      TextView textViewToday = ViewBindings.findChildViewById(rootView, id);
      if (textViewToday == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentJournalListBinding((LinearLayout) rootView, lineChartMood, pieChartMood,
          recyclerviewJournal, textViewNoMoodData, textViewToday);
    }
    // For example, if pieChartMood is absent, the search stops there, id is R.id.pieChartMood, and
    // the message ends with that resource's name; the three later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
