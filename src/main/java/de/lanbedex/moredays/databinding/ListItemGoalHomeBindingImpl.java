/*
 * Implements the home goal row binding. A GoalEntry drives the icon description, the progress bar
 * and the info text, and the click listener goes on the card root. Each setter ORs its own dirty
 * bit and requests a rebind, and executeBindings snapshots and clears the bits under the lock.
 * Each view group is then written only when its bit, or the full invalidate bit, is set.
 */
package de.lanbedex.moredays.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import de.lanbedex.moredays.BR;
import de.lanbedex.moredays.ui.home.GoalEntry;

public class ListItemGoalHomeBindingImpl extends ListItemGoalHomeBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No view is found by plain id; views 1 to 3 come from their tags, which the constructor then
   * clears.
   */
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final com.google.android.material.card.MaterialCardView mboundView0;

  public ListItemGoalHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the card root at 0, then the icon, info text and progress bar at the indices
    // cast in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ListItemGoalHomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.imageViewSymbol.setTag(null);
    this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    this.progressBarCurrent.setTag(null);
    this.textViewInfo.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Full invalidate bit; both masks in executeBindings include 0x4, so every view is
        // rewritten.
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
    if (BR.clickListener == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else if (BR.goalEntry == variableId) {
      setGoalEntry((de.lanbedex.moredays.ui.home.GoalEntry) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      // In this binding the listener is bit 0x1 and the entry is bit 0x2, the reverse of the goal
      // row binding.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }

  @Override
  public void setGoalEntry(@Nullable GoalEntry goalEntry) {
    this.mGoalEntry = goalEntry;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.goalEntry);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int goalEntryProgressMax = 0;
    String goalEntryInfo = null;
    View.OnClickListener clickListener = mClickListener;
    java.lang.String goalEntryName = null;
    de.lanbedex.moredays.ui.home.GoalEntry goalEntry = mGoalEntry;
    int goalEntryProgressValue = 0;

    // Entry values are read when the entry changed or after a full invalidate. A null entry leaves
    // max and progress at 0 and the text and description null.
    if ((dirtyFlags & 0x6L) != 0) {

        if (goalEntry != null) {
          // read goalEntry.progressMax
          goalEntryProgressMax = goalEntry.getProgressMax();
          // read goalEntry.info
          goalEntryInfo = goalEntry.getInfo();
          // read goalEntry.name
          goalEntryName = goalEntry.getName();
          // read goalEntry.progressValue
          goalEntryProgressValue = goalEntry.getProgressValue();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // Mask 0x5 is the listener bit plus invalidate; a null listener detaches any earlier one.
      this.mboundView0.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // setContentDescription exists from API level 4, so it is skipped on older builds; the icon
      // is described by the entry name.
      if(getBuildSdkInt() >= 4) {
        this.imageViewSymbol.setContentDescription(goalEntryName);
      }
      // Max is set before progress because the bar clamps progress to its current max. With an old
      // max of 100, a new max of 200 and a progress of 150, setting progress first would leave the
      // bar at 100.
      this.progressBarCurrent.setMax(goalEntryProgressMax);
      this.progressBarCurrent.setProgress(goalEntryProgressValue);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewInfo, goalEntryInfo);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): goalEntry
      flag 2 (0x4L): null
    flag mapping end*/
}
