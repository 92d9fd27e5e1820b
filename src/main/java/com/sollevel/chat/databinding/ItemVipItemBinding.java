/*
 * Binds item_vip_item, a LinearLayout root with an icon and a text view. inflate inflates
 * unattached and passes the root to bind. bind looks up iv_auto_poll and then tv_auto_poll and
 * builds the binding only if both are present. A missing view raises a NullPointerException
 * carrying that view's resource name.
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

public final class ItemVipItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAutoPoll;

  @NonNull
  public final RobotoRegularTextView tvAutoPoll;

  private ItemVipItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAutoPoll, @NonNull RobotoRegularTextView tvAutoPoll) {
    this.rootView = rootView;
    this.ivAutoPoll = ivAutoPoll;
    this.tvAutoPoll = tvAutoPoll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root, and parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_vip_item, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The icon is looked up first, so if both are missing the error names iv_auto_poll.
      id = R.id.iv_auto_poll;
      AppCompatImageView ivAutoPoll = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoPoll == null) {
        break missingId;
      }

      id = R.id.tv_auto_poll;
      RobotoRegularTextView tvAutoPoll = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPoll == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the unchecked cast throws ClassCastException otherwise.
      return new ItemVipItemBinding((LinearLayout) rootView, ivAutoPoll, tvAutoPoll);
    }
    // Reached only through a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
