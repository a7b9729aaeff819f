/*
 * Generated implementation that writes the bound entry's activity name into textViewName. Changes
 * are recorded as bits in mDirtyFlags under the instance lock, and requestRebind schedules a pass.
 * executeBindings then takes and clears the flags, reads entry.activity.name with null checks and
 * sets the text. The constructor maps the views, clears their tags and calls invalidateAll, so the
 * first pass always runs.
 */
package de.lanbedex.moredays.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import de.lanbedex.moredays.BR;
import de.lanbedex.moredays.R;
import de.lanbedex.moredays.database.entity.Activity;
import de.lanbedex.moredays.database.entity.ActivityEntryAndRelatedData;

public class ListItemActivityEntryBindingImpl extends ListItemActivityEntryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots of the array returned by mapBindings: layout to slot 2,
        // textViewDate to 3 and imageViewGoal to 4. The constructor reads slot 0 as the card root
        // and slot 1 as the name text view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.textViewDate, 3);
        sViewsWithIds.put(R.id.imageViewGoal, 4);
    }
    @NonNull
    private final MaterialCardView mboundView0;

    public ListItemActivityEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the length of the bindings array, covering slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemActivityEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (MaterialCardView) bindings[0];
        // The tags of the root card and the name view are cleared, and setRootTag then records
        // this binding on the root.
        this.mboundView0.setTag(null);
        this.textViewName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, replacing any earlier bits. executeBindings tests both bits,
                // so this forces the same text update as a new entry would.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.activityEntry is recognised; any other variable ID changes nothing and returns
        // false. A value of another type throws ClassCastException at the cast.
        if (BR.activityEntry == variableId) {
            setActivityEntry((ActivityEntryAndRelatedData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivityEntry(@Nullable ActivityEntryAndRelatedData ActivityEntry) {
        this.mActivityEntry = ActivityEntry;
        synchronized(this) {
            // The field is written before bit 0x1 is set, so the pass that sees the flag also sees
            // the new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activityEntry);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so field changes never
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset while holding the lock. A change made during the pass
            // therefore sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String activityEntryActivityName = null;
        ActivityEntryAndRelatedData activityEntry = mActivityEntry;
        Activity activityEntryActivity = null;

        // 0x3 covers both bits. After setActivityEntry the flags are 0x1 and after invalidateAll
        // they are 0x2; 0x1 & 0x3 and 0x2 & 0x3 are both non-zero, so either path updates the
        // text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (activityEntry != null) {
                    // read activityEntry.activity
                    activityEntryActivity = activityEntry.getActivity();
                }

                // If the entry or its activity is null, the name stays null and the text view is
                // given null text.
                if (activityEntryActivity != null) {
                    // read activityEntry.activity.name
                    activityEntryActivityName = activityEntryActivity.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textViewName, activityEntryActivityName);
        }
    }
    /**
     * The constructor's invalidateAll overwrites this all-ones starting value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activityEntry
        flag 1 (0x2L): null
    flag mapping end*/
}
