/*
 * Binds item_chat_tip_title, a LinearLayout root holding an icon and a title text view. Either
 * inflate overload inflates the layout without attaching and passes the root to bind. bind looks
 * up iv_chat_tip_title and then tv_chat_tip_title and builds the binding only when both exist.
 * Otherwise it throws a NullPointerException naming the missing id.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollevel.chat.R;

import font.RobotoRegularTextView;

public final class ItemChatTipTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivChatTipTitle;

  @NonNull
  public final RobotoRegularTextView tvChatTipTitle;

  private ItemChatTipTitleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivChatTipTitle, @NonNull RobotoRegularTextView tvChatTipTitle) {
    this.rootView = rootView;
    this.ivChatTipTitle = ivChatTipTitle;
    this.tvChatTipTitle = tvChatTipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTipTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTipTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root rather than parent, while parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.item_chat_tip_title, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTipTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The icon is checked first, so if both views are missing the error reports
      // iv_chat_tip_title.
      id = R.id.iv_chat_tip_title;
      AppCompatImageView ivChatTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivChatTipTitle == null) {
        break missingId;
      }

      id = R.id.tv_chat_tip_title;
      RobotoRegularTextView tvChatTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTipTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout is unchecked; another root type throws ClassCastException.
      return new ItemChatTipTitleBinding((LinearLayout) rootView, ivChatTipTitle, tvChatTipTitle);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
