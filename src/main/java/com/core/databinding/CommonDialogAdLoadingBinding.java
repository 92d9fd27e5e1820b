package com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.R;

/**
 * Holds the views of the common_dialog_ad_loading layout. Every field is set once by bind and is
 * never null after construction.
 */
public final class CommonDialogAdLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar commonProgressbar;

  private CommonDialogAdLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar commonProgressbar) {
    this.rootView = rootView;
    this.commonProgressbar = commonProgressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater, which is always told not to attach.
   * Attaching is done with addView instead. A null parent with attachToParent true throws at
   * addView.
   */
  @NonNull
  public static CommonDialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_dialog_ad_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogAdLoadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      ProgressBar commonProgressbar = ViewBindings.findChildViewById(rootView, id = R.id.common_progressbar);
      if (commonProgressbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CommonDialogAdLoadingBinding((ConstraintLayout) rootView, commonProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
