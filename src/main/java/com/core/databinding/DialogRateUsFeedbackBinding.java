package com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.core.R;

import font.RobotoRegularEditText;

/**
 * Binding for dialog_rate_us_feedback. mdButtonNegative and mdButtonPositive are material-dialogs
 * DialogActionButton views, so the layout must use that class for those IDs.
 */
public final class DialogRateUsFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView feedbackList;

  @NonNull
  public final RobotoRegularEditText inputOther;

  @NonNull
  public final LinearLayout layoutRate;

  @NonNull
  public final DialogActionButton mdButtonNegative;

  @NonNull
  public final DialogActionButton mdButtonPositive;

  @NonNull
  public final CheckBox radioOther;

  private DialogRateUsFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView feedbackList, @NonNull RobotoRegularEditText inputOther,
      @NonNull LinearLayout layoutRate, @NonNull DialogActionButton mdButtonNegative,
      @NonNull DialogActionButton mdButtonPositive, @NonNull CheckBox radioOther) {
    this.rootView = rootView;
    this.feedbackList = feedbackList;
    this.inputOther = inputOther;
    this.layoutRate = layoutRate;
    this.mdButtonNegative = mdButtonNegative;
    this.mdButtonPositive = mdButtonPositive;
    this.radioOther = radioOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUsFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUsFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied with addView afterwards, so bind always receives the inflated
    // root.
    View root = inflater.inflate(R.layout.dialog_rate_us_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUsFeedbackBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      RecyclerView feedbackList = ViewBindings.findChildViewById(rootView, id = R.id.feedbackList);
      if (feedbackList == null) {
        break missingId;
      }

      RobotoRegularEditText inputOther = ViewBindings.findChildViewById(rootView, id = R.id.inputOther);
      if (inputOther == null) {
        break missingId;
      }

      // layoutRate is the root view itself, not a child. findChildViewById searches only below the
      // root, so the root is cast directly, and layoutRate is the same object as getRoot().
      LinearLayout layoutRate = (LinearLayout) rootView;

      DialogActionButton mdButtonNegative = ViewBindings.findChildViewById(rootView, id = R.id.md_button_negative);
      if (mdButtonNegative == null) {
        break missingId;
      }

      DialogActionButton mdButtonPositive = ViewBindings.findChildViewById(rootView, id = R.id.md_button_positive);
      if (mdButtonPositive == null) {
        break missingId;
      }

      CheckBox radioOther = ViewBindings.findChildViewById(rootView, id = R.id.radioOther);
      if (radioOther == null) {
        break missingId;
      }

      return new DialogRateUsFeedbackBinding((LinearLayout) rootView, feedbackList, inputOther,
          layoutRate, mdButtonNegative, mdButtonPositive, radioOther);
    }
    // id here is always the one whose lookup returned null. layoutRate never sets it, since it
    // cannot be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
