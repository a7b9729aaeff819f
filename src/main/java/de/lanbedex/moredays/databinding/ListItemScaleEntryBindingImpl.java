/*
 * Concrete binding for the scale-entry item. Its constructor captures the card, layout, date and
 * value views. setScaleEntry stores the entry but does not set a dirty bit or request a rebind.
 * executeBindings only clears the dirty mask. The dirty mask has a single bit, 0x2, which only
 * invalidateAll sets.
 */
package de.lanbedex.moredays.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.lanbedex.moredays.BR;
import de.lanbedex.moredays.R;
import de.lanbedex.moredays.database.entity.ScaleEntry;

public class ListItemScaleEntryBindingImpl extends ListItemScaleEntryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // All three child views are looked up by id, at slots 1 to 3. Only the card at slot 0 is
        // reached through its tag.
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.textViewDate, 2);
        sViewsWithIds.put(R.id.textViewValue, 3);
    }

    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView;
    /**
     * Starts with all bits set. The constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemScaleEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots, because the private constructor reads indices 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListItemScaleEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // views
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the card's binding tag once it is captured.
        this.cardView.setTag(null);
        // init view binding
        setRootTag(root);
        // invalidate
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class uses. It stays set, and hasPendingBindings stays
            // true, until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only invalidateAll sets bits here, so this becomes true after an invalidation and
            // false after the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false.
        if (BR.scaleEntry == variableId) {
            // The cast is unchecked, so a value of the wrong type throws ClassCastException.
            setScaleEntry((ScaleEntry) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setScaleEntry(@Nullable ScaleEntry scaleEntry) {
        // Sets no bit and calls no notifyPropertyChanged, so observers are not told and
        // hasPendingBindings is unaffected. getScaleEntry still returns the new value.
        this.mScaleEntry = scaleEntry;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // no view is bound to data here
        synchronized (this) {
            // Clearing the mask is what ends the pending state set by invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
