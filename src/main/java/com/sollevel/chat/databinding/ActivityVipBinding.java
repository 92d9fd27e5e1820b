/*
 * Holds typed references to the views of the activity_vip layout, rooted at a NestedScrollView. A
 * caller either calls inflate, which builds the layout and hands its root to bind, or calls bind
 * directly on a tree that is already inflated. bind looks up each required view by id and wraps
 * the toolbar view in a LayoutToolbarBinding. It runs the private constructor only after every
 * lookup has succeeded, so every public field of a returned binding is non-null. When any lookup
 * fails, bind throws instead of returning a partial binding, and the object keeps no state beyond
 * the references it is given.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class ActivityVipBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached through getRoot, which narrows the
   * ViewBinding return type to NestedScrollView so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final RobotoBoldButton btnPay;

  @NonNull
  public final ConstraintLayout clFirst;

  @NonNull
  public final ConstraintLayout clPay;

  @NonNull
  public final ConstraintLayout clSecond;

  @NonNull
  public final AppCompatImageView ivAiUpdate;

  @NonNull
  public final AppCompatImageView ivNoAd;

  @NonNull
  public final AppCompatImageView ivUnlockChat;

  @NonNull
  public final AppCompatImageView ivUnlockTemplate;

  @NonNull
  public final AppCompatImageView ivVipChannel;

  /**
   * Held as a nested binding rather than a raw View, built in bind from the view found under
   * R.id.toolbar.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final RobotoRegularTextView tvAiUpdate;

  @NonNull
  public final RobotoBoldTextView tvFirstSkuPrice;

  @NonNull
  public final RobotoBoldTextView tvFirstSkuTime;

  @NonNull
  public final RobotoRegularTextView tvNoAd;

  @NonNull
  public final RobotoBoldTextView tvSecondSkuPrice;

  @NonNull
  public final RobotoBoldTextView tvSecondSkuTime;

  @NonNull
  public final RobotoRegularTextView tvSubCancel;

  @NonNull
  public final RobotoRegularTextView tvTermsPrivacy;

  @NonNull
  public final RobotoRegularTextView tvTermsUsage;

  @NonNull
  public final RobotoRegularTextView tvUnlockTemplate;

  @NonNull
  public final RobotoRegularTextView tvUnlockoLimit;

  @NonNull
  public final RobotoBoldTextView tvVipAlready;

  @NonNull
  public final RobotoRegularTextView tvVipChannel;

  @NonNull
  public final RobotoRegularTextView tvVipTilte;

  /**
   * Private, so instances come only from bind after all lookups succeed; each argument is stored
   * unchanged in the matching final field.
   */
  private ActivityVipBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull RobotoBoldButton btnPay,
      @NonNull ConstraintLayout clFirst, @NonNull ConstraintLayout clPay,
      @NonNull ConstraintLayout clSecond, @NonNull AppCompatImageView ivAiUpdate,
      @NonNull AppCompatImageView ivNoAd, @NonNull AppCompatImageView ivUnlockChat,
      @NonNull AppCompatImageView ivUnlockTemplate, @NonNull AppCompatImageView ivVipChannel,
      @NonNull LayoutToolbarBinding toolbar, @NonNull RobotoRegularTextView tvAiUpdate,
      @NonNull RobotoBoldTextView tvFirstSkuPrice, @NonNull RobotoBoldTextView tvFirstSkuTime,
      @NonNull RobotoRegularTextView tvNoAd, @NonNull RobotoBoldTextView tvSecondSkuPrice,
      @NonNull RobotoBoldTextView tvSecondSkuTime, @NonNull RobotoRegularTextView tvSubCancel,
      @NonNull RobotoRegularTextView tvTermsPrivacy, @NonNull RobotoRegularTextView tvTermsUsage,
      @NonNull RobotoRegularTextView tvUnlockTemplate, @NonNull RobotoRegularTextView tvUnlockoLimit,
      @NonNull RobotoBoldTextView tvVipAlready, @NonNull RobotoRegularTextView tvVipChannel,
      @NonNull RobotoRegularTextView tvVipTilte) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.btnPay = btnPay;
    this.clFirst = clFirst;
    this.clPay = clPay;
    this.clSecond = clSecond;
    this.ivAiUpdate = ivAiUpdate;
    this.ivNoAd = ivNoAd;
    this.ivUnlockChat = ivUnlockChat;
    this.ivUnlockTemplate = ivUnlockTemplate;
    this.ivVipChannel = ivVipChannel;
    this.toolbar = toolbar;
    this.tvAiUpdate = tvAiUpdate;
    this.tvFirstSkuPrice = tvFirstSkuPrice;
    this.tvFirstSkuTime = tvFirstSkuTime;
    this.tvNoAd = tvNoAd;
    this.tvSecondSkuPrice = tvSecondSkuPrice;
    this.tvSecondSkuTime = tvSecondSkuTime;
    this.tvSubCancel = tvSubCancel;
    this.tvTermsPrivacy = tvTermsPrivacy;
    this.tvTermsUsage = tvTermsUsage;
    this.tvUnlockTemplate = tvUnlockTemplate;
    this.tvUnlockoLimit = tvUnlockoLimit;
    this.tvVipAlready = tvVipAlready;
    this.tvVipChannel = tvVipChannel;
    this.tvVipTilte = tvVipTilte;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place getRoot() into a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater but attach is always false. The parent can still supply
    // layout parameters for the root, and the inflater returns the layout root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The view is added before bind runs, so a failing bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only the earliest absent view
      // is reported. For example, if both btn_pay and cl_first are missing, the message names
      // btn_pay.
      id = R.id.appCompatImageView;
      // findChildViewById is generic, so its result is cast to the declared type. A view with this
      // id but another class throws ClassCastException here rather than being treated as missing.
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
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

      id = R.id.iv_ai_update;
      AppCompatImageView ivAiUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivAiUpdate == null) {
        break missingId;
      }

      id = R.id.iv_no_ad;
      AppCompatImageView ivNoAd = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAd == null) {
        break missingId;
      }

      id = R.id.iv_unlock_chat;
      AppCompatImageView ivUnlockChat = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockChat == null) {
        break missingId;
      }

      id = R.id.iv_unlock_template;
      AppCompatImageView ivUnlockTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockTemplate == null) {
        break missingId;
      }

      id = R.id.iv_vip_channel;
      AppCompatImageView ivVipChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipChannel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because the binding stores it only through LayoutToolbarBinding.
      // The null check comes first, so a missing toolbar is reported under R.id.toolbar.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before the remaining lookups, so anything LayoutToolbarBinding.bind throws surfaces
      // ahead of any later missing view in this layout.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      id = R.id.tv_ai_update;
      RobotoRegularTextView tvAiUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvAiUpdate == null) {
        break missingId;
      }

      id = R.id.tv_first_sku_price;
      RobotoBoldTextView tvFirstSkuPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstSkuPrice == null) {
        break missingId;
      }

      id = R.id.tv_first_sku_time;
      RobotoBoldTextView tvFirstSkuTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstSkuTime == null) {
        break missingId;
      }

      id = R.id.tv_no_ad;
      RobotoRegularTextView tvNoAd = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAd == null) {
        break missingId;
      }

      id = R.id.tv_second_sku_price;
      RobotoBoldTextView tvSecondSkuPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondSkuPrice == null) {
        break missingId;
      }

      id = R.id.tv_second_sku_time;
      RobotoBoldTextView tvSecondSkuTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondSkuTime == null) {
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

      id = R.id.tv_unlock_template;
      RobotoRegularTextView tvUnlockTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockTemplate == null) {
        break missingId;
      }

      id = R.id.tv_unlocko_limit;
      RobotoRegularTextView tvUnlockoLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockoLimit == null) {
        break missingId;
      }

      id = R.id.tv_vip_already;
      RobotoBoldTextView tvVipAlready = ViewBindings.findChildViewById(rootView, id);
      if (tvVipAlready == null) {
        break missingId;
      }

      id = R.id.tv_vip_channel;
      RobotoRegularTextView tvVipChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipChannel == null) {
        break missingId;
      }

      id = R.id.tv_vip_tilte;
      RobotoRegularTextView tvVipTilte = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTilte == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeed. The cast of rootView happens only here, so a
      // wrong root type is detected after every child was found. Arguments must follow the
      // constructor's parameter order: many share a type, so a swap would still compile.
      return new ActivityVipBinding((NestedScrollView) rootView, appCompatImageView, btnPay,
          clFirst, clPay, clSecond, ivAiUpdate, ivNoAd, ivUnlockChat, ivUnlockTemplate,
          ivVipChannel, binding_toolbar, tvAiUpdate, tvFirstSkuPrice, tvFirstSkuTime, tvNoAd,
          tvSecondSkuPrice, tvSecondSkuTime, tvSubCancel, tvTermsPrivacy, tvTermsUsage,
          tvUnlockTemplate, tvUnlockoLimit, tvVipAlready, tvVipChannel, tvVipTilte);
    }
    // Reached only by a break, with id holding the first view that was not found. The name comes
    // back in the "package:type/entry" form, for example "com.sollevel.chat:id/btn_pay".
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a tree missing only tv_vip_tilte passes the other 24 lookups and then fails
    // with a message ending in id/tv_vip_tilte.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
