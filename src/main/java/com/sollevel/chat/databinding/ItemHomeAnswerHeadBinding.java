/*
 * Binds item_home_answer_head, a LinearLayout root with one text view, tvAnswerHead. inflate
 * inflates without attaching and passes the root to bind. bind finds that single view or throws a
 * NullPointerException naming it.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollevel.chat.R;

import font.RobotoRegularTextView;

public final class ItemHomeAnswerHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoRegularTextView tvAnswerHead;

  private ItemHomeAnswerHeadBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoRegularTextView tvAnswerHead) {
    this.rootView = rootView;
    this.tvAnswerHead = tvAnswerHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAnswerHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAnswerHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is this layout's root rather than parent.
    View root = inflater.inflate(R.layout.item_home_answer_head, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAnswerHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The only lookup, so any missing-view failure reports tvAnswerHead.
      id = R.id.tvAnswerHead;
      RobotoRegularTextView tvAnswerHead = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerHead == null) {
        break missingId;
      }

      // The root is cast to LinearLayout unchecked.
      return new ItemHomeAnswerHeadBinding((LinearLayout) rootView, tvAnswerHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
