/*
 * Implements the goal row binding. Setting the goal or the click listener records a dirty bit and
 * requests a rebind, and executeBindings later copies only the changed parts into the views. The
 * goal's name and points fill the two TextViews, and the listener goes on the card root. A text
 * watcher on the points view is installed once and passes edited text back to the goal through the
 * inverse listener. Dirty bits are read and cleared together under the object's lock, so a setter
 * that runs during a rebind keeps its bit for the next pass.
 */
package de.lanbedex.moredays.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import de.lanbedex.moredays.BR;
import de.lanbedex.moredays.R;
import de.lanbedex.moredays.database.entity.Goal;

public class ListItemGoalBindingImpl extends ListItemGoalBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 1 and 2, the two TextViews, are not listed here; they are found through their tags,
    // which the constructor clears afterwards, and slot 0 is the card root.
    sViewsWithIds.put(R.id.layout, 3);
    sViewsWithIds.put(R.id.imageViewIcon, 4);
  }

  // views
  @NonNull
  private final com.google.android.material.card.MaterialCardView mboundView0;

  public ListItemGoalBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ListItemGoalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the tags of the bound views once mapBindings has located them.
    this.textViewPoints.setTag(null);
    this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    this.textViewName.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the 0x4 bit is set. Both masks in executeBindings include it, so a full invalidate
        // refreshes the text and the listener and also installs the points text watcher.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Unknown ids return false.
    if (BR.goal == variableId) {
      setGoal((Goal) variable);
    }
    else if (BR.clickListener == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setGoal(@Nullable Goal Goal) {
    this.mGoal = Goal;
    synchronized(this) {
      // Bit 0x1 marks the goal and is tested through the 0x5 mask in executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.goal);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and reset share one lock, so a setter that runs after this sets fresh bits
      // and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Goal goal = mGoal;
    View.OnClickListener clickListener = mClickListener;
    String goalPoints = null;
    String goalName = null;
    int goalGetPoints = 0;

    // Goal text is recomputed when the goal changed or after a full invalidate. A goal with 12
    // points shows "12". A null goal leaves the points at 0, so the points view shows "0" and the
    // name view gets null.
    if ((dirtyFlags & 0x5L) != 0) {
      if (goal != null) {
        // read goal.points
        goalGetPoints = goal.getPoints();
        // read goal.name
        goalName = goal.getName();
      }


      // read ("") + (goal.points)
      goalPoints = ("") + (goalGetPoints);
    }
    // The listener is reapplied on its own bit 0x2 or on a full invalidate; passing null removes
    // any earlier listener from the card.
    if ((dirtyFlags & 0x6L) != 0) {

      this.mboundView0.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewName, goalName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPoints, goalPoints);
    }
    // Only the invalidate bit installs the watcher, so it is attached after construction or
    // invalidateAll, not on every goal change.
    if ((dirtyFlags & 0x4L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textViewPoints, null, null, null, textViewPointsandroidTextAttrChanged);
    }
  }
  // Listener Stub Implementations
  private InverseBindingListener textViewPointsandroidTextAttrChanged = new InverseBindingListener() {
    // Runs when the points text changes. Only when a goal is set, it passes the text and the
    // goal's current points to parse and stores the result.
    @Override
    public void onChange() {
      // Inverse of goal.points
      //         is goal.setPoints((int) pointsText)
      String pointsText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textViewPoints);
      // localize variables for thread safety
      // goal
      Goal goal = mGoal;
      // goal != null
      boolean goalJavaLangObjectNull = (goal) != (null);
      if (goalJavaLangObjectNull) {
        // (int) pointsText, keeping the current points if it is not a number
        int points = parse(pointsText, goal.getPoints());

        // Nothing here sets a dirty bit, so this write-back does not itself schedule a rebind of
        // the row.
        goal.setPoints(points);
      }
    }
  };
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): goal
      flag 1 (0x2L): clickListener
      flag 2 (0x4L): null
    flag mapping end*/
}
