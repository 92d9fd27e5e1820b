/*
 * Gives typed access to the views of the activity_ocr_demo layout. inflate builds the view tree,
 * bind looks up the pick button and the result text field inside it, and the private constructor
 * stores them together with the root. Callers use getRoot as the content view and reach the
 * children through the public fields.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollevel.chat.R;

public final class ActivityOcrDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPick;

  @NonNull
  public final EditText tvResult;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so the fields are never null.
   */
  private ActivityOcrDemoBinding(@NonNull LinearLayout rootView, @NonNull Button btnPick,
      @NonNull EditText tvResult) {
    this.rootView = rootView;
    this.btnPick = btnPick;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOcrDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout parameters, and
    // attaching is done by hand below. If attachToParent is true, the parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.activity_ocr_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrDemoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_pick;
      Button btnPick = ViewBindings.findChildViewById(rootView, id);
      if (btnPick == null) {
        break missingId;
      }

      id = R.id.tv_result;
      EditText tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityOcrDemoBinding((LinearLayout) rootView, btnPick, tvResult);
    }
    // getResourceName gives the full resource name, so the exception message names the view. For
    // example, when the second lookup fails the message ends with com.sollevel.chat:id/tv_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
