/*
 * Keeps the fragment_journal views in step with a JournalViewModel in both directions. The date
 * label is filled from the view model's current date. The note and affirmation fields are filled
 * from the Journal held in its journal LiveData, and text typed into those two fields is written
 * back into that Journal. setJournalViewModel, invalidateAll and the LiveData callback each record
 * their change as a bit in mDirtyFlags. executeBindings then takes and clears those bits and
 * refreshes only the views they cover. The first pass, marked by the 0x4 bit, also installs the
 * text watchers.
 */
package de.lanbedex.moredays.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.lanbedex.moredays.BR;
import de.lanbedex.moredays.R;

public class FragmentJournalBindingImpl extends FragmentJournalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // sIncludes is null because no other layout is included. This map gives each view that is
        // found by id its slot, 4 to 14, in the bindings array. Slots 0 to 3 (the root, the date
        // label and the two text fields) are not listed; they are the views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewPictureOfTheDay, 4);
        sViewsWithIds.put(R.id.imageButtonPickImage, 5);
        sViewsWithIds.put(R.id.imageButtonRemoveImage, 6);
        sViewsWithIds.put(R.id.imageButtonSuggestAffirmation, 7);
        sViewsWithIds.put(R.id.imageButtonSuggestJournalPrompt, 8);
        sViewsWithIds.put(R.id.buttonMood1, 9);
        sViewsWithIds.put(R.id.buttonMood2, 10);
        sViewsWithIds.put(R.id.buttonMood3, 11);
        sViewsWithIds.put(R.id.buttonMood4, 12);
        sViewsWithIds.put(R.id.buttonMood5, 13);
        sViewsWithIds.put(R.id.buttonMoodNone, 14);
    }
    /**
     * Root ScrollView from slot 0; the parent class has no field for it, so it is kept here.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentJournalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 15 slots, matching indexes 0 to 14 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentJournalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable source, the journal LiveData, registered
        // as local field 0 in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.emoji2.widget.EmojiButton) bindings[9]
            , (androidx.emoji2.widget.EmojiButton) bindings[10]
            , (androidx.emoji2.widget.EmojiButton) bindings[11]
            , (androidx.emoji2.widget.EmojiButton) bindings[12]
            , (androidx.emoji2.widget.EmojiButton) bindings[13]
            , (androidx.emoji2.widget.EmojiButton) bindings[14]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the four views that have no id mapping above, and setRootTag then
        // ties the root to this binding.
        this.editTextAffirmation.setTag(null);
        this.editTextNote.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewDate.setTag(null);
        setRootTag(root);
        // Leaves only the 0x4 bit set. That bit matches the 0x7, 0x6 and 0x4 tests in
        // executeBindings, so the first pass fills every view and installs the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone already passes every mask in executeBindings,
                // so other pending bits add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; only executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only journalViewModel is handled. Any other id returns false.
        if (BR.journalViewModel == variableId) {
            setJournalViewModel((de.lanbedex.moredays.ui.journal.JournalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setJournalViewModel(@Nullable de.lanbedex.moredays.ui.journal.JournalViewModel JournalViewModel) {
        // Sets bit 0x2, which matches both the 0x7 and 0x6 tests, so the next pass re-reads the
        // journal and the date and moves the LiveData registration to the new model's journal.
        this.mJournalViewModel = JournalViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Reports the property change to any listeners on this binding; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.journalViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered source, the journal LiveData; any other id returns
        // false, and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeJournalViewModelJournal((androidx.lifecycle.LiveData<de.lanbedex.moredays.database.entity.Journal>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeJournalViewModelJournal(androidx.lifecycle.LiveData<de.lanbedex.moredays.database.entity.Journal> JournalViewModelJournal, int fieldId) {
        // Only the whole-object notification marks bit 0x1, and returning true asks for a rebind.
        // With 0x1 alone, the pass refreshes the two text fields but fails the 0x6 test, so the
        // date is not read again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String journalViewModelJournalAffirmation = null;
        java.lang.String journalViewModelJournalNote = null;
        java.lang.String journalViewModelDate = null;
        androidx.lifecycle.LiveData<de.lanbedex.moredays.database.entity.Journal> journalViewModelJournal = null;
        de.lanbedex.moredays.database.entity.Journal journalViewModelJournalGetValue = null;
        de.lanbedex.moredays.ui.journal.JournalViewModel journalViewModel = mJournalViewModel;

        // Taking and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x7 covers every bit: a new model, a new journal value or the first pass all re-read the
        // journal.
        if ((dirtyFlags & 0x7L) != 0) {



                if (journalViewModel != null) {
                    // read journalViewModel.journal
                    journalViewModelJournal = journalViewModel.getJournal();
                }
                // Runs on every such pass, also with null, so local field 0 follows the current
                // model's journal instead of an older one.
                updateLiveDataRegistration(0, journalViewModelJournal);


                if (journalViewModelJournal != null) {
                    // read journalViewModel.journal.getValue()
                    journalViewModelJournalGetValue = journalViewModelJournal.getValue();
                }


                // With no Journal value, both strings stay null and the two fields are set to null
                // below.
                if (journalViewModelJournalGetValue != null) {
                    // read journalViewModel.journal.getValue().note
                    journalViewModelJournalNote = journalViewModelJournalGetValue.getNote();
                    // read journalViewModel.journal.getValue().affirmation
                    journalViewModelJournalAffirmation = journalViewModelJournalGetValue.getAffirmation();
                }
            // The date depends only on the model. Flags of 0x2 or 0x4 pass this test, but 0x1
            // alone does not, and then the label keeps its text.
            if ((dirtyFlags & 0x6L) != 0) {



                    if (journalViewModel != null) {
                        // read journalViewModel.getCurrentDate()
                        journalViewModelDate = journalViewModel.getCurrentDate();
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText returns early when the text is unchanged, so a value
            // the inverse listener has just written back does not reset the field's cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextAffirmation, journalViewModelJournalAffirmation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextNote, journalViewModelJournalNote);
        }
        // Only invalidateAll sets 0x4, so the watchers are attached on the first pass and not on
        // each refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextAffirmation, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextAffirmationandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextNote, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextNoteandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDate, journalViewModelDate);
        }
    }
        /**
         * Runs when the affirmation field's text changes. It reads the text and calls
         * setAffirmation on the current Journal. It stops without effect at the first null among
         * the view model, its journal LiveData and that LiveData's value. The Journal is changed
         * in place, and the LiveData is not given a new value.
         */
        private androidx.databinding.InverseBindingListener editTextAffirmationandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of journalViewModel.getJournal().getValue().affirmation
                //         is journalViewModel.getJournal().getValue().setAffirmation((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextAffirmation);
                // localize variables for thread safety
                // journalViewModel.getJournal()
                androidx.lifecycle.LiveData<de.lanbedex.moredays.database.entity.Journal> journalViewModelJournal = null;
                // journalViewModel != null
                boolean journalViewModelJavaLangObjectNull = false;
                // journalViewModel.getJournal().getValue()
                de.lanbedex.moredays.database.entity.Journal journalViewModelJournalGetValue = null;
                // journalViewModel.getJournal() != null
                boolean journalViewModelJournalJavaLangObjectNull = false;
                // journalViewModel
                de.lanbedex.moredays.ui.journal.JournalViewModel journalViewModel = mJournalViewModel;
                // journalViewModel.getJournal().getValue() != null
                boolean journalViewModelJournalGetValueJavaLangObjectNull = false;



                journalViewModelJavaLangObjectNull = (journalViewModel) != (null);
                if (journalViewModelJavaLangObjectNull) {


                    journalViewModelJournal = journalViewModel.getJournal();

                    journalViewModelJournalJavaLangObjectNull = (journalViewModelJournal) != (null);
                    if (journalViewModelJournalJavaLangObjectNull) {


                        journalViewModelJournalGetValue = journalViewModelJournal.getValue();

                        journalViewModelJournalGetValueJavaLangObjectNull = (journalViewModelJournalGetValue) != (null);
                        if (journalViewModelJournalGetValueJavaLangObjectNull) {




                            journalViewModelJournalGetValue.setAffirmation(((java.lang.String) (callbackArg_0)));
                        }
                    }
                }
            }
        };
        /**
         * Follows the same null checks as the affirmation listener and writes the note field's
         * text through setNote.
         */
        private androidx.databinding.InverseBindingListener editTextNoteandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of journalViewModel.getJournal().getValue().note
                //         is journalViewModel.getJournal().getValue().setNote((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextNote);
                // localize variables for thread safety
                // journalViewModel.getJournal()
                androidx.lifecycle.LiveData<de.lanbedex.moredays.database.entity.Journal> journalViewModelJournal = null;
                // journalViewModel != null
                boolean journalViewModelJavaLangObjectNull = false;
                // journalViewModel
                de.lanbedex.moredays.ui.journal.JournalViewModel journalViewModel = mJournalViewModel;
                // journalViewModel.getJournal().getValue()
                de.lanbedex.moredays.database.entity.Journal journalViewModelJournalGetValue = null;
                // journalViewModel.getJournal() != null
                boolean journalViewModelJournalJavaLangObjectNull = false;
                // journalViewModel.getJournal().getValue() != null
                boolean journalViewModelJournalGetValueJavaLangObjectNull = false;



                journalViewModelJavaLangObjectNull = (journalViewModel) != (null);
                if (journalViewModelJavaLangObjectNull) {


                    journalViewModelJournal = journalViewModel.getJournal();

                    journalViewModelJournalJavaLangObjectNull = (journalViewModelJournal) != (null);
                    if (journalViewModelJournalJavaLangObjectNull) {


                        journalViewModelJournalGetValue = journalViewModelJournal.getValue();

                        journalViewModelJournalGetValueJavaLangObjectNull = (journalViewModelJournalGetValue) != (null);
                        if (journalViewModelJournalGetValueJavaLangObjectNull) {




                            journalViewModelJournalGetValue.setNote(((java.lang.String) (callbackArg_0)));
                        }
                    }
                }
            }
        };
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x4
     * before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): journalViewModel.journal
        flag 1 (0x2L): journalViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
