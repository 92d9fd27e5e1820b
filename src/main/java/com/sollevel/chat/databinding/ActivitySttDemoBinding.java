/*
 * Wraps the activity_stt_demo layout, exposing its ConstraintLayout root and the single
 * TextSwitcher with id last_recognize_result. inflate builds the tree detached and attaches only
 * on request. bind then looks up the switcher and fails with a NullPointerException naming the id
 * when it is absent.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollevel.chat.R;

public final class ActivitySttDemoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextSwitcher lastRecognizeResult;

  private ActivitySttDemoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextSwitcher lastRecognizeResult) {
    this.rootView = rootView;
    this.lastRecognizeResult = lastRecognizeResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySttDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySttDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself. With attachToParent true, the parent receives the
    // root via addView and must not be null.
    View root = inflater.inflate(R.layout.activity_stt_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySttDemoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.last_recognize_result;
      TextSwitcher lastRecognizeResult = ViewBindings.findChildViewById(rootView, id);
      if (lastRecognizeResult == null) {
        break missingId;
      }

      return new ActivitySttDemoBinding((ConstraintLayout) rootView, lastRecognizeResult);
    }
    // With only one lookup, id can only hold R.id.last_recognize_result here, so the message
    // always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
