package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollevel.chat.R;

import font.RobotoBoldButton;
import font.RobotoBoldTextView;
import font.RobotoRegularTextView;

/**
 * Holds a typed reference to each required view in the activity_vip_b layout. Every field is
 * non-null, because bind() builds an instance only when every lookup succeeds.
 */
public final class ActivityVipBBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final RobotoBoldButton btnPay;

  @NonNull
  public final ConstraintLayout clFirst;

  @NonNull
  public final ConstraintLayout clPay;

  @NonNull
  public final ConstraintLayout clSecond;

  @NonNull
  public final ConstraintLayout clThird;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivVipPay;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final RobotoRegularTextView tvFirstGuidePrice;

  @NonNull
  public final RobotoRegularTextView tvFirstGuideSale;

  @NonNull
  public final RobotoBoldTextView tvFirstPrice;

  @NonNull
  public final RobotoBoldTextView tvFirstTitle;

  @NonNull
  public final RobotoRegularTextView tvFreeTrail;

  @NonNull
  public final RobotoBoldTextView tvLimitSale;

  @NonNull
  public final RobotoRegularTextView tvNeedGooglePlay;

  @NonNull
  public final RobotoBoldTextView tvSecondPrice;

  @NonNull
  public final RobotoRegularTextView tvSubCancel;

  @NonNull
  public final RobotoRegularTextView tvTermsPrivacy;

  @NonNull
  public final RobotoRegularTextView tvTermsUsage;

  @NonNull
  public final RobotoBoldTextView tvThirdPrice;

  @NonNull
  public final RobotoBoldTextView tvVipAlready;

  @NonNull
  public final RobotoRegularTextView tvWaitGetSubscription;

  private ActivityVipBBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull RobotoBoldButton btnPay,
      @NonNull ConstraintLayout clFirst, @NonNull ConstraintLayout clPay,
      @NonNull ConstraintLayout clSecond, @NonNull ConstraintLayout clThird,
      @NonNull ImageView ivArrow, @NonNull ImageView ivVipPay, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llVip, @NonNull RobotoRegularTextView tvFirstGuidePrice,
      @NonNull RobotoRegularTextView tvFirstGuideSale, @NonNull RobotoBoldTextView tvFirstPrice,
      @NonNull RobotoBoldTextView tvFirstTitle, @NonNull RobotoRegularTextView tvFreeTrail,
      @NonNull RobotoBoldTextView tvLimitSale, @NonNull RobotoRegularTextView tvNeedGooglePlay,
      @NonNull RobotoBoldTextView tvSecondPrice, @NonNull RobotoRegularTextView tvSubCancel,
      @NonNull RobotoRegularTextView tvTermsPrivacy, @NonNull RobotoRegularTextView tvTermsUsage,
      @NonNull RobotoBoldTextView tvThirdPrice, @NonNull RobotoBoldTextView tvVipAlready,
      @NonNull RobotoRegularTextView tvWaitGetSubscription) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.btnPay = btnPay;
    this.clFirst = clFirst;
    this.clPay = clPay;
    this.clSecond = clSecond;
    this.clThird = clThird;
    this.ivArrow = ivArrow;
    this.ivVipPay = ivVipPay;
    this.llBack = llBack;
    this.llVip = llVip;
    this.tvFirstGuidePrice = tvFirstGuidePrice;
    this.tvFirstGuideSale = tvFirstGuideSale;
    this.tvFirstPrice = tvFirstPrice;
    this.tvFirstTitle = tvFirstTitle;
    this.tvFreeTrail = tvFreeTrail;
    this.tvLimitSale = tvLimitSale;
    this.tvNeedGooglePlay = tvNeedGooglePlay;
    this.tvSecondPrice = tvSecondPrice;
    this.tvSubCancel = tvSubCancel;
    this.tvTermsPrivacy = tvTermsPrivacy;
    this.tvTermsUsage = tvTermsUsage;
    this.tvThirdPrice = tvThirdPrice;
    this.tvVipAlready = tvVipAlready;
    this.tvWaitGetSubscription = tvWaitGetSubscription;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      RobotoBoldButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.cl_first;
      ConstraintLayout clFirst = ViewBindings.findChildViewById(rootView, id);
      if (clFirst == null) {
        break missingId;
      }

      id = R.id.cl_pay;
      ConstraintLayout clPay = ViewBindings.findChildViewById(rootView, id);
      if (clPay == null) {
        break missingId;
      }

      id = R.id.cl_second;
      ConstraintLayout clSecond = ViewBindings.findChildViewById(rootView, id);
      if (clSecond == null) {
        break missingId;
      }

      id = R.id.cl_third;
      ConstraintLayout clThird = ViewBindings.findChildViewById(rootView, id);
      if (clThird == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_vip_pay;
      ImageView ivVipPay = ViewBindings.findChildViewById(rootView, id);
      if (ivVipPay == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.tv_first_guide_price;
      RobotoRegularTextView tvFirstGuidePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstGuidePrice == null) {
        break missingId;
      }

      id = R.id.tv_first_guide_sale;
      RobotoRegularTextView tvFirstGuideSale = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstGuideSale == null) {
        break missingId;
      }

      id = R.id.tv_first_price;
      RobotoBoldTextView tvFirstPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstPrice == null) {
        break missingId;
      }

      id = R.id.tv_first_title;
      RobotoBoldTextView tvFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTitle == null) {
        break missingId;
      }

      id = R.id.tv_free_trail;
      RobotoRegularTextView tvFreeTrail = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrail == null) {
        break missingId;
      }

      id = R.id.tv_limit_sale;
      RobotoBoldTextView tvLimitSale = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitSale == null) {
        break missingId;
      }

      id = R.id.tv_need_google_play;
      RobotoRegularTextView tvNeedGooglePlay = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedGooglePlay == null) {
        break missingId;
      }

      id = R.id.tv_second_price;
      RobotoBoldTextView tvSecondPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondPrice == null) {
        break missingId;
      }

      id = R.id.tv_sub_cancel;
      RobotoRegularTextView tvSubCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubCancel == null) {
        break missingId;
      }

      id = R.id.tv_terms_privacy;
      RobotoRegularTextView tvTermsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_terms_usage;
      RobotoRegularTextView tvTermsUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsUsage == null) {
        break missingId;
      }

      id = R.id.tv_third_price;
      RobotoBoldTextView tvThirdPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_already;
      RobotoBoldTextView tvVipAlready = ViewBindings.findChildViewById(rootView, id);
      if (tvVipAlready == null) {
        break missingId;
      }

      id = R.id.tv_wait_get_subscription;
      RobotoRegularTextView tvWaitGetSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitGetSubscription == null) {
        break missingId;
      }

      return new ActivityVipBBinding((NestedScrollView) rootView, appCompatImageView2, btnPay,
          clFirst, clPay, clSecond, clThird, ivArrow, ivVipPay, llBack, llVip, tvFirstGuidePrice,
          tvFirstGuideSale, tvFirstPrice, tvFirstTitle, tvFreeTrail, tvLimitSale, tvNeedGooglePlay,
          tvSecondPrice, tvSubCancel, tvTermsPrivacy, tvTermsUsage, tvThirdPrice, tvVipAlready,
          tvWaitGetSubscription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
