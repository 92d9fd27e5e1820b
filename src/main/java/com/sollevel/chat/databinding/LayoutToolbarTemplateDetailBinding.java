/*
 * Inflates the layout_toolbar_template_detail resource and keeps typed references to its back
 * icon, three LinearLayout containers and two text views, so callers skip repeated lookups. Both
 * inflate overloads end in bind, which looks up each child by id in a fixed order and stops at the
 * first one it cannot find. The root view is stored twice, as rootView and as toolbar, so both
 * fields and getRoot() return the same ConstraintLayout.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollevel.chat.R;

import font.RobotoBoldTextView;
import font.RobotoRegularTextView;

public final class LayoutToolbarTemplateDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llCredit;

  @NonNull
  public final LinearLayout llVip;

  /**
   * Not found by a child lookup: bind assigns the root view itself here.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final RobotoRegularTextView tvLeftNumber;

  @NonNull
  public final RobotoBoldTextView tvToolbarTitle;

  private LayoutToolbarTemplateDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llCredit, @NonNull LinearLayout llVip,
      @NonNull ConstraintLayout toolbar, @NonNull RobotoRegularTextView tvLeftNumber,
      @NonNull RobotoBoldTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llCredit = llCredit;
    this.llVip = llVip;
    this.toolbar = toolbar;
    this.tvLeftNumber = tvLeftNumber;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarTemplateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarTemplateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params, and the
    // inflater returns the layout root rather than the parent. Attaching, when asked, is done by
    // hand below.
    View root = inflater.inflate(R.layout.layout_toolbar_template_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarTemplateDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the shared error path after it. Reaching
    // the return at its end means every required view was found.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_credit;
      LinearLayout llCredit = ViewBindings.findChildViewById(rootView, id);
      if (llCredit == null) {
        break missingId;
      }

      id = R.id.llVip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here,
      // before the last two lookups run.
      ConstraintLayout toolbar = (ConstraintLayout) rootView;

      id = R.id.tv_left_number;
      RobotoRegularTextView tvLeftNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftNumber == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      RobotoBoldTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new LayoutToolbarTemplateDetailBinding((ConstraintLayout) rootView, ivBack, llBack,
          llCredit, llVip, toolbar, tvLeftNumber, tvToolbarTitle);
    }
    // id still holds the lookup that failed, which is the first absent view in lookup order. For
    // example, if ll_credit is missing, the message names ll_credit and llVip and the later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
