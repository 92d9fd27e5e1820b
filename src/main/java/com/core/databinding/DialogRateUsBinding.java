package com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.R;

import font.RobotoBoldTextView;
import font.RobotoRegularTextView;

/**
 * Binding for dialog_rate_us. Each of the five rating rows has a container (llRate1-5), an icon
 * (rate1-5) and a label (rateText1-5). All of them are looked up eagerly, so a layout that drops
 * one fails at bind time instead of on first use.
 */
public final class DialogRateUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout llRate1;

  @NonNull
  public final LinearLayout llRate2;

  @NonNull
  public final LinearLayout llRate3;

  @NonNull
  public final LinearLayout llRate4;

  @NonNull
  public final LinearLayout llRate5;

  @NonNull
  public final LinearLayout llrates;

  @NonNull
  public final RelativeLayout lnDialogReteUs;

  @NonNull
  public final ImageView rate1;

  @NonNull
  public final ImageView rate2;

  @NonNull
  public final ImageView rate3;

  @NonNull
  public final ImageView rate4;

  @NonNull
  public final ImageView rate5;

  @NonNull
  public final RobotoRegularTextView rateText1;

  @NonNull
  public final RobotoRegularTextView rateText2;

  @NonNull
  public final RobotoRegularTextView rateText3;

  @NonNull
  public final RobotoRegularTextView rateText4;

  @NonNull
  public final RobotoBoldTextView rateText5;

  @NonNull
  public final RobotoBoldTextView tvConfirm;

  @NonNull
  public final RobotoRegularTextView tvContent;

  @NonNull
  public final RobotoBoldTextView tvTitle;

  /**
   * Private: only bind calls this, after checking every view, so the public fields are never null.
   */
  private DialogRateUsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout llRate1, @NonNull LinearLayout llRate2, @NonNull LinearLayout llRate3,
      @NonNull LinearLayout llRate4, @NonNull LinearLayout llRate5, @NonNull LinearLayout llrates,
      @NonNull RelativeLayout lnDialogReteUs, @NonNull ImageView rate1, @NonNull ImageView rate2,
      @NonNull ImageView rate3, @NonNull ImageView rate4, @NonNull ImageView rate5,
      @NonNull RobotoRegularTextView rateText1, @NonNull RobotoRegularTextView rateText2,
      @NonNull RobotoRegularTextView rateText3, @NonNull RobotoRegularTextView rateText4,
      @NonNull RobotoBoldTextView rateText5, @NonNull RobotoBoldTextView tvConfirm,
      @NonNull RobotoRegularTextView tvContent, @NonNull RobotoBoldTextView tvTitle) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.llRate1 = llRate1;
    this.llRate2 = llRate2;
    this.llRate3 = llRate3;
    this.llRate4 = llRate4;
    this.llRate5 = llRate5;
    this.llrates = llrates;
    this.lnDialogReteUs = lnDialogReteUs;
    this.rate1 = rate1;
    this.rate2 = rate2;
    this.rate3 = rate3;
    this.rate4 = rate4;
    this.rate5 = rate5;
    this.rateText1 = rateText1;
    this.rateText2 = rateText2;
    this.rateText3 = rateText3;
    this.rateText4 = rateText4;
    this.rateText5 = rateText5;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent, when given, only supplies layout params to the inflater. attachToParent true with a
   * null parent throws at addView.
   */
  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing view. Only that one ID is named in
   * the exception, even if several are absent.
   */
  @NonNull
  public static DialogRateUsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id = R.id.layout_bottom);
      if (layoutBottom == null) {
        break missingId;
      }

      LinearLayout llRate1 = ViewBindings.findChildViewById(rootView, id = R.id.llRate1);
      if (llRate1 == null) {
        break missingId;
      }

      LinearLayout llRate2 = ViewBindings.findChildViewById(rootView, id = R.id.llRate2);
      if (llRate2 == null) {
        break missingId;
      }

      LinearLayout llRate3 = ViewBindings.findChildViewById(rootView, id = R.id.llRate3);
      if (llRate3 == null) {
        break missingId;
      }

      LinearLayout llRate4 = ViewBindings.findChildViewById(rootView, id = R.id.llRate4);
      if (llRate4 == null) {
        break missingId;
      }

      LinearLayout llRate5 = ViewBindings.findChildViewById(rootView, id = R.id.llRate5);
      if (llRate5 == null) {
        break missingId;
      }

      LinearLayout llrates = ViewBindings.findChildViewById(rootView, id = R.id.llrates);
      if (llrates == null) {
        break missingId;
      }

      // layout_bottom and ln_dialog_rete_us are also bound by DialogVipRetainBinding. R.id values
      // are shared across layouts, and each lookup searches only below the given root, so the two
      // do not clash.
      RelativeLayout lnDialogReteUs = ViewBindings.findChildViewById(rootView, id = R.id.ln_dialog_rete_us);
      if (lnDialogReteUs == null) {
        break missingId;
      }

      ImageView rate1 = ViewBindings.findChildViewById(rootView, id = R.id.rate1);
      if (rate1 == null) {
        break missingId;
      }

      ImageView rate2 = ViewBindings.findChildViewById(rootView, id = R.id.rate2);
      if (rate2 == null) {
        break missingId;
      }

      ImageView rate3 = ViewBindings.findChildViewById(rootView, id = R.id.rate3);
      if (rate3 == null) {
        break missingId;
      }

      ImageView rate4 = ViewBindings.findChildViewById(rootView, id = R.id.rate4);
      if (rate4 == null) {
        break missingId;
      }

      ImageView rate5 = ViewBindings.findChildViewById(rootView, id = R.id.rate5);
      if (rate5 == null) {
        break missingId;
      }

      RobotoRegularTextView rateText1 = ViewBindings.findChildViewById(rootView, id = R.id.rateText1);
      if (rateText1 == null) {
        break missingId;
      }

      RobotoRegularTextView rateText2 = ViewBindings.findChildViewById(rootView, id = R.id.rateText2);
      if (rateText2 == null) {
        break missingId;
      }

      RobotoRegularTextView rateText3 = ViewBindings.findChildViewById(rootView, id = R.id.rateText3);
      if (rateText3 == null) {
        break missingId;
      }

      RobotoRegularTextView rateText4 = ViewBindings.findChildViewById(rootView, id = R.id.rateText4);
      if (rateText4 == null) {
        break missingId;
      }

      // rateText5 is a RobotoBoldTextView, unlike rateText1-4. The declared type here must match
      // the layout, or the assignment throws ClassCastException.
      RobotoBoldTextView rateText5 = ViewBindings.findChildViewById(rootView, id = R.id.rateText5);
      if (rateText5 == null) {
        break missingId;
      }

      RobotoBoldTextView tvConfirm = ViewBindings.findChildViewById(rootView, id = R.id.tvConfirm);
      if (tvConfirm == null) {
        break missingId;
      }

      RobotoRegularTextView tvContent = ViewBindings.findChildViewById(rootView, id = R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      RobotoBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id = R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogRateUsBinding((LinearLayout) rootView, layoutBottom, llRate1, llRate2,
          llRate3, llRate4, llRate5, llrates, lnDialogReteUs, rate1, rate2, rate3, rate4, rate5,
          rateText1, rateText2, rateText3, rateText4, rateText5, tvConfirm, tvContent, tvTitle);
    }
    // Reached only via break. getResourceName turns the numeric id into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
