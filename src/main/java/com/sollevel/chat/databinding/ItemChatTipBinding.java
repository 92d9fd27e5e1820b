/*
 * Wraps item_chat_tip, whose root is itself a RobotoRegularTextView, so bind performs no child
 * lookups and only casts the root.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollevel.chat.R;

import font.RobotoRegularTextView;

public final class ItemChatTipBinding implements ViewBinding {
  @NonNull
  private final RobotoRegularTextView rootView;

  /**
   * Refers to the same view object as rootView; bind passes the single root for both.
   */
  @NonNull
  public final RobotoRegularTextView tvChatTip;

  private ItemChatTipBinding(@NonNull RobotoRegularTextView rootView,
      @NonNull RobotoRegularTextView tvChatTip) {
    this.rootView = rootView;
    this.tvChatTip = tvChatTip;
  }

  @Override
  @NonNull
  public RobotoRegularTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the text view root, not the parent.
    View root = inflater.inflate(R.layout.item_chat_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTipBinding bind(@NonNull View rootView) {
    // A null cast would not throw, so without this check a binding with null fields could be
    // built; the check rejects null up front.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RobotoRegularTextView.
    RobotoRegularTextView tvChatTip = (RobotoRegularTextView) rootView;

    return new ItemChatTipBinding((RobotoRegularTextView) rootView, tvChatTip);
  }
}
