/*
 * Concrete binding for the trophy item. Its constructor captures the card and five child views and
 * passes the children to the superclass. setTrophyData only stores the value. executeBindings only
 * clears the single-bit dirty mask that invalidateAll sets, and it writes no view.
 */
package de.lanbedex.moredays.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.lanbedex.moredays.BR;
import de.lanbedex.moredays.R;
import de.lanbedex.moredays.database.entity.TrophyAndRelatedGoal;

public class ListItemTrophyBindingImpl extends ListItemTrophyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The five children are id-only views at slots 1 to 5. The constructor hands them to the
        // superclass in its parameter order, which reads slots 4, 3, 1, 2, 5.
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.textViewDate, 2);
        sViewsWithIds.put(R.id.imageViewTrophy, 3);
        sViewsWithIds.put(R.id.imageViewGoal, 4);
        sViewsWithIds.put(R.id.textViewTitle, 5);
    }

    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView;
    /**
     * Starts with all bits set. The constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemTrophyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, for indices 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ListItemTrophyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
        );
        // views
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the card's binding tag after it is captured.
        this.cardView.setTag(null);
        // init view binding
        setRootTag(root);
        // invalidate
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is used. It marks a pending full pass until executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Becomes true after invalidateAll and false after the next executeBindings.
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
        if (BR.trophyData == variableId) {
            // The cast is unchecked, so a value of the wrong type throws ClassCastException.
            setTrophyData((TrophyAndRelatedGoal) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTrophyData(@Nullable TrophyAndRelatedGoal trophyData) {
        // Sets no dirty bit and requests no rebind, so hasPendingBindings does not change. Only
        // getTrophyData sees the new value.
        this.mTrophyData = trophyData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // no view is bound to data here
        synchronized (this) {
            // Zeroing the mask clears the pending state that invalidateAll left.
            mDirtyFlags = 0;
        }
    }
}
