package com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.R;

import font.RobotoRegularTextView;

/**
 * Binding for item_rate_us_feedback: a row holding a check box and a label.
 */
public final class ItemRateUsFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox feedbackRadio;

  @NonNull
  public final RobotoRegularTextView tvFeedback;

  private ItemRateUsFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox feedbackRadio, @NonNull RobotoRegularTextView tvFeedback) {
    this.rootView = rootView;
    this.feedbackRadio = feedbackRadio;
    this.tvFeedback = tvFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRateUsFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the row gets layout params from the parent without
   * being added to it. True adds it with addView and needs a non-null parent.
   */
  @NonNull
  public static ItemRateUsFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rate_us_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRateUsFeedbackBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // feedbackRadio is checked before tvFeedback, so if both are missing, only feedbackRadio is
    // named in the exception.
    missingId: {
      CheckBox feedbackRadio = ViewBindings.findChildViewById(rootView, id = R.id.feedbackRadio);
      if (feedbackRadio == null) {
        break missingId;
      }

      RobotoRegularTextView tvFeedback = ViewBindings.findChildViewById(rootView, id = R.id.tv_feedback);
      if (tvFeedback == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemRateUsFeedbackBinding((LinearLayout) rootView, feedbackRadio, tvFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
