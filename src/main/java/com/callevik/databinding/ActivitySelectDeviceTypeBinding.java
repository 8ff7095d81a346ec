/*
 * Binds the views of the activity_select_device_type layout to typed, non-null fields for callers.
 * inflate inflates the layout and passes its root to bind, which can also be used on a view
 * inflated elsewhere. bind first takes the root itself as activitySelectDeviceMainFrame, then
 * resolves thirty-one child views by id in a fixed order, stopping at the first one it cannot find
 * and naming that id in a NullPointerException. The private constructor is reached only from bind
 * once every lookup has succeeded, so all fields are set once and hold found views.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class ActivitySelectDeviceTypeBinding implements ViewBinding {
  /**
   * Backs getRoot and is the same object as activitySelectDeviceMainFrame, because bind passes the
   * cast root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id: bind casts the root view into this field, so it aliases what getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout activitySelectDeviceMainFrame;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton cloudCancel;

  @NonNull
  public final RelativeLayout cloudHeader;

  @NonNull
  public final ImageView cloudIcon;

  @NonNull
  public final TextView cloudTitle;

  @NonNull
  public final ImageView comComIcon;

  @NonNull
  public final ImageView comDeviceIcon;

  @NonNull
  public final ImageView comIcon;

  @NonNull
  public final ImageButton computerCancel;

  @NonNull
  public final RelativeLayout computerHeader;

  @NonNull
  public final TextView computerTitle;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final ImageView dropBoxIcon;

  @NonNull
  public final ImageView icOneDrive;

  @NonNull
  public final ImageView iconGoogleDrive;

  /**
   * layoutCloud, layoutComputer and layoutSelection are declared as ConstraintLayout while the
   * other containers here are RelativeLayout, so bind throws ClassCastException if a view with one
   * of these ids has another class.
   */
  @NonNull
  public final ConstraintLayout layoutCloud;

  @NonNull
  public final ConstraintLayout layoutComputer;

  @NonNull
  public final RelativeLayout layoutDropBox;

  @NonNull
  public final RelativeLayout layoutGoogleDrive;

  @NonNull
  public final RelativeLayout layoutOneDrive;

  @NonNull
  public final ConstraintLayout layoutSelection;

  @NonNull
  public final RelativeLayout selectOnComputer;

  @NonNull
  public final RelativeLayout selectOnDevice;

  /**
   * A child found by R.id.selection_root, separate from the FrameLayout root that getRoot returns.
   */
  @NonNull
  public final RelativeLayout selectionRoot;

  @NonNull
  public final TextView selectionTitle;

  /**
   * tvCloudTitle, tvComputerTitle and tvDeviceTitle come from ids separate from cloudTitle and
   * computerTitle, so the layout has to contain both sets for bind to succeed.
   */
  @NonNull
  public final TextView tvCloudTitle;

  @NonNull
  public final TextView tvComputerTitle;

  @NonNull
  public final TextView tvDeviceTitle;

  @NonNull
  public final RelativeLayout viaCloud;

  @NonNull
  public final RelativeLayout viaComputer;

  @NonNull
  public final RelativeLayout viaDevice;

  /**
   * Private and called only from bind, which passes the root as the first argument and again as
   * the second; it just stores the thirty-three references.
   */
  private ActivitySelectDeviceTypeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activitySelectDeviceMainFrame, @NonNull ImageButton btnClose,
      @NonNull ImageButton cloudCancel, @NonNull RelativeLayout cloudHeader,
      @NonNull ImageView cloudIcon, @NonNull TextView cloudTitle, @NonNull ImageView comComIcon,
      @NonNull ImageView comDeviceIcon, @NonNull ImageView comIcon,
      @NonNull ImageButton computerCancel, @NonNull RelativeLayout computerHeader,
      @NonNull TextView computerTitle, @NonNull ImageView deviceIcon,
      @NonNull ImageView dropBoxIcon, @NonNull ImageView icOneDrive,
      @NonNull ImageView iconGoogleDrive, @NonNull ConstraintLayout layoutCloud,
      @NonNull ConstraintLayout layoutComputer, @NonNull RelativeLayout layoutDropBox,
      @NonNull RelativeLayout layoutGoogleDrive, @NonNull RelativeLayout layoutOneDrive,
      @NonNull ConstraintLayout layoutSelection, @NonNull RelativeLayout selectOnComputer,
      @NonNull RelativeLayout selectOnDevice, @NonNull RelativeLayout selectionRoot,
      @NonNull TextView selectionTitle, @NonNull TextView tvCloudTitle,
      @NonNull TextView tvComputerTitle, @NonNull TextView tvDeviceTitle,
      @NonNull RelativeLayout viaCloud, @NonNull RelativeLayout viaComputer,
      @NonNull RelativeLayout viaDevice) {
    this.rootView = rootView;
    this.activitySelectDeviceMainFrame = activitySelectDeviceMainFrame;
    this.btnClose = btnClose;
    this.cloudCancel = cloudCancel;
    this.cloudHeader = cloudHeader;
    this.cloudIcon = cloudIcon;
    this.cloudTitle = cloudTitle;
    this.comComIcon = comComIcon;
    this.comDeviceIcon = comDeviceIcon;
    this.comIcon = comIcon;
    this.computerCancel = computerCancel;
    this.computerHeader = computerHeader;
    this.computerTitle = computerTitle;
    this.deviceIcon = deviceIcon;
    this.dropBoxIcon = dropBoxIcon;
    this.icOneDrive = icOneDrive;
    this.iconGoogleDrive = iconGoogleDrive;
    this.layoutCloud = layoutCloud;
    this.layoutComputer = layoutComputer;
    this.layoutDropBox = layoutDropBox;
    this.layoutGoogleDrive = layoutGoogleDrive;
    this.layoutOneDrive = layoutOneDrive;
    this.layoutSelection = layoutSelection;
    this.selectOnComputer = selectOnComputer;
    this.selectOnDevice = selectOnDevice;
    this.selectionRoot = selectionRoot;
    this.selectionTitle = selectionTitle;
    this.tvCloudTitle = tvCloudTitle;
    this.tvComputerTitle = tvComputerTitle;
    this.tvDeviceTitle = tvDeviceTitle;
    this.viaCloud = viaCloud;
    this.viaComputer = viaComputer;
    this.viaDevice = viaDevice;
  }

  /**
   * Narrows ViewBinding.getRoot to FrameLayout so callers can use frame-specific methods without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from the XML produce no LayoutParams, and
    // the result is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so inflate returns the layout root rather
    // than the parent, which is the view bind has to receive; parent is still used to build the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_select_device_type, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDeviceTypeBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still holds the id of the lookup
    // that failed.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException without any child being searched.
      FrameLayout activitySelectDeviceMainFrame = (FrameLayout) rootView;

      id = R.id.btn_close;
      // Each lookup searches below rootView and casts the generic result to the declared type; a
      // null result breaks out of the block, while a view of the wrong class throws
      // ClassCastException here instead.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cloud_cancel;
      ImageButton cloudCancel = ViewBindings.findChildViewById(rootView, id);
      if (cloudCancel == null) {
        break missingId;
      }

      id = R.id.cloud_header;
      RelativeLayout cloudHeader = ViewBindings.findChildViewById(rootView, id);
      if (cloudHeader == null) {
        break missingId;
      }

      id = R.id.cloud_icon;
      ImageView cloudIcon = ViewBindings.findChildViewById(rootView, id);
      if (cloudIcon == null) {
        break missingId;
      }

      id = R.id.cloud_title;
      TextView cloudTitle = ViewBindings.findChildViewById(rootView, id);
      if (cloudTitle == null) {
        break missingId;
      }

      id = R.id.com_com_icon;
      ImageView comComIcon = ViewBindings.findChildViewById(rootView, id);
      if (comComIcon == null) {
        break missingId;
      }

      id = R.id.com_device_icon;
      ImageView comDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (comDeviceIcon == null) {
        break missingId;
      }

      id = R.id.com_icon;
      ImageView comIcon = ViewBindings.findChildViewById(rootView, id);
      if (comIcon == null) {
        break missingId;
      }

      id = R.id.computer_cancel;
      ImageButton computerCancel = ViewBindings.findChildViewById(rootView, id);
      if (computerCancel == null) {
        break missingId;
      }

      id = R.id.computer_header;
      RelativeLayout computerHeader = ViewBindings.findChildViewById(rootView, id);
      if (computerHeader == null) {
        break missingId;
      }

      id = R.id.computer_title;
      TextView computerTitle = ViewBindings.findChildViewById(rootView, id);
      if (computerTitle == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.drop_box_icon;
      ImageView dropBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropBoxIcon == null) {
        break missingId;
      }

      id = R.id.ic_one_drive;
      ImageView icOneDrive = ViewBindings.findChildViewById(rootView, id);
      if (icOneDrive == null) {
        break missingId;
      }

      id = R.id.icon_google_drive;
      ImageView iconGoogleDrive = ViewBindings.findChildViewById(rootView, id);
      if (iconGoogleDrive == null) {
        break missingId;
      }

      id = R.id.layout_cloud;
      ConstraintLayout layoutCloud = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloud == null) {
        break missingId;
      }

      id = R.id.layout_computer;
      ConstraintLayout layoutComputer = ViewBindings.findChildViewById(rootView, id);
      if (layoutComputer == null) {
        break missingId;
      }

      id = R.id.layout_drop_box;
      RelativeLayout layoutDropBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutDropBox == null) {
        break missingId;
      }

      id = R.id.layout_google_drive;
      RelativeLayout layoutGoogleDrive = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoogleDrive == null) {
        break missingId;
      }

      id = R.id.layout_one_drive;
      RelativeLayout layoutOneDrive = ViewBindings.findChildViewById(rootView, id);
      if (layoutOneDrive == null) {
        break missingId;
      }

      id = R.id.layout_selection;
      ConstraintLayout layoutSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelection == null) {
        break missingId;
      }

      id = R.id.select_on_computer;
      RelativeLayout selectOnComputer = ViewBindings.findChildViewById(rootView, id);
      if (selectOnComputer == null) {
        break missingId;
      }

      id = R.id.select_on_device;
      RelativeLayout selectOnDevice = ViewBindings.findChildViewById(rootView, id);
      if (selectOnDevice == null) {
        break missingId;
      }

      id = R.id.selection_root;
      // The lookups run in alphabetical order of their id names, and that order decides which id
      // the exception names when several are missing.
      RelativeLayout selectionRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectionRoot == null) {
        break missingId;
      }

      id = R.id.selection_title;
      TextView selectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_cloud_title;
      TextView tvCloudTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudTitle == null) {
        break missingId;
      }

      id = R.id.tv_computer_title;
      TextView tvComputerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComputerTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_title;
      TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.viaCloud;
      RelativeLayout viaCloud = ViewBindings.findChildViewById(rootView, id);
      if (viaCloud == null) {
        break missingId;
      }

      id = R.id.viaComputer;
      RelativeLayout viaComputer = ViewBindings.findChildViewById(rootView, id);
      if (viaComputer == null) {
        break missingId;
      }

      id = R.id.viaDevice;
      RelativeLayout viaDevice = ViewBindings.findChildViewById(rootView, id);
      if (viaDevice == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object already cast to FrameLayout for
      // activitySelectDeviceMainFrame, so this cast cannot fail.
      return new ActivitySelectDeviceTypeBinding((FrameLayout) rootView,
          activitySelectDeviceMainFrame, btnClose, cloudCancel, cloudHeader, cloudIcon, cloudTitle,
          comComIcon, comDeviceIcon, comIcon, computerCancel, computerHeader, computerTitle,
          deviceIcon, dropBoxIcon, icOneDrive, iconGoogleDrive, layoutCloud, layoutComputer,
          layoutDropBox, layoutGoogleDrive, layoutOneDrive, layoutSelection, selectOnComputer,
          selectOnDevice, selectionRoot, selectionTitle, tvCloudTitle, tvComputerTitle,
          tvDeviceTitle, viaCloud, viaComputer, viaDevice);
    }
    // getResourceName yields "package:type/entry", e.g. "com.callevik:id/viaDevice" for the
    // last lookup, and that is what the exception message names.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if layout_one_drive is absent, the nineteen lookups before it succeed, the break
    // leaves id at R.id.layout_one_drive, and only that id is reported even if later ones are
    // missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
