/*
 * Wraps the progress_bar_no_parent layout, whose root is itself the ProgressBar, so there are no
 * child ids to look up. Both inflate overloads end in bind, which only rejects null and casts the
 * root.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.callevik.R;

public final class ProgressBarNoParentBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private ProgressBarNoParentBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarNoParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarNoParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_bar_no_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarNoParentBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, because the annotation does not stop a Java caller from passing it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new ProgressBarNoParentBinding((ProgressBar) rootView);
  }
}
