/*
 * Gives typed access to the views of the pb_receive_from_someone_activity layout: a LinearLayout
 * root, an ask-friend button, a next button, a code field and an included toolbar. The inflate
 * overloads inflate the layout and hand the tree to bind. bind resolves each child by id, wraps
 * the toolbar in a ToolbarBinding, and builds the instance or throws, naming the first missing id.
 * Callers use getRoot for display and the public fields to read the code and handle the two
 * buttons.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class PbReceiveFromSomeoneActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAskFriend;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final ToolbarBinding lyToolbar;

  private PbReceiveFromSomeoneActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAskFriend, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatEditText etCode, @NonNull ToolbarBinding lyToolbar) {
    this.rootView = rootView;
    this.btnAskFriend = btnAskFriend;
    this.btnNext = btnNext;
    this.etCode = etCode;
    this.lyToolbar = lyToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PbReceiveFromSomeoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no container layout parameters are applied and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PbReceiveFromSomeoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so only when attachToParent is true, and it throws
    // if parent is then null.
    View root = inflater.inflate(R.layout.pb_receive_from_someone_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PbReceiveFromSomeoneActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The two buttons share a type but have distinct ids, so each lookup can fail on its own;
    // lookups stop at the first null, so if both btn_next and et_code are absent, only btn_next is
    // reported.
    missingId: {
      id = R.id.btn_ask_friend;
      AppCompatButton btnAskFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnAskFriend == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_code;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.lyToolbar;
      View lyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lyToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_lyToolbar = ToolbarBinding.bind(lyToolbar);

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new PbReceiveFromSomeoneActivityBinding((LinearLayout) rootView, btnAskFriend, btnNext,
          etCode, binding_lyToolbar);
    }
    // Reached only through a break, so id is the failed lookup, converted to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
