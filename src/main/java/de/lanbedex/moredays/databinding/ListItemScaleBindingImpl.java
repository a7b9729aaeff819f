/*
 * Concrete binding for the scale list item. setScale and setClickListener each store a value, set
 * one dirty bit and request a rebind. executeBindings then reads and clears the bits and updates
 * the card's click handler and the name text. invalidateAll replaces the mask with the
 * full-refresh bit, and the constructor calls it so the first pass binds everything.
 */
package de.lanbedex.moredays.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.lanbedex.moredays.BR;
import de.lanbedex.moredays.R;
import de.lanbedex.moredays.database.entity.Scale;

public class ListItemScaleBindingImpl extends ListItemScaleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the layout view is looked up by id, at slot 2. The card at slot 0 and the name view
        // at slot 1 are found through their binding tags.
        sViewsWithIds.put(R.id.layout, 2);
    }

    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView;
    // pending rebind flags: 0x1 click listener, 0x2 scale, 0x4 everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemScaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 3 covers slots 0 to 2, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ListItemScaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // views
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the binding tags once the views are captured.
        this.cardView.setTag(null);
        this.textViewName.setTag(null);
        // init view binding
        setRootTag(root);
        // invalidate
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both 0x5 and 0x6 include 0x4, so this one bit makes executeBindings reapply both the
            // listener and the name.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero mask means some change has not yet reached the views.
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
        if (BR.clickListener == variableId) {
            // The cast is unchecked, so a value of the wrong type throws ClassCastException.
            setClickListener((View.OnClickListener) variable);
        } else if (BR.scale == variableId) {
            setScale((Scale) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // The value is stored before the bit is set, so the pass that bit triggers sees it.
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setScale(@Nullable Scale scale) {
        this.mScale = scale;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.scale);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the mask under the lock lets setters that run during this pass
            // set new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // localize variables for thread safety
        final View.OnClickListener clickListener = this.mClickListener;
        final Scale scale = this.mScale;

        // build data values
        String name = null;
        // Mask 0x6 means the scale bit or a full refresh. A null scale leaves name null, and the
        // text view receives null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (scale != null) {
                name = scale.getName();
            }
        }

        // mutate targets views based on data
        if ((dirtyFlags & 0x5L) != 0) {
            // Mask 0x5 means the listener bit or a full refresh. setScale alone gives 0x2, and 0x2
            // & 0x5 = 0, so the click handler is left as it was.
            this.cardView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs under the same 0x6 condition that computed name, so name is never used stale.
            TextViewBindingAdapter.setText(this.textViewName, name);
        }
    }
}
