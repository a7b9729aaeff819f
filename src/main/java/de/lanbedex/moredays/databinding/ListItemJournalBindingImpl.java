/*
 * Binds a Journal and a click listener to a journal list-item card. Each setter stores its value,
 * sets its own bit in a dirty mask and requests a rebind. executeBindings later reads and clears
 * that mask and updates only the views whose inputs changed. The mood emoji view and the text at
 * slot 2 follow the journal, and the card's click handler follows the listener. Views are looked
 * up once in the constructor through mapBindings. The views at slots 3 and 4 go to the superclass
 * and are never written here.
 */
package de.lanbedex.moredays.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.lanbedex.moredays.BR;
import de.lanbedex.moredays.R;
import de.lanbedex.moredays.database.entity.Journal;
import de.lanbedex.moredays.utilities.AppBindingAdapters;

public class ListItemJournalBindingImpl extends ListItemJournalBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no binding expression get fixed slots 3 and 4 in the array
        // that mapBindings fills. Slots 0 to 2 are the tagged views that the private constructor
        // casts.
        sViewsWithIds.put(R.id.imageViewPictureOfTheDay, 3);
        sViewsWithIds.put(R.id.textViewDate, 4);
    }

    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    private final androidx.emoji2.widget.EmojiTextView moodView;
    // pending rebind flags: 0x1 journal, 0x2 click listener, 0x4 everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemJournalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 must be one more than the highest slot, because the private constructor
        // reads indices 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListItemJournalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        // views
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        // The binding tags that mapBindings used to find these views are cleared once the views
        // are captured.
        this.cardView.setTag(null);
        this.moodView = (androidx.emoji2.widget.EmojiTextView) bindings[1];
        this.moodView.setTag(null);
        this.textViewImportant.setTag(null);
        // init view binding
        setRootTag(root);
        // invalidate
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit 0x4. Both executeBindings masks, 0x5 and 0x6, contain
            // it, so the next pass refreshes every bound view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still pending. Zero means executeBindings has consumed
            // everything set so far.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and changes nothing.
        if (BR.journal == variableId) {
            // The cast is unchecked, so a value of the wrong type throws ClassCastException
            // instead of returning false.
            setJournal((Journal) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setJournal(@Nullable Journal journal) {
        // The field is written before the bit is set, so the pass the bit triggers reads the new
        // journal.
        this.mJournal = journal;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.journal);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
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
            // The mask is copied and cleared in one locked step. A setter that runs during the
            // binding pass then sets a fresh bit and schedules another pass, and its change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // localize variables for thread safety
        final Journal journal = this.mJournal;
        final View.OnClickListener clickListener = this.mClickListener;

        // build data values
        int mood = 0;
        String affirmation = null;
        // Mask 0x5 means the journal bit or a full refresh. With a null journal, mood stays 0 and
        // affirmation stays null, so the views are reset to those defaults.
        if ((dirtyFlags & 0x5L) != 0) {
            if (journal != null) {
                mood = journal.getMood();
                affirmation = journal.getAffirmation();
            }
        }

        // mutate targets views based on data
        if ((dirtyFlags & 0x6L) != 0) {
            // Mask 0x6 means the listener bit or a full refresh. For example, setJournal alone
            // leaves flags at 0x1, and 0x1 & 0x6 = 0, so the listener is not reapplied.
            this.cardView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            AppBindingAdapters.setMood(this.moodView, mood);
            TextViewBindingAdapter.setText(this.textViewImportant, affirmation);
        }
    }
}
