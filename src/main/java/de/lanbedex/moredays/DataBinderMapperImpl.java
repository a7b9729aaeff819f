/*
 * Builds the binding object for a layout resource id and its inflated root view. A resource id is
 * first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 13. The root view's
 * tag must then equal that layout's "layout/<name>_0" string before the matching binding class is
 * constructed. getLayoutId runs the reverse path, from tag string to resource id, and
 * convertBrIdToString maps BR numbers to the names listed in BR. collectDependencies returns the
 * base-adapters mapper as this mapper's single dependency.
 */
package de.lanbedex.moredays;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.lanbedex.moredays.databinding.FragmentActivityBindingImpl;
import de.lanbedex.moredays.databinding.FragmentGoalBindingImpl;
import de.lanbedex.moredays.databinding.FragmentHomeBindingImpl;
import de.lanbedex.moredays.databinding.FragmentJournalBindingImpl;
import de.lanbedex.moredays.databinding.FragmentScaleBindingImpl;
import de.lanbedex.moredays.databinding.ListItemActivityEntryBindingImpl;
import de.lanbedex.moredays.databinding.ListItemActivityEntrySimpleBindingImpl;
import de.lanbedex.moredays.databinding.ListItemGoalBindingImpl;
import de.lanbedex.moredays.databinding.ListItemGoalHomeBindingImpl;
import de.lanbedex.moredays.databinding.ListItemJournalBindingImpl;
import de.lanbedex.moredays.databinding.ListItemScaleBindingImpl;
import de.lanbedex.moredays.databinding.ListItemScaleEntryBindingImpl;
import de.lanbedex.moredays.databinding.ListItemTrophyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept
   * to mean "not a layout known here".
   */
  private static final int LAYOUT_FRAGMENTACTIVITY = 1;

  private static final int LAYOUT_FRAGMENTGOAL = 2;

  private static final int LAYOUT_FRAGMENTHOME = 3;

  private static final int LAYOUT_FRAGMENTJOURNAL = 4;

  private static final int LAYOUT_FRAGMENTSCALE = 5;

  private static final int LAYOUT_LISTITEMACTIVITYENTRY = 6;

  private static final int LAYOUT_LISTITEMACTIVITYENTRYSIMPLE = 7;

  private static final int LAYOUT_LISTITEMGOAL = 8;

  private static final int LAYOUT_LISTITEMGOALHOME = 9;

  private static final int LAYOUT_LISTITEMJOURNAL = 10;

  private static final int LAYOUT_LISTITEMSCALE = 11;

  private static final int LAYOUT_LISTITEMSCALEENTRY = 12;

  private static final int LAYOUT_LISTITEMTROPHY = 13;

  /**
   * Keyed by R.layout resource id, with the LAYOUT_* number as the value. The capacity of 13
   * matches the thirteen entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lanbedex.moredays.R.layout.fragment_activity, LAYOUT_FRAGMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lanbedex.moredays.R.layout.fragment_goal, LAYOUT_FRAGMENTGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lanbedex.moredays.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lanbedex.moredays.R.layout.fragment_journal, LAYOUT_FRAGMENTJOURNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lanbedex.moredays.R.layout.fragment_scale, LAYOUT_FRAGMENTSCALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lanbedex.moredays.R.layout.list_item_activity_entry, LAYOUT_LISTITEMACTIVITYENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lanbedex.moredays.R.layout.list_item_activity_entry_simple, LAYOUT_LISTITEMACTIVITYENTRYSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lanbedex.moredays.R.layout.list_item_goal, LAYOUT_LISTITEMGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lanbedex.moredays.R.layout.list_item_goal_home, LAYOUT_LISTITEMGOALHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lanbedex.moredays.R.layout.list_item_journal, LAYOUT_LISTITEMJOURNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lanbedex.moredays.R.layout.list_item_scale, LAYOUT_LISTITEMSCALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lanbedex.moredays.R.layout.list_item_scale_entry, LAYOUT_LISTITEMSCALEENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lanbedex.moredays.R.layout.list_item_trophy, LAYOUT_LISTITEMTROPHY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, which fails the > 0 test and falls through to the null
    // return at the end of the method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout id is known. A null tag throws here, whereas an
      // unknown layout id only yields null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own layout's "_0" tag. For example, layoutId
      // R.layout.fragment_goal with the tag "layout/fragment_home_0" throws
      // IllegalArgumentException, naming fragment_goal and the received tag, rather than building
      // the wrong binding.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTACTIVITY: {
          if ("layout/fragment_activity_0".equals(tag)) {
            return new FragmentActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOAL: {
          if ("layout/fragment_goal_0".equals(tag)) {
            return new FragmentGoalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOURNAL: {
          if ("layout/fragment_journal_0".equals(tag)) {
            return new FragmentJournalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_journal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCALE: {
          if ("layout/fragment_scale_0".equals(tag)) {
            return new FragmentScaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scale is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMACTIVITYENTRY: {
          if ("layout/list_item_activity_entry_0".equals(tag)) {
            return new ListItemActivityEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_activity_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMACTIVITYENTRYSIMPLE: {
          if ("layout/list_item_activity_entry_simple_0".equals(tag)) {
            return new ListItemActivityEntrySimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_activity_entry_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMGOAL: {
          if ("layout/list_item_goal_0".equals(tag)) {
            return new ListItemGoalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_goal is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMGOALHOME: {
          if ("layout/list_item_goal_home_0".equals(tag)) {
            return new ListItemGoalHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_goal_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMJOURNAL: {
          if ("layout/list_item_journal_0".equals(tag)) {
            return new ListItemJournalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_journal is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSCALE: {
          if ("layout/list_item_scale_0".equals(tag)) {
            return new ListItemScaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_scale is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSCALEENTRY: {
          if ("layout/list_item_scale_entry_0".equals(tag)) {
            return new ListItemScaleEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_scale_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTROPHY: {
          if ("layout/list_item_trophy_0".equals(tag)) {
            return new ListItemTrophyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_trophy is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the lookup table, because every matched case
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the views[0] read below never
    // indexes an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Any other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so every path through this overload ends in null, after a
      // null-tag check that can still throw.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as a tag absent from the table. 0 matches no layout in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    if (tag == null) {
      return 0;
    }
    // This is the inverse of the tag check in getDataBinder. For example, "layout/fragment_goal_0"
    // gives R.layout.fragment_goal, while "layout/fragment_goal_1" gives a null lookup and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put, for example 15 or -1, and that
    // null is passed straight back to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base-adapters mapper instance is built on every call rather than shared.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the table in a nested class means its static block runs only when convertBrIdToString
   * first reads sKeys, which is standard Java class initialization on first access.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 15 covers the ids 0 to 14. Each number and name pair must equal the matching
     * BR constant; for example, BR.goal is 5, so 5 maps to "goal".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "activityEntry");
      sKeys.put(3, "activityViewModel");
      sKeys.put(4, "clickListener");
      sKeys.put(5, "goal");
      sKeys.put(6, "goalEntry");
      sKeys.put(7, "goalViewModel");
      sKeys.put(8, "journal");
      sKeys.put(9, "journalViewModel");
      sKeys.put(10, "scale");
      sKeys.put(11, "scaleEntry");
      sKeys.put(12, "scaleViewModel");
      sKeys.put(13, "trophyData");
      sKeys.put(14, "usePercentageStyle");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 13 equals the number of tags put below. A tag must be added both
     * here and in the getDataBinder switch, or getLayoutId and getDataBinder will disagree for
     * that layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/fragment_activity_0", de.lanbedex.moredays.R.layout.fragment_activity);
      sKeys.put("layout/fragment_goal_0", de.lanbedex.moredays.R.layout.fragment_goal);
      sKeys.put("layout/fragment_home_0", de.lanbedex.moredays.R.layout.fragment_home);
      sKeys.put("layout/fragment_journal_0", de.lanbedex.moredays.R.layout.fragment_journal);
      sKeys.put("layout/fragment_scale_0", de.lanbedex.moredays.R.layout.fragment_scale);
      sKeys.put("layout/list_item_activity_entry_0", de.lanbedex.moredays.R.layout.list_item_activity_entry);
      sKeys.put("layout/list_item_activity_entry_simple_0", de.lanbedex.moredays.R.layout.list_item_activity_entry_simple);
      sKeys.put("layout/list_item_goal_0", de.lanbedex.moredays.R.layout.list_item_goal);
      sKeys.put("layout/list_item_goal_home_0", de.lanbedex.moredays.R.layout.list_item_goal_home);
      sKeys.put("layout/list_item_journal_0", de.lanbedex.moredays.R.layout.list_item_journal);
      sKeys.put("layout/list_item_scale_0", de.lanbedex.moredays.R.layout.list_item_scale);
      sKeys.put("layout/list_item_scale_entry_0", de.lanbedex.moredays.R.layout.list_item_scale_entry);
      sKeys.put("layout/list_item_trophy_0", de.lanbedex.moredays.R.layout.list_item_trophy);
    }
  }
}
