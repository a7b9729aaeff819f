/*
 * Connects the fragment_activity views to an ActivityViewModel in both directions.
 * setActivityViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then copies and clears those bits, reads the goal and activity from the model
 * once, and writes the checkbox, name, points and question text. On a full invalidation it also
 * installs three inverse listeners, which copy user edits from the checkbox and both edit texts
 * back into the model's current activity. The setter, invalidateAll, hasPendingBindings and
 * executeBindings touch mDirtyFlags only inside synchronized(this).
 */
package de.lanbedex.moredays.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.lanbedex.moredays.BR;
import de.lanbedex.moredays.R;
import de.lanbedex.moredays.database.entity.Activity;
import de.lanbedex.moredays.database.entity.Goal;
import de.lanbedex.moredays.ui.activity.ActivityViewModel;

public class FragmentActivityBindingImpl extends FragmentActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 9 hold views found by id alone. The constructor reads them by these indexes,
        // alongside slots 0 to 4, which hold the views that expressions write to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutContent, 5);
        sViewsWithIds.put(R.id.hintEditTextPoints, 6);
        sViewsWithIds.put(R.id.textViewName, 7);
        sViewsWithIds.put(R.id.textViewPoints, 8);
        sViewsWithIds.put(R.id.textViewActive, 9);
    }
    @NonNull
    private final ScrollView scrollView;

    /**
     * mapBindings fills an array of ten slots from the view tree: 0 to 4 from the expression-bound
     * views and 5 to 9 from sViewsWithIds.
     */
    public FragmentActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable fields are watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[4]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            );
        // The tags on the expression-bound views served only to locate them during mapping, and
        // they are cleared once the views are held.
        this.checkboxIsOld.setTag(null);
        this.editTextName.setTag(null);
        this.editTextPoints.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.textViewQuestion.setTag(null);
        setRootTag(root);
        // This runs after the instance field initializers. It replaces the all-ones start value of
        // mDirtyFlags with 0x2, the full-refresh bit, and the listener fields already exist when
        // executeBindings installs them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped. That is harmless
                // because executeBindings treats 0x2 as covering the value update too.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, that is, between a setter or invalidateAll and
            // the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the activityViewModel id is recognised, and any other id leaves the binding
        // untouched and returns false. The value must be an ActivityViewModel or null, or the cast
        // throws ClassCastException.
        if (BR.activityViewModel == variableId) {
            setActivityViewModel((ActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivityViewModel(@Nullable ActivityViewModel ActivityViewModel) {
        // Null is accepted. The next pass then shows an unchecked box, no name, points "0", and
        // the question label with the text null appended.
        this.mActivityViewModel = ActivityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the @Bindable property are told first. requestRebind then schedules
        // executeBindings instead of running it immediately.
        notifyPropertyChanged(BR.activityViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks anything dirty here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and reset under the lock. A setter running during this pass then
        // sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ActivityViewModel activityViewModel = mActivityViewModel;
        boolean activityIsOld = false;
        java.lang.String activityViewModelGoalToString = null;
        java.lang.String textViewQuestionResourceValActivityViewModelGoalToString = null;
        java.lang.String activityPointsTostring = null;
        int activityPoints = 0;
        java.lang.String activityName = null;

        // The mask 0x3 covers both a new model and a full invalidation. For example, after only
        // setActivityViewModel, dirtyFlags is 0x1, so values are rewritten but the 0x2 branch
        // below skips listener setup.
        if ((dirtyFlags & 0x3L) != 0) {
                // read ActivityViewModel goal
                Goal activityViewModelGoal = null;
                // read ActivityViewModel activity
                Activity activityViewModelActivity = null;

                if (activityViewModel != null) {
                    activityViewModelGoal = activityViewModel.getGoal();
                    activityViewModelActivity = activityViewModel.getActivity();
                }

                if (activityViewModelGoal != null) {
                    // read ActivityViewModel.goal.toString()
                    activityViewModelGoalToString = activityViewModelGoal.toString();
                }
                if (activityViewModelActivity != null) {
                    // read ActivityViewModel.activity.isOld
                    activityIsOld = activityViewModelActivity.isOld();
                    // read ActivityViewModel.activity.points
                    activityPoints = activityViewModelActivity.getPoints();
                    // read ActivityViewModel.activity.name
                    activityName = activityViewModelActivity.getName();
                }

                // The question is the lbl_question_activity_to_goal string followed directly by
                // the goal's toString, with no separator.
                android.content.res.Resources textViewQuestionResources = textViewQuestion.getResources();
                // read @="!string/lbl_question_activity_to_goal"
                java.lang.String textViewQuestionResourceVal = textViewQuestionResources.getString(R.string.lbl_question_activity_to_goal);
                // read @="!string/lbl_question_activity_to_goal" + ActivityViewModel.goal.toString()
                textViewQuestionResourceValActivityViewModelGoalToString = textViewQuestionResourceVal + activityViewModelGoalToString;
                // read ActivityViewModel.activity.points.toString()
                activityPointsTostring = java.lang.String.valueOf(activityPoints);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four views are written together from the values gathered above. With no model or
            // no activity, they receive false, null and "0".
            CompoundButtonBindingAdapter.setChecked(this.checkboxIsOld, activityIsOld);
            TextViewBindingAdapter.setText(this.editTextName, activityName);
            TextViewBindingAdapter.setText(this.editTextPoints, activityPointsTostring);
            TextViewBindingAdapter.setText(this.textViewQuestion, textViewQuestionResourceValActivityViewModelGoalToString);
        }
        // Listeners are installed only on a full invalidation, normally once after construction. A
        // later model swap keeps using them, because each listener reads mActivityViewModel at the
        // moment it fires.
        if ((dirtyFlags & 0x2L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.checkboxIsOld, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkboxIsOldListener);
            TextViewBindingAdapter.setTextWatcher(this.editTextName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editTextNameListener);
            TextViewBindingAdapter.setTextWatcher(this.editTextPoints, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editTextPointsListener);
        }
    }
    // Inverse binding listeners
    private InverseBindingListener checkboxIsOldListener = new InverseBindingListener() {
        // Fires when the box is toggled and writes the new state into the current model's
        // activity. The change is dropped if the model or its activity is null.
        @Override
        public void onChange() {
            // Inverse of activityViewModel.activity.isOld
            //         is activityViewModel.activity.setOld((boolean) callbackArg_0)
            boolean callbackArg_0 = checkboxIsOld.isChecked();
            // localize variables for thread safety
            // activityViewModel.activity.isOld
            boolean activityViewModelActivityIsOld = false;
            // activityViewModel.activity
            Activity activityViewModelActivity = null;
            // activityViewModel
            ActivityViewModel activityViewModel = mActivityViewModel;
            // activityViewModel.activity != null
            boolean activityViewModelActivityJavaLangObjectNull = false;



            activityViewModelActivityIsOld = callbackArg_0;
            // activityViewModel != null
            activityViewModelActivityJavaLangObjectNull = (activityViewModel) != (null);
            if (activityViewModelActivityJavaLangObjectNull) {


                // The activity is read afresh on every change, so an edit goes to whichever
                // activity the model holds now, not the one shown at the last rebind.
                activityViewModelActivity = activityViewModel.getActivity();

                activityViewModelActivityJavaLangObjectNull = (activityViewModelActivity) != (null);
                if (activityViewModelActivityJavaLangObjectNull) {




                    activityViewModelActivity.setOld(((boolean) (activityViewModelActivityIsOld)));
                }
            }
        }
    };
    private InverseBindingListener editTextNameListener = new InverseBindingListener() {
        // On each text change, copies the edit text's current string into the activity's name.
        // Nothing is written while the model or its activity is null.
        @Override
        public void onChange() {
            // Inverse of activityViewModel.activity.name
            //         is activityViewModel.activity.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editTextName);
            // localize variables for thread safety
            // activityViewModel.activity.name
            java.lang.String activityViewModelActivityName = null;
            // activityViewModel.activity
            Activity activityViewModelActivity = null;
            // activityViewModel
            ActivityViewModel activityViewModel = mActivityViewModel;
            // activityViewModel.activity != null
            boolean activityViewModelActivityJavaLangObjectNull = false;



            activityViewModelActivityName = callbackArg_0;
            // activityViewModel != null
            activityViewModelActivityJavaLangObjectNull = (activityViewModel) != (null);
            if (activityViewModelActivityJavaLangObjectNull) {


                activityViewModelActivity = activityViewModel.getActivity();

                activityViewModelActivityJavaLangObjectNull = (activityViewModelActivity) != (null);
                if (activityViewModelActivityJavaLangObjectNull) {




                    activityViewModelActivity.setName(((java.lang.String) (activityViewModelActivityName)));
                }
            }
        }
    };
    private InverseBindingListener editTextPointsListener = new InverseBindingListener() {
        // Fires after each change to the points text and stores a converted int into the
        // activity's points. The text is ignored when the model or its activity is null.
        @Override
        public void onChange() {
            // Inverse of activityViewModel.activity.points
            //         is activityViewModel.activity.setPoints((int) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editTextPoints);
            // localize variables for thread safety
            // activityViewModel.activity
            Activity activityViewModelActivity = null;
            // activityViewModel.activity.points
            int activityViewModelActivityPoints = 0;
            // activityViewModel
            ActivityViewModel activityViewModel = mActivityViewModel;
            // activityViewModel.activity != null
            boolean activityViewModelActivityJavaLangObjectNull = false;



            // activityViewModel != null
            activityViewModelActivityJavaLangObjectNull = (activityViewModel) != (null);
            if (activityViewModelActivityJavaLangObjectNull) {




                activityViewModelActivity = activityViewModel.getActivity();

                activityViewModelActivityJavaLangObjectNull = (activityViewModelActivity) != (null);
                if (activityViewModelActivityJavaLangObjectNull) {


                    // The current points are fetched only once both model and activity are known
                    // to exist, because they are the second argument to parse.
                    activityViewModelActivityPoints = activityViewModelActivity.getPoints();

                    // unparsable text keeps the current points
                    activityViewModelActivity.setPoints(((int) parse(callbackArg_0, activityViewModelActivityPoints)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activityViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
