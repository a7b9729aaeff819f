/*
 * Declares the journal list row binding, which has a picture ImageView, date and important
 * TextViews, and bindable Journal and click listener variables. Their setters are left to a
 * concrete subclass. Every inflate and bind factory resolves to the list_item_journal layout
 * through ViewDataBinding. The overloads without a component use the default DataBindingComponent.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lanbedex.moredays.R;
import de.lanbedex.moredays.database.entity.Journal;

public abstract class ListItemJournalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewPictureOfTheDay;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewImportant;

  /**
   * Kept in the base type so getJournal works on the abstract class; the concrete setter is
   * expected to assign it.
   */
  @Bindable
  protected Journal mJournal;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The views arrive already resolved and are kept in final fields, and _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected ListItemJournalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewPictureOfTheDay, TextView textViewDate, TextView textViewImportant) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewPictureOfTheDay = imageViewPictureOfTheDay;
    this.textViewDate = textViewDate;
    this.textViewImportant = textViewImportant;
  }

  public abstract void setJournal(@Nullable Journal journal);

  @Nullable
  public Journal getJournal() {
    return mJournal;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ListItemJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ListItemJournalBinding>inflateInternal(inflater, R.layout.list_item_journal, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemJournalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, leaving the caller to place the root view.
    return ViewDataBinding.<ListItemJournalBinding>inflateInternal(inflater, R.layout.list_item_journal, null, false, bindingComponent);
  }

  public static ListItemJournalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemJournalBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks the binding up by the list_item_journal layout id and casts it to this type.
    return (ListItemJournalBinding)bind(bindingComponent, view, R.layout.list_item_journal);
  }
}
