package com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.R;

import font.RobotoBoldTextView;
import font.RobotoRegularTextView;

/**
 * Binding for dialog_vip_retain. It shares the layout_bottom, ln_dialog_rete_us and tvConfirm IDs
 * with DialogRateUsBinding. Each bind searches only below its own root, so the IDs do not collide.
 */
public final class DialogVipRetainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVipPay;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout lnDialogReteUs;

  @NonNull
  public final RobotoBoldTextView tvConfirm;

  @NonNull
  public final RobotoRegularTextView tvDayPrice;

  @NonNull
  public final RobotoBoldTextView tvDuration;

  @NonNull
  public final RobotoBoldTextView tvPrice;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private DialogVipRetainBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivArrow,
      @NonNull ImageView ivClose, @NonNull ImageView ivVipPay, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout lnDialogReteUs, @NonNull RobotoBoldTextView tvConfirm,
      @NonNull RobotoRegularTextView tvDayPrice, @NonNull RobotoBoldTextView tvDuration,
      @NonNull RobotoBoldTextView tvPrice) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.ivVipPay = ivVipPay;
    this.layoutBottom = layoutBottom;
    this.lnDialogReteUs = lnDialogReteUs;
    this.tvConfirm = tvConfirm;
    this.tvDayPrice = tvDayPrice;
    this.tvDuration = tvDuration;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipRetainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here would make the inflater return the parent, so attaching is done with
    // addView after inflating.
    View root = inflater.inflate(R.layout.dialog_vip_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from ivArrow to tvPrice and stop at the first null. If several views are missing,
   * only the first in that order is reported.
   */
  @NonNull
  public static DialogVipRetainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      // ivArrow is an AppCompatImageView, while ivClose and ivVipPay are plain ImageViews. Each
      // layout widget must be that type or a subclass, or the assignment throws
      // ClassCastException.
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id = R.id.ivArrow);
      if (ivArrow == null) {
        break missingId;
      }

      ImageView ivClose = ViewBindings.findChildViewById(rootView, id = R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      ImageView ivVipPay = ViewBindings.findChildViewById(rootView, id = R.id.iv_vip_pay);
      if (ivVipPay == null) {
        break missingId;
      }

      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id = R.id.layout_bottom);
      if (layoutBottom == null) {
        break missingId;
      }

      RelativeLayout lnDialogReteUs = ViewBindings.findChildViewById(rootView, id = R.id.ln_dialog_rete_us);
      if (lnDialogReteUs == null) {
        break missingId;
      }

      RobotoBoldTextView tvConfirm = ViewBindings.findChildViewById(rootView, id = R.id.tvConfirm);
      if (tvConfirm == null) {
        break missingId;
      }

      RobotoRegularTextView tvDayPrice = ViewBindings.findChildViewById(rootView, id = R.id.tvDayPrice);
      if (tvDayPrice == null) {
        break missingId;
      }

      RobotoBoldTextView tvDuration = ViewBindings.findChildViewById(rootView, id = R.id.tvDuration);
      if (tvDuration == null) {
        break missingId;
      }

      RobotoBoldTextView tvPrice = ViewBindings.findChildViewById(rootView, id = R.id.tvPrice);
      if (tvPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogVipRetainBinding((LinearLayout) rootView, ivArrow, ivClose, ivVipPay,
          layoutBottom, lnDialogReteUs, tvConfirm, tvDayPrice, tvDuration, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
