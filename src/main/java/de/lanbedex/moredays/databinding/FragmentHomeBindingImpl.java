/*
 * Fills nine slots for fragment_home, the FrameLayout root and eight views found by id, and passes
 * them to the base constructor by slot index. The dirty flag only reports pending work:
 * invalidateAll sets it, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view. setVariable and onFieldChange both return false, since nothing in the layout
 * can be set or observed.
 */
package de.lanbedex.moredays.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.lanbedex.moredays.R;

/**
 * fragment_home has no binding expressions, so this binding only maps the views by id.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the tagged root; every other view is found by its id.
        sViewsWithIds.put(R.id.textViewDate, 1);
        sViewsWithIds.put(R.id.textViewHelper, 2);
        sViewsWithIds.put(R.id.percentageView, 3);
        sViewsWithIds.put(R.id.progressBarCyclic, 4);
        sViewsWithIds.put(R.id.recyclerViewGoals, 5);
        sViewsWithIds.put(R.id.textViewAffirmation, 6);
        sViewsWithIds.put(R.id.lottieTrophy, 7);
        sViewsWithIds.put(R.id.viewKonfetti, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 covers slots 0 through 8, which match the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (de.lanbedex.moredays.ui.customviews.PercentageView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (nl.dionsegijn.konfetti.xml.KonfettiView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tag from the root once the root has been mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found again from that view.
        setRootTag(root);
        // Queues a pass, so hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the whole pass, and hasPendingBindings returns
            // false afterwards.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
