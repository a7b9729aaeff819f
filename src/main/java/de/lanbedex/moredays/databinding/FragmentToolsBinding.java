/*
 * Gives typed access to the tools screen: a ScrollView root with seven buttons and three
 * TextViews, from fragment_tools. inflate builds the view and hands it to bind. bind must find all
 * ten children by id before it creates the binding, and the first one not found aborts with an
 * exception naming it.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.lanbedex.moredays.R;

public final class FragmentToolsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonActivityEntries;

  @NonNull
  public final Button buttonGoals;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final Button buttonImportExport;

  @NonNull
  public final Button buttonScales;

  @NonNull
  public final Button buttonSettings;

  @NonNull
  public final Button buttonTrophies;

  @NonNull
  public final TextView textViewBaseData;

  @NonNull
  public final TextView textViewLists;

  @NonNull
  public final TextView textViewTools;

  /**
   * Private, so every instance comes from bind with all ten views present.
   */
  private FragmentToolsBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonActivityEntries, @NonNull Button buttonGoals,
      @NonNull Button buttonHelp, @NonNull Button buttonImportExport,
      @NonNull Button buttonScales, @NonNull Button buttonSettings, @NonNull Button buttonTrophies,
      @NonNull TextView textViewBaseData, @NonNull TextView textViewLists,
      @NonNull TextView textViewTools) {
    this.rootView = rootView;
    this.buttonActivityEntries = buttonActivityEntries;
    this.buttonGoals = buttonGoals;
    this.buttonHelp = buttonHelp;
    this.buttonImportExport = buttonImportExport;
    this.buttonScales = buttonScales;
    this.buttonSettings = buttonSettings;
    this.buttonTrophies = buttonTrophies;
    this.textViewBaseData = textViewBaseData;
    this.textViewLists = textViewLists;
    this.textViewTools = textViewTools;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching happens only through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception
    int id;
    // Labelled block: any null lookup breaks out to the throw, leaving id set to that view's id;
    // when every view is found, the return inside the block is reached and the throw is skipped.
    missingId: {
      // Lookups follow field order, buttons first and then the three TextViews, so if buttonGoals
      // and textViewTools are both missing only buttonGoals is named.
      id = R.id.buttonActivityEntries;
      // A view found under this id but of another type fails the implicit cast to Button with a
      // ClassCastException.
      Button buttonActivityEntries = ViewBindings.findChildViewById(rootView, id);
      if (buttonActivityEntries == null) {
        break missingId;
      }

      id = R.id.buttonGoals;
      Button buttonGoals = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoals == null) {
        break missingId;
      }

      id = R.id.buttonHelp;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.buttonImportExport;
      Button buttonImportExport = ViewBindings.findChildViewById(rootView, id);
      if (buttonImportExport == null) {
        break missingId;
      }

      id = R.id.buttonScales;
      Button buttonScales = ViewBindings.findChildViewById(rootView, id);
      if (buttonScales == null) {
        break missingId;
      }

      id = R.id.buttonSettings;
      Button buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.buttonTrophies;
      Button buttonTrophies = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrophies == null) {
        break missingId;
      }

      // The TextViews come last, so their absence is only detected once all seven buttons were
      // found.
      id = R.id.textViewBaseData;
      TextView textViewBaseData = ViewBindings.findChildViewById(rootView, id);
      if (textViewBaseData == null) {
        break missingId;
      }

      id = R.id.textViewLists;
      TextView textViewLists = ViewBindings.findChildViewById(rootView, id);
      if (textViewLists == null) {
        break missingId;
      }

      id = R.id.textViewTools;
      TextView textViewTools = ViewBindings.findChildViewById(rootView, id);
      if (textViewTools == null) {
        break missingId;
      }

      // The root itself is cast here, so a layout whose root is not a ScrollView fails only after
      // all lookups succeeded.
      return new FragmentToolsBinding((ScrollView) rootView, buttonActivityEntries, buttonGoals,
          buttonHelp, buttonImportExport, buttonScales, buttonSettings, buttonTrophies,
          textViewBaseData, textViewLists, textViewTools);
    }
    // Builds the message from the resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
