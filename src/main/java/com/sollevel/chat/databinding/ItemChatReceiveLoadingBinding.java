/*
 * Binds item_chat_receive_loading, whose LinearLayout root holds a single ImageView with id
 * iv_receive_loading. The inflate overloads inflate without attaching and then call bind, which
 * finds that image or throws naming its id.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollevel.chat.R;

public final class ItemChatReceiveLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReceiveLoading;

  private ItemChatReceiveLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivReceiveLoading) {
    this.rootView = rootView;
    this.ivReceiveLoading = ivReceiveLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatReceiveLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatReceiveLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.item_chat_receive_loading, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatReceiveLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This is the only lookup, so any failure reports iv_receive_loading.
      id = R.id.iv_receive_loading;
      ImageView ivReceiveLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveLoading == null) {
        break missingId;
      }

      return new ItemChatReceiveLoadingBinding((LinearLayout) rootView, ivReceiveLoading);
    }
    // Reached only when the image lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
