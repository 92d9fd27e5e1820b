/*
 * Inflates the layout_vip_banner resource and keeps typed references to its banner image and its
 * title text. Both inflate overloads end in bind, which finds the two children in order and throws
 * NullPointerException naming the first id it cannot find.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollevel.chat.R;

import font.RobotoMediumTextView;

public final class LayoutVipBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivVipBanner;

  @NonNull
  public final RobotoMediumTextView textTitle;

  private LayoutVipBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivVipBanner, @NonNull RobotoMediumTextView textTitle) {
    this.rootView = rootView;
    this.ivVipBanner = ivVipBanner;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the banner is neither given layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout params. The manual addView below does the attaching, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vip_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivVipBanner;
      AppCompatImageView ivVipBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBanner == null) {
        break missingId;
      }

      id = R.id.textTitle;
      RobotoMediumTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new LayoutVipBannerBinding((ConstraintLayout) rootView, ivVipBanner, textTitle);
    }
    // id is the lookup that failed. If ivVipBanner was found but textTitle was not, the message
    // names textTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
