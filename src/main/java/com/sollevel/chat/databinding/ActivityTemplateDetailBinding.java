/*
 * Binds the activity_template_detail layout. Two buttons, two edit fields, a loading image, four
 * LinearLayout containers, a NestedScrollView, a RelativeLayout, a tag group, the included toolbar
 * and two text views become public final fields next to the LinearLayout root. inflate creates the
 * view tree and always hands it to bind, which looks up the children one by one in declaration
 * order. The toolbar is turned into its own LayoutToolbarTemplateDetailBinding rather than stored
 * as a view. Any absent id ends the lookup and is reported by resource name in a
 * NullPointerException, so a binding exists only when every view is present.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollevel.chat.R;
import com.jacksen.taggroup.SuperTagGroup;

import font.RobotoBoldTextView;
import font.RobotoRegularButton;
import font.RobotoRegularEditText;
import font.RobotoRegularTextView;

public final class ActivityTemplateDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoRegularButton btnMake;

  @NonNull
  public final RobotoRegularButton btnRemake;

  @NonNull
  public final RobotoRegularEditText etAnswer;

  @NonNull
  public final RobotoRegularEditText etQuestion;

  @NonNull
  public final ImageView ivReceiveLoading;

  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llTone;

  @NonNull
  public final NestedScrollView nsTemplateDetail;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final SuperTagGroup tagGroup;

  /**
   * Nested binding for the included toolbar; its views are reached through this field rather than
   * through fields of this class.
   */
  @NonNull
  public final LayoutToolbarTemplateDetailBinding toolbar;

  @NonNull
  public final RobotoRegularTextView tvNumber;

  @NonNull
  public final RobotoBoldTextView tvQuestion;

  /**
   * Four LinearLayout parameters, and two each of the custom button and edit types, sit side by
   * side. A swapped argument in bind would compile and silently bind the wrong view, so keep both
   * lists in the same order.
   */
  private ActivityTemplateDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoRegularButton btnMake, @NonNull RobotoRegularButton btnRemake,
      @NonNull RobotoRegularEditText etAnswer, @NonNull RobotoRegularEditText etQuestion,
      @NonNull ImageView ivReceiveLoading, @NonNull LinearLayout llAnswer,
      @NonNull LinearLayout llClear, @NonNull LinearLayout llCopy, @NonNull LinearLayout llTone,
      @NonNull NestedScrollView nsTemplateDetail, @NonNull RelativeLayout rlBanner,
      @NonNull SuperTagGroup tagGroup, @NonNull LayoutToolbarTemplateDetailBinding toolbar,
      @NonNull RobotoRegularTextView tvNumber, @NonNull RobotoBoldTextView tvQuestion) {
    this.rootView = rootView;
    this.btnMake = btnMake;
    this.btnRemake = btnRemake;
    this.etAnswer = etAnswer;
    this.etQuestion = etQuestion;
    this.ivReceiveLoading = ivReceiveLoading;
    this.llAnswer = llAnswer;
    this.llClear = llClear;
    this.llCopy = llCopy;
    this.llTone = llTone;
    this.nsTemplateDetail = nsTemplateDetail;
    this.rlBanner = rlBanner;
    this.tagGroup = tagGroup;
    this.toolbar = toolbar;
    this.tvNumber = tvNumber;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only shapes layout parameters. addView below
    // attaches on request and fails if parent is null.
    View root = inflater.inflate(R.layout.activity_template_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups follow field order, so when several views are missing, the first in this sequence
      // is the one reported (btn_make before btn_remake, and so on).
      id = R.id.btn_make;
      RobotoRegularButton btnMake = ViewBindings.findChildViewById(rootView, id);
      if (btnMake == null) {
        break missingId;
      }

      id = R.id.btn_remake;
      RobotoRegularButton btnRemake = ViewBindings.findChildViewById(rootView, id);
      if (btnRemake == null) {
        break missingId;
      }

      id = R.id.etAnswer;
      RobotoRegularEditText etAnswer = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.et_question;
      RobotoRegularEditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.iv_receive_loading;
      ImageView ivReceiveLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveLoading == null) {
        break missingId;
      }

      id = R.id.ll_answer;
      LinearLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.llTone;
      LinearLayout llTone = ViewBindings.findChildViewById(rootView, id);
      if (llTone == null) {
        break missingId;
      }

      id = R.id.ns_template_detail;
      NestedScrollView nsTemplateDetail = ViewBindings.findChildViewById(rootView, id);
      if (nsTemplateDetail == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.tag_group;
      SuperTagGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Taken as a plain View, then passed to the nested binding's bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before tv_number and tv_question are looked up, so anything the nested bind throws
      // surfaces ahead of a missing-view report for those two.
      LayoutToolbarTemplateDetailBinding binding_toolbar = LayoutToolbarTemplateDetailBinding.bind(toolbar);

      id = R.id.tv_number;
      RobotoRegularTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_question;
      RobotoBoldTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Every local is non-null at this point. The cast assumes a LinearLayout root and throws
      // ClassCastException otherwise.
      return new ActivityTemplateDetailBinding((LinearLayout) rootView, btnMake, btnRemake,
          etAnswer, etQuestion, ivReceiveLoading, llAnswer, llClear, llCopy, llTone,
          nsTemplateDetail, rlBanner, tagGroup, binding_toolbar, tvNumber, tvQuestion);
    }
    // For example, if only tv_question is missing, every earlier lookup succeeds, id ends as
    // R.id.tv_question, and the message ends with id/tv_question.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
