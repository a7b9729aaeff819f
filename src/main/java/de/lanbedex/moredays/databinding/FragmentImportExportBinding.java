/*
 * Binds the views of the fragment_import_export layout to typed fields, so callers reach its four
 * buttons, two check boxes, progress bar and four labels without repeated lookups. Both inflate
 * overloads load the layout and pass its root to bind. bind looks up each of the eleven children
 * by id and builds the holder only when all of them are found. A missing child ends the search and
 * raises a NullPointerException that names its resource, so this class and the layout must keep
 * matching ids. bind also casts the root to ScrollView, so the layout's top element must be one.
 */
package de.lanbedex.moredays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.lanbedex.moredays.R;

/**
 * Every field is final and set once in the private constructor, so a holder belongs to exactly one
 * inflated view tree.
 */
public final class FragmentImportExportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnBackup;

  @NonNull
  public final Button btnExportExcel;

  @NonNull
  public final Button btnExportMd;

  @NonNull
  public final Button btnRestore;

  @NonNull
  public final CheckBox cbAllTables;

  @NonNull
  public final CheckBox cbDesc;

  @NonNull
  public final ProgressBar progressBarCyclic;

  @NonNull
  public final TextView textBackup;

  @NonNull
  public final TextView textExportExcel;

  @NonNull
  public final TextView textExportMd;

  @NonNull
  public final TextView textRestore;

  /**
   * Private, so instances come only from bind after it has checked that none of the views is
   * missing.
   */
  private FragmentImportExportBinding(@NonNull ScrollView rootView, @NonNull Button btnBackup,
      @NonNull Button btnExportExcel, @NonNull Button btnExportMd, @NonNull Button btnRestore,
      @NonNull CheckBox cbAllTables, @NonNull CheckBox cbDesc, @NonNull ProgressBar progressBarCyclic,
      @NonNull TextView textBackup, @NonNull TextView textExportExcel, @NonNull TextView textExportMd,
      @NonNull TextView textRestore) {
    this.rootView = rootView;
    this.btnBackup = btnBackup;
    this.btnExportExcel = btnExportExcel;
    this.btnExportMd = btnExportMd;
    this.btnRestore = btnRestore;
    this.cbAllTables = cbAllTables;
    this.cbDesc = cbDesc;
    this.progressBarCyclic = progressBarCyclic;
    this.textBackup = textBackup;
    this.textExportExcel = textExportExcel;
    this.textExportMd = textExportMd;
    this.textRestore = textRestore;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller is responsible for adding the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always asked not to attach, so addView below is the only place the root joins
    // the parent; with attachToParent true and a null parent, that call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_import_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportExportBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // The labeled block serves as an early exit: the first null lookup breaks to the error lines
    // after it and skips the remaining lookups.
    missingId: {
      id = R.id.btnBackup;
      Button btnBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnBackup == null) {
        break missingId;
      }

      id = R.id.btnExportExcel;
      Button btnExportExcel = ViewBindings.findChildViewById(rootView, id);
      if (btnExportExcel == null) {
        break missingId;
      }

      id = R.id.btnExportMd;
      Button btnExportMd = ViewBindings.findChildViewById(rootView, id);
      if (btnExportMd == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      Button btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.cbAllTables;
      CheckBox cbAllTables = ViewBindings.findChildViewById(rootView, id);
      if (cbAllTables == null) {
        break missingId;
      }

      id = R.id.cbDesc;
      CheckBox cbDesc = ViewBindings.findChildViewById(rootView, id);
      if (cbDesc == null) {
        break missingId;
      }

      id = R.id.progressBarCyclic;
      ProgressBar progressBarCyclic = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCyclic == null) {
        break missingId;
      }

      id = R.id.textBackup;
      TextView textBackup = ViewBindings.findChildViewById(rootView, id);
      if (textBackup == null) {
        break missingId;
      }

      id = R.id.textExportExcel;
      TextView textExportExcel = ViewBindings.findChildViewById(rootView, id);
      if (textExportExcel == null) {
        break missingId;
      }

      id = R.id.textExportMd;
      TextView textExportMd = ViewBindings.findChildViewById(rootView, id);
      if (textExportMd == null) {
        break missingId;
      }

      id = R.id.textRestore;
      TextView textRestore = ViewBindings.findChildViewById(rootView, id);
      if (textRestore == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws a ClassCastException if the
      // layout's root is not a ScrollView.
      return new FragmentImportExportBinding((ScrollView) rootView, btnBackup, btnExportExcel,
          btnExportMd, btnRestore, cbAllTables, cbDesc, progressBarCyclic, textBackup,
          textExportExcel, textExportMd, textRestore);
    }
    // id still holds the failing view's id; for example, if cbDesc is absent, the message names
    // the cbDesc resource, and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
