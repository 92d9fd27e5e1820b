/*
 * Gives typed access to item_chat_receive_image: an image view plus five LinearLayout children for
 * buttons, copy, progress, remake and save. inflate builds the view tree unattached, and bind
 * resolves all six children by id in declaration order. bind returns a binding only if every
 * lookup succeeds. The first missing id stops the remaining lookups and is reported by resource
 * name in a NullPointerException.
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

public final class ItemChatReceiveImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivGenerator;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llRemake;

  @NonNull
  public final LinearLayout llSave;

  private ItemChatReceiveImageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivGenerator, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout llCopy, @NonNull LinearLayout llProgress,
      @NonNull LinearLayout llRemake, @NonNull LinearLayout llSave) {
    this.rootView = rootView;
    this.ivGenerator = ivGenerator;
    this.llButtons = llButtons;
    this.llCopy = llCopy;
    this.llProgress = llProgress;
    this.llRemake = llRemake;
    this.llSave = llSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatReceiveImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatReceiveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root rather than parent, which
    // bind needs. Parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_chat_receive_image, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatReceiveImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Order affects only error reporting: if llRemake and llSave are both absent, the exception
      // names llRemake because the lookup for llRemake runs first.
      id = R.id.ivGenerator;
      AppCompatImageView ivGenerator = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerator == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llCopy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.llRemake;
      LinearLayout llRemake = ViewBindings.findChildViewById(rootView, id);
      if (llRemake == null) {
        break missingId;
      }

      id = R.id.llSave;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      // The root is cast to LinearLayout with no check, so a different root type throws
      // ClassCastException.
      return new ItemChatReceiveImageBinding((LinearLayout) rootView, ivGenerator, llButtons,
          llCopy, llProgress, llRemake, llSave);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
