/*
 * Declares the typed view fields and the bindable view-model slot for the fragment_journal layout:
 * a date label, affirmation and note fields, a picture, four image buttons and six mood buttons.
 * Actual binding work and setJournalViewModel come from a subclass. The static inflate and bind
 * methods pass the fragment_journal layout id to ViewDataBinding and cast what it returns to this
 * type. Overloads without a component argument fill in DataBindingUtil's default component, and
 * the overloads that take one are deprecated.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji2.widget.EmojiButton;

import de.lanbedex.moredays.R;
import de.lanbedex.moredays.ui.journal.JournalViewModel;

public abstract class FragmentJournalBinding extends ViewDataBinding {
  @NonNull
  public final EmojiButton buttonMood1;

  @NonNull
  public final EmojiButton buttonMood2;

  @NonNull
  public final EmojiButton buttonMood3;

  @NonNull
  public final EmojiButton buttonMood4;

  @NonNull
  public final EmojiButton buttonMood5;

  @NonNull
  public final EmojiButton buttonMoodNone;

  @NonNull
  public final EditText editTextAffirmation;

  @NonNull
  public final EditText editTextNote;

  @NonNull
  public final ImageButton imageButtonPickImage;

  @NonNull
  public final ImageButton imageButtonRemoveImage;

  @NonNull
  public final ImageButton imageButtonSuggestAffirmation;

  @NonNull
  public final ImageButton imageButtonSuggestJournalPrompt;

  @NonNull
  public final ImageView imageViewPictureOfTheDay;

  @NonNull
  public final TextView textViewDate;

  @Bindable
  protected JournalViewModel mJournalViewModel;

  /**
   * Assigns each view field from the caller's arguments; _localFieldCount goes to the base class
   * as the number of observable sources the subclass will track.
   */
  protected FragmentJournalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmojiButton buttonMood1, EmojiButton buttonMood2, EmojiButton buttonMood3,
      EmojiButton buttonMood4, EmojiButton buttonMood5, EmojiButton buttonMoodNone,
      EditText editTextAffirmation, EditText editTextNote, ImageButton imageButtonPickImage,
      ImageButton imageButtonRemoveImage, ImageButton imageButtonSuggestAffirmation,
      ImageButton imageButtonSuggestJournalPrompt, ImageView imageViewPictureOfTheDay,
      TextView textViewDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonMood1 = buttonMood1;
    this.buttonMood2 = buttonMood2;
    this.buttonMood3 = buttonMood3;
    this.buttonMood4 = buttonMood4;
    this.buttonMood5 = buttonMood5;
    this.buttonMoodNone = buttonMoodNone;
    this.editTextAffirmation = editTextAffirmation;
    this.editTextNote = editTextNote;
    this.imageButtonPickImage = imageButtonPickImage;
    this.imageButtonRemoveImage = imageButtonRemoveImage;
    this.imageButtonSuggestAffirmation = imageButtonSuggestAffirmation;
    this.imageButtonSuggestJournalPrompt = imageButtonSuggestJournalPrompt;
    this.imageViewPictureOfTheDay = imageViewPictureOfTheDay;
    this.textViewDate = textViewDate;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setJournalViewModel(@Nullable JournalViewModel journalViewModel);

  @Nullable
  public JournalViewModel getJournalViewModel() {
    return mJournalViewModel;
  }

  @NonNull
  public static FragmentJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and keeps the caller's choice of parent and attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which layout is inflated and bound, so it must stay
    // fragment_journal.
    return ViewDataBinding.<FragmentJournalBinding>inflateInternal(inflater, R.layout.fragment_journal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJournalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller adds the returned root itself.
    return ViewDataBinding.<FragmentJournalBinding>inflateInternal(inflater, R.layout.fragment_journal, null, false, component);
  }

  @NonNull
  public static FragmentJournalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJournalBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
    return (FragmentJournalBinding)bind(component, view, R.layout.fragment_journal);
  }
}
