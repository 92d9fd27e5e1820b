/*
 * Binds the item_chat_receive layout, a LinearLayout root holding a copy container and a message
 * text view, to typed fields. inflate inflates without attaching and hands the root to bind. bind
 * looks up llCopy and then tv_receive_msg and throws, naming the first id it cannot find.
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

public final class ItemChatReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final RobotoRegularTextView tvReceiveMsg;

  private ItemChatReceiveBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCopy,
      @NonNull RobotoRegularTextView tvReceiveMsg) {
    this.rootView = rootView;
    this.llCopy = llCopy;
    this.tvReceiveMsg = tvReceiveMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets this method return the layout root itself, with parent used only
    // for layout params until the optional addView.
    View root = inflater.inflate(R.layout.item_chat_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatReceiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in field order, so when both children are missing the exception names llCopy,
      // not tv_receive_msg.
      id = R.id.llCopy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.tv_receive_msg;
      RobotoRegularTextView tvReceiveMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveMsg == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new ItemChatReceiveBinding((LinearLayout) rootView, llCopy, tvReceiveMsg);
    }
    // id holds the last id tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
