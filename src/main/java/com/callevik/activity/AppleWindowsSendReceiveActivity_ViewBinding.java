/*
 * Binds each view field of AppleWindowsSendReceiveActivity to its view in the layout by id, and
 * clears the fields again. The constructor looks each field's view up under source (the window
 * decor view by default) with findRequiredViewAsType, which fails at binding time if a view is
 * missing or has the wrong type and names the field in the message. unbind nulls every field and
 * the stored target, so it can run only once per binding.
 */
package com.callevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.callevik.R;

public class AppleWindowsSendReceiveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private AppleWindowsSendReceiveActivity target;

  public AppleWindowsSendReceiveActivity_ViewBinding(AppleWindowsSendReceiveActivity target) {
    // The default source is the decor view, the root of the activity's whole window, so
    // setContentView must already have run for the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  public AppleWindowsSendReceiveActivity_ViewBinding(AppleWindowsSendReceiveActivity target,
      View source) {
    this.target = target;

    // Each assignment writes straight into the activity's field, so the fields must be reachable
    // from this package and keep these names and types; the quoted string only labels an error
    // message.
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
    target.btnSelect = Utils.findRequiredViewAsType(source, R.id.btnSelect, "field 'btnSelect'", Button.class);
    target.tvSelectTitle = Utils.findRequiredViewAsType(source, R.id.tvSelectTitle, "field 'tvSelectTitle'", TextView.class);
    target.tvPhotosAndVideos = Utils.findRequiredViewAsType(source, R.id.tvPhotosAndVideos, "field 'tvPhotosAndVideos'", TextView.class);
    target.ivReceive = Utils.findRequiredViewAsType(source, R.id.ivReceive, "field 'ivReceive'", ImageView.class);
    target.btnTips = Utils.findRequiredViewAsType(source, R.id.btnTips, "field 'btnTips'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSelectedMedia = Utils.findRequiredViewAsType(source, R.id.tvSelectedMedia, "field 'tvSelectedMedia'", TextView.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tvAddressTitle, "field 'tvAddressTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvIpTitle = Utils.findRequiredViewAsType(source, R.id.tvIpTitle, "field 'tvIpTitle'", TextView.class);
    target.tvIp = Utils.findRequiredViewAsType(source, R.id.tvIp, "field 'tvIp'", TextView.class);
    target.tvAlternativeTitle = Utils.findRequiredViewAsType(source, R.id.tvAlternativeTitle, "field 'tvAlternativeTitle'", TextView.class);
    target.tvBonjourAddress = Utils.findRequiredViewAsType(source, R.id.tvBonjourAddress, "field 'tvBonjourAddress'", TextView.class);
    target.tvBonjourAddressTitle = Utils.findRequiredViewAsType(source, R.id.tvBonjourAddressTitle, "field 'tvBonjourAddressTitle'", TextView.class);
    target.tvOr = Utils.findRequiredViewAsType(source, R.id.tvOr, "field 'tvOr'", TextView.class);
    target.tvLocalAddress = Utils.findRequiredViewAsType(source, R.id.tvLocalAddress, "field 'tvLocalAddress'", TextView.class);
    target.tvLocalAddressTitle = Utils.findRequiredViewAsType(source, R.id.tvLocalAddressTitle, "field 'tvLocalAddressTitle'", TextView.class);
    target.tvIpPreview = Utils.findRequiredViewAsType(source, R.id.tvIpPreview, "field 'tvIpPreview'", TextView.class);
    target.ivSafari = Utils.findRequiredViewAsType(source, R.id.ivSafari, "field 'ivSafari'", ImageView.class);
    target.btnPtaUrl = Utils.findRequiredViewAsType(source, R.id.btnPtaUrl, "field 'btnPtaUrl'", Button.class);
    target.btnEmail = Utils.findRequiredViewAsType(source, R.id.btnEmail, "field 'btnEmail'", Button.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  public void unbind() {
    AppleWindowsSendReceiveActivity target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any listener or lifecycle method in the activity that reads these fields gets
    // null.
    target.ivDevice = null;
    target.btnSelect = null;
    target.tvSelectTitle = null;
    target.tvPhotosAndVideos = null;
    target.ivReceive = null;
    target.btnTips = null;
    target.tvTitle = null;
    target.tvSelectedMedia = null;
    target.tvAddressTitle = null;
    target.tvAddress = null;
    target.tvIpTitle = null;
    target.tvIp = null;
    target.tvAlternativeTitle = null;
    target.tvBonjourAddress = null;
    target.tvBonjourAddressTitle = null;
    target.tvOr = null;
    target.tvLocalAddress = null;
    target.tvLocalAddressTitle = null;
    target.tvIpPreview = null;
    target.ivSafari = null;
    target.btnPtaUrl = null;
    target.btnEmail = null;
    target.adView = null;
  }
}
