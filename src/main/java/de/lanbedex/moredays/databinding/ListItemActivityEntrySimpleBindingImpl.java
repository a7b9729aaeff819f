/*
 * Binds a list row whose root LinearLayout holds an activity name TextView and a delete ImageView,
 * which the constructor maps by view id into a three-slot array. An Activity can be supplied
 * through setVariable or setActivity. The setter only stores it: it raises no dirty bit.
 * executeBindings writes nothing to the views and only clears the pending flags.
 */
package de.lanbedex.moredays.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.lanbedex.moredays.BR;
import de.lanbedex.moredays.R;

public class ListItemActivityEntrySimpleBindingImpl extends ListItemActivityEntrySimpleBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the casts in the private constructor: index 1 becomes the
        // TextView, index 2 the ImageView, and index 0 is the root layout.
        sViewsWithIds.put(R.id.textViewActivityName, 1);
        sViewsWithIds.put(R.id.imageViewDelete, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ListItemActivityEntrySimpleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array for the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemActivityEntrySimpleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the all-ones starting value becomes the single
                // invalidate bit; hasPendingBindings reports true until executeBindings clears it.
                mDirtyFlags = 0x2L;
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
        // Only the activity id is accepted; any other id returns false.
        if (BR.activity == variableId) {
            setActivity((de.lanbedex.moredays.database.entity.Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable de.lanbedex.moredays.database.entity.Activity Activity) {
        this.mActivity = Activity;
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
