/*
 * Two-way binding between the scale edit screen and a ScaleViewModel's Scale: the name field, the
 * two number fields and the checkbox show the Scale's values, and user edits go straight back into
 * that Scale. Setting the view model or calling invalidateAll sets dirty bits and requests a
 * rebind. executeBindings then snapshots and clears those bits under the lock and copies the
 * Scale's values into the views. On a full invalidation it also attaches the four
 * InverseBindingListener fields as change hooks. Each listener reads its widget and calls the
 * matching Scale setter, and does nothing while the view model or its scale is null.
 */
package de.lanbedex.moredays.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import de.lanbedex.moredays.BR;
import de.lanbedex.moredays.R;
import de.lanbedex.moredays.ui.scale.ScaleViewModel;

public class FragmentScaleBindingImpl extends FragmentScaleBinding  {

    /**
     * No included layouts need their own bindings, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, each mapped to its slot in the bindings
     * array; slots 0 to 4 are taken by the root and the four bound widgets, as the private
     * constructor reads them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layoutContent, 5);
        sViewsWithIds.put(R.id.textViewName, 6);
        sViewsWithIds.put(R.id.textViewMinValue, 7);
        sViewsWithIds.put(R.id.textViewMaxValue, 8);
    }
    /**
     * The root ScrollView is held here because the superclass constructor receives only the eight
     * child views.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentScaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8; mapBindings fills them from the root view before the
        // private constructor casts each one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentScaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass there are no observable local fields, which matches
        // onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Once mapped, the bound views' tags are no longer needed and are cleared; setRootTag then
        // records this binding on the root view.
        this.checkboxIsInteger.setTag(null);
        this.editTextMaxValue.setTag(null);
        this.editTextMinValue.setTag(null);
        this.editTextName.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings both pushes the Scale values and
        // attaches the inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1, which costs nothing: 0x2 alone passes the
                // 0x3 test in executeBindings, so values are still pushed, and it also selects the
                // listener setup.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding untouched and returns false.
        if (BR.scaleViewModel == variableId) {
            // A non-null variable of another type under this id fails the cast with a
            // ClassCastException.
            setScaleViewModel((ScaleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScaleViewModel(@Nullable ScaleViewModel ScaleViewModel) {
        // The reference is stored before the lock is taken; only the dirty-bit update is
        // synchronized.
        this.mScaleViewModel = ScaleViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2, so a view model set right after construction still gets its
            // listeners attached in the same rebind.
            mDirtyFlags |= 0x1L;
        }
        // Informs property-change callbacks on this binding that scaleViewModel changed;
        // requestRebind then schedules executeBindings to apply the new flag.
        notifyPropertyChanged(BR.scaleViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made to the view model or its Scale
        // elsewhere reach the views only through setScaleViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter called while the views are
        // being updated sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or its scale is null: a
        // null name, "0" in both number fields and an unchecked box.
        java.lang.String scaleViewModelScaleMaxValueJavaLangStringEmpty = null;
        java.lang.String scaleViewModelScaleName = null;
        int scaleViewModelScaleMinValue = 0;
        int scaleViewModelScaleMaxValue = 0;
        de.lanbedex.moredays.ui.scale.ScaleViewModel scaleViewModel = mScaleViewModel;
        java.lang.String scaleViewModelScaleMinValueJavaLangStringEmpty = null;
        boolean scaleViewModelScaleIsIntValue = false;
        de.lanbedex.moredays.database.entity.Scale scaleViewModelScale = null;

        // Either flag triggers the value pass; for example a Scale with maxValue 10 and minValue 1
        // yields the strings "10" and "1" for the two number fields.
        if ((dirtyFlags & 0x3L) != 0) {



                if (scaleViewModel != null) {
                    // read scaleViewModel.scale
                    scaleViewModelScale = scaleViewModel.getScale();
                }


                if (scaleViewModelScale != null) {
                    // read scaleViewModel.scale.name
                    scaleViewModelScaleName = scaleViewModelScale.getName();
                    // read scaleViewModel.scale.maxValue
                    scaleViewModelScaleMaxValue = scaleViewModelScale.getMaxValue();
                    // read scaleViewModel.scale.minValue
                    scaleViewModelScaleMinValue = scaleViewModelScale.getMinValue();
                    // read scaleViewModel.scale.isIntValue
                    scaleViewModelScaleIsIntValue = scaleViewModelScale.isIntValue();
                }


                // read (`` + scaleViewModel.scale.maxValue)
                scaleViewModelScaleMaxValueJavaLangStringEmpty = ("" + scaleViewModelScaleMaxValue);
                // read (`` + scaleViewModel.scale.minValue)
                scaleViewModelScaleMinValueJavaLangStringEmpty = ("" + scaleViewModelScaleMinValue);
        }
        // Same mask as above, so the widgets are written exactly when the values were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxIsInteger, scaleViewModelScaleIsIntValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextMaxValue, scaleViewModelScaleMaxValueJavaLangStringEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextMinValue, scaleViewModelScaleMinValueJavaLangStringEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextName, scaleViewModelScaleName);
        }
        // Listeners are attached only on a full invalidation: after the constructor the flags are
        // 0x2 and this runs, while a later setScaleViewModel alone leaves 0x1 and skips it.
        if ((dirtyFlags & 0x2L) != 0) {

            // The inverse listener is installed as the check-change hook, with no separate
            // OnCheckedChangeListener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkboxIsInteger, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkboxIsIntegerandroidCheckedAttrChanged);
            // The watcher calls the inverse listener on each text change of the maximum field; the
            // three null callbacks mean nothing else runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextMaxValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextMaxValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextMinValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextMinValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextNameandroidTextAttrChanged);
        }
    }
    /**
     * Copies the checkbox state into the Scale through setIntValue; while the view model or its
     * scale is null the toggle is not stored anywhere.
     */
    private InverseBindingListener checkboxIsIntegerandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of scaleViewModel.scale.intValue
            //         is scaleViewModel.scale.setIntValue((Boolean) callbackArg_0)
            boolean callbackArg_0 = checkboxIsInteger.isChecked();
            // localize variables for thread safety
            // scaleViewModel
            de.lanbedex.moredays.ui.scale.ScaleViewModel scaleViewModel = mScaleViewModel;
            // scaleViewModel != null
            boolean scaleViewModelJavaLangObjectNull = false;
            // scaleViewModel.scale
            de.lanbedex.moredays.database.entity.Scale scaleViewModelScale = null;
            // scaleViewModel
            scaleViewModelJavaLangObjectNull = (scaleViewModel) != (null);
            if (scaleViewModelJavaLangObjectNull) {


                scaleViewModelScale = scaleViewModel.getScale();

                if (scaleViewModelScale != null) {
                    // read scaleViewModel.scale.intValue = callbackArg_0
                    scaleViewModelScale.setIntValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes the maximum field back as an int. parse falls back to the current maxValue when the
     * text is not an integer, so with maxValue 10, typing "12" stores 12 while an empty field or a
     * lone "-" keeps 10.
     */
    private InverseBindingListener editTextMaxValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of scaleViewModel.scale.maxValue
            //         is scaleViewModel.scale.setMaxValue((int) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextMaxValue);
            // localize variables for thread safety
            // scaleViewModel
            de.lanbedex.moredays.ui.scale.ScaleViewModel scaleViewModel = mScaleViewModel;
            // scaleViewModel.scale.maxValue
            int scaleViewModelScaleMaxValue = 0;
            // scaleViewModel != null
            boolean scaleViewModelJavaLangObjectNull = false;
            // scaleViewModel.scale
            de.lanbedex.moredays.database.entity.Scale scaleViewModelScale = null;
            // scaleViewModel
            scaleViewModelJavaLangObjectNull = (scaleViewModel) != (null);
            if (scaleViewModelJavaLangObjectNull) {


                scaleViewModelScale = scaleViewModel.getScale();

                if (scaleViewModelScale != null) {
                    // read scaleViewModel.scale.maxValue
                    scaleViewModelScaleMaxValue = scaleViewModelScale.getMaxValue();
                    // read parse(callbackArg_0, scaleViewModel.scale.maxValue)
                    scaleViewModelScaleMaxValue = parse(callbackArg_0, scaleViewModelScaleMaxValue);
                    // read scaleViewModel.scale.maxValue = parse(callbackArg_0, scaleViewModel.scale.maxValue)
                    scaleViewModelScale.setMaxValue(scaleViewModelScaleMaxValue);
                }
            }
        }
    };
    /**
     * Mirrors the maximum listener for minValue: with minValue 1, text "5" stores 5 and unparsable
     * text leaves 1.
     */
    private InverseBindingListener editTextMinValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of scaleViewModel.scale.minValue
            //         is scaleViewModel.scale.setMinValue((int) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextMinValue);
            // localize variables for thread safety
            // scaleViewModel
            de.lanbedex.moredays.ui.scale.ScaleViewModel scaleViewModel = mScaleViewModel;
            // scaleViewModel.scale.minValue
            int scaleViewModelScaleMinValue = 0;
            // scaleViewModel != null
            boolean scaleViewModelJavaLangObjectNull = false;
            // scaleViewModel.scale
            de.lanbedex.moredays.database.entity.Scale scaleViewModelScale = null;
            // scaleViewModel
            scaleViewModelJavaLangObjectNull = (scaleViewModel) != (null);
            if (scaleViewModelJavaLangObjectNull) {


                scaleViewModelScale = scaleViewModel.getScale();

                if (scaleViewModelScale != null) {
                    // read scaleViewModel.scale.minValue
                    scaleViewModelScaleMinValue = scaleViewModelScale.getMinValue();
                    // read parse(callbackArg_0, scaleViewModel.scale.minValue)
                    scaleViewModelScaleMinValue = parse(callbackArg_0, scaleViewModelScaleMinValue);
                    // read scaleViewModel.scale.minValue = parse(callbackArg_0, scaleViewModel.scale.minValue)
                    scaleViewModelScale.setMinValue(scaleViewModelScaleMinValue);
                }
            }
        }
    };
    /**
     * Stores the field's text as the name unchanged, with no parsing or trimming; like the other
     * listeners it drops the edit while no Scale is reachable.
     */
    private InverseBindingListener editTextNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of scaleViewModel.scale.name
            //         is scaleViewModel.scale.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextName);
            // localize variables for thread safety
            // scaleViewModel
            de.lanbedex.moredays.ui.scale.ScaleViewModel scaleViewModel = mScaleViewModel;
            // scaleViewModel != null
            boolean scaleViewModelJavaLangObjectNull = false;
            // scaleViewModel.scale
            de.lanbedex.moredays.database.entity.Scale scaleViewModelScale = null;
            // scaleViewModel
            scaleViewModelJavaLangObjectNull = (scaleViewModel) != (null);
            if (scaleViewModelJavaLangObjectNull) {


                scaleViewModelScale = scaleViewModel.getScale();

                if (scaleViewModelScale != null) {
                    // read scaleViewModel.scale.name = callbackArg_0
                    scaleViewModelScale.setName(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scaleViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
