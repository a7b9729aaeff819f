/*
 * Connects the goal held by the goal view model to the name, points and is-old views of
 * fragment_goal. Changes are recorded as bits in mDirtyFlags under the binding's lock.
 * requestRebind later runs executeBindings, which takes and clears the bits, reads the goal once
 * and writes the views. The first pass also attaches the inverse listeners, which write user edits
 * straight back into the goal. Changes made inside the goal itself are not observed, so the views
 * refresh only when the view model is set again or the whole binding is invalidated.
 */
package de.lanbedex.moredays.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import de.lanbedex.moredays.BR;
import de.lanbedex.moredays.R;
import de.lanbedex.moredays.database.entity.Goal;
import de.lanbedex.moredays.ui.goal.GoalViewModel;

/**
 * Binds fragment_goal to goalViewModel.goal: name and the is-old box two ways, the points one way.
 * GoalFragment.save() reads name and isOld from the goal, so the inverse listeners must run.
 */
public class FragmentGoalBindingImpl extends FragmentGoalBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 0 to 3 are the root and the expression-bound views; 4 to 8 are found by id.
        sViewsWithIds.put(R.id.textViewGoal, 4);
        sViewsWithIds.put(R.id.imageButtonIcon, 5);
        sViewsWithIds.put(R.id.imageButtonColor, 6);
        sViewsWithIds.put(R.id.imageButtonAddActivity, 7);
        sViewsWithIds.put(R.id.recyclerViewActivities, 8);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentGoalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the total slot count, 0 through 8, which the private constructor reads back by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentGoalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // The binding tags on the three expression-bound views are cleared once those views have
        // been mapped.
        this.checkboxIsOld.setTag(null);
        this.editTextName.setTag(null);
        this.editTextPoints.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that it can be found again from that view.
        setRootTag(root);
        // Queues the first full pass, which shows the goal in the views and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 passes both checks in executeBindings: values and listeners.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings for later instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other variable id, so the caller can tell that the layout has no
        // such variable. A value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.goalViewModel == variableId) {
            setGoalViewModel((GoalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoalViewModel(@Nullable GoalViewModel GoalViewModel) {
        this.mGoalViewModel = GoalViewModel;
        synchronized(this) {
            // Only flag 0x1 is set, so the next pass refreshes the view values but does not attach
            // the listeners again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.goalViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so nothing that changes
        // inside the goal can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a change that arrives
            // during this pass sets new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoalViewModel goalViewModel = mGoalViewModel;
        Goal goalViewModelGoal = null;
        java.lang.String goalViewModelGoalName = null;
        // These defaults stand when the view model or its goal is null: a null name, an unchecked
        // box and points 0.
        boolean goalViewModelGoalIsOld = false;
        int goalViewModelGoalPoints = 0;
        java.lang.String goalViewModelGoalPointsJavaLangStringEmpty = null;

        // Mask 0x3 covers both flags, so a new view model and a full invalidate both refresh the
        // values.
        if ((dirtyFlags & 0x3L) != 0) {
                if (goalViewModel != null) {
                    // read goalViewModel.goal
                    goalViewModelGoal = goalViewModel.getGoal();
                }
                if (goalViewModelGoal != null) {
                    // read goalViewModel.goal.name
                    goalViewModelGoalName = goalViewModelGoal.getName();
                    // read goalViewModel.goal.isOld
                    goalViewModelGoalIsOld = goalViewModelGoal.isOld();
                    // read goalViewModel.goal.points
                    goalViewModelGoalPoints = goalViewModelGoal.getPoints();
                }
                // read (`` + goalViewModel.goal.points)
                goalViewModelGoalPointsJavaLangStringEmpty = ("" + goalViewModelGoalPoints);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxIsOld, goalViewModelGoalIsOld);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextName, goalViewModelGoalName);
            // The points become text by concatenation. For example, 15 becomes "15", and a missing
            // view model or goal gives "0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextPoints, goalViewModelGoalPointsJavaLangStringEmpty);
        }
        // Only a full invalidate sets 0x2, so the listeners are attached on the first pass and are
        // attached again only after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            // No plain checked-change listener is passed, so only the inverse listener reacts when
            // the box changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkboxIsOld, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkboxIsOldandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextNameandroidTextAttrChanged);
        }
    }
    /**
     * Both listeners read the view model when an edit happens; with no view model the edit is
     * dropped.
     */
    private InverseBindingListener checkboxIsOldandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of goalViewModel.goal.isOld
            //         is goalViewModel.goal.setOld((boolean) callbackArg_0)
            boolean callbackArg_0 = checkboxIsOld.isChecked();
            // The view model is read when the box changes, not taken from the last pass. The new
            // state goes into whatever goal the view model holds at that moment.
            GoalViewModel goalViewModel = mGoalViewModel;
            Goal goalViewModelGoal = null;
            if ((goalViewModel) != (null)) {
                goalViewModelGoal = goalViewModel.getGoal();
                if ((goalViewModelGoal) != (null)) {
                    goalViewModelGoal.setOld(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener editTextNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of goalViewModel.goal.name
            //         is goalViewModel.goal.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextName);
            GoalViewModel goalViewModel = mGoalViewModel;
            Goal goalViewModelGoal = null;
            if ((goalViewModel) != (null)) {
                goalViewModelGoal = goalViewModel.getGoal();
                if ((goalViewModelGoal) != (null)) {
                    // Each text change replaces the goal's name with the full current text of the
                    // field.
                    goalViewModelGoal.setName(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goalViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
