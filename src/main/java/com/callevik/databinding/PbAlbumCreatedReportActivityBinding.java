/*
 * Holds typed references to the done and share buttons, the toolbar and four text fields of the
 * pb_album_created_report_activity layout. inflate builds the view tree and forwards it to bind,
 * which finds each child by id in a fixed order and wraps the toolbar view in its own binding. The
 * holder is constructed only when all seven children were found. Its fields are final, so binding
 * a different tree means calling bind again.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class PbAlbumCreatedReportActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final AppCompatButton btnShare;

  /**
   * This is a nested binding rather than a plain view: bind wraps the child with id lyToolbar
   * through ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding lyToolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvExpiration;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvSize;

  private PbAlbumCreatedReportActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnDone, @NonNull AppCompatButton btnShare,
      @NonNull ToolbarBinding lyToolbar, @NonNull TextView tvDescription,
      @NonNull TextView tvExpiration, @NonNull TextView tvLink, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnShare = btnShare;
    this.lyToolbar = lyToolbar;
    this.tvDescription = tvDescription;
    this.tvExpiration = tvExpiration;
    this.tvLink = tvLink;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PbAlbumCreatedReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PbAlbumCreatedReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only for layout params. Adding the root is a separate step that requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pb_album_created_report_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PbAlbumCreatedReportActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btn_done;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_share;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.lyToolbar;
      View lyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lyToolbar == null) {
        break missingId;
      }
      // Built as soon as the toolbar view is found, so an exception from ToolbarBinding.bind
      // surfaces before the text views are checked.
      ToolbarBinding binding_lyToolbar = ToolbarBinding.bind(lyToolbar);

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_expiration;
      TextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiration == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new PbAlbumCreatedReportActivityBinding((LinearLayout) rootView, btnDone, btnShare,
          binding_lyToolbar, tvDescription, tvExpiration, tvLink, tvSize);
    }
    // Example: with both buttons and the toolbar present but tv_description absent, id is
    // R.id.tv_description here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
