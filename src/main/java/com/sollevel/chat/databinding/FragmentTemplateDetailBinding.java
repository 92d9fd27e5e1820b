/*
 * Binds the template detail layout's nineteen child views under a LinearLayout root: a make
 * button, five edit fields, a loading image, three LinearLayout rows, an inner NestedScrollView, a
 * RelativeLayout banner and seven text views. The text, edit and button widgets come from the font
 * package rather than the platform. bind resolves each child by id in field declaration order and
 * constructs the instance only after every lookup succeeds, so none of these fields is null on a
 * built object.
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

import font.RobotoBoldTextView;
import font.RobotoRegularButton;
import font.RobotoRegularEditText;
import font.RobotoRegularTextView;

public final class FragmentTemplateDetailBinding implements ViewBinding {
  /**
   * A different object from nsTemplateDetail, which has another class and is found beneath this
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoRegularButton btnMake;

  /**
   * Each of the five edit fields has a bold text view with the same stem, such as etWordLimit and
   * tvWordLimit; both are separate lookups, and neither is derived from the other.
   */
  @NonNull
  public final RobotoRegularEditText etLanguageLimit;

  @NonNull
  public final RobotoRegularEditText etQuestion;

  @NonNull
  public final RobotoRegularEditText etReferLimit;

  @NonNull
  public final RobotoRegularEditText etThemeStyleLimit;

  @NonNull
  public final RobotoRegularEditText etWordLimit;

  @NonNull
  public final ImageView ivReceiveLoading;

  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final NestedScrollView nsTemplateDetail;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final RobotoBoldTextView tvAnswer;

  @NonNull
  public final RobotoBoldTextView tvLanguageLimit;

  /**
   * The only regular-weight text view; the other six tv fields are RobotoBoldTextView.
   */
  @NonNull
  public final RobotoRegularTextView tvNumber;

  @NonNull
  public final RobotoBoldTextView tvQuestion;

  @NonNull
  public final RobotoBoldTextView tvReferLimit;

  @NonNull
  public final RobotoBoldTextView tvThemeStyleLimit;

  @NonNull
  public final RobotoBoldTextView tvWordLimit;

  /**
   * Several parameters share a type: five RobotoRegularEditText, six RobotoBoldTextView, and four
   * LinearLayout including the root. Swapping two of the same type in the call at the end of bind
   * would compile yet bind the wrong widgets, so the argument order there must match this list.
   */
  private FragmentTemplateDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoRegularButton btnMake, @NonNull RobotoRegularEditText etLanguageLimit,
      @NonNull RobotoRegularEditText etQuestion, @NonNull RobotoRegularEditText etReferLimit,
      @NonNull RobotoRegularEditText etThemeStyleLimit, @NonNull RobotoRegularEditText etWordLimit,
      @NonNull ImageView ivReceiveLoading, @NonNull LinearLayout llAnswer,
      @NonNull LinearLayout llClear, @NonNull LinearLayout llCopy,
      @NonNull NestedScrollView nsTemplateDetail, @NonNull RelativeLayout rlBanner,
      @NonNull RobotoBoldTextView tvAnswer, @NonNull RobotoBoldTextView tvLanguageLimit,
      @NonNull RobotoRegularTextView tvNumber, @NonNull RobotoBoldTextView tvQuestion,
      @NonNull RobotoBoldTextView tvReferLimit, @NonNull RobotoBoldTextView tvThemeStyleLimit,
      @NonNull RobotoBoldTextView tvWordLimit) {
    this.rootView = rootView;
    this.btnMake = btnMake;
    this.etLanguageLimit = etLanguageLimit;
    this.etQuestion = etQuestion;
    this.etReferLimit = etReferLimit;
    this.etThemeStyleLimit = etThemeStyleLimit;
    this.etWordLimit = etWordLimit;
    this.ivReceiveLoading = ivReceiveLoading;
    this.llAnswer = llAnswer;
    this.llClear = llClear;
    this.llCopy = llCopy;
    this.nsTemplateDetail = nsTemplateDetail;
    this.rlBanner = rlBanner;
    this.tvAnswer = tvAnswer;
    this.tvLanguageLimit = tvLanguageLimit;
    this.tvNumber = tvNumber;
    this.tvQuestion = tvQuestion;
    this.tvReferLimit = tvReferLimit;
    this.tvThemeStyleLimit = tvThemeStyleLimit;
    this.tvWordLimit = tvWordLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point the parent only supplies layout parameters; if attachToParent is true, the
    // parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_template_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateDetailBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor call straight to the exception,
    // with id left at the view that was not found.
    missingId: {
      // Resource ids here are snake_case, unlike the camelCase field names, so btn_make fills
      // btnMake; the mapping exists only in these paired lines.
      id = R.id.btn_make;
      // Assigning to the declared type casts the found view, so a view with this id but another
      // class throws ClassCastException instead of breaking out.
      RobotoRegularButton btnMake = ViewBindings.findChildViewById(rootView, id);
      if (btnMake == null) {
        break missingId;
      }

      id = R.id.et_language_limit;
      RobotoRegularEditText etLanguageLimit = ViewBindings.findChildViewById(rootView, id);
      if (etLanguageLimit == null) {
        break missingId;
      }

      id = R.id.et_question;
      RobotoRegularEditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.et_refer_limit;
      RobotoRegularEditText etReferLimit = ViewBindings.findChildViewById(rootView, id);
      if (etReferLimit == null) {
        break missingId;
      }

      id = R.id.et_theme_style_limit;
      RobotoRegularEditText etThemeStyleLimit = ViewBindings.findChildViewById(rootView, id);
      if (etThemeStyleLimit == null) {
        break missingId;
      }

      id = R.id.et_word_limit;
      RobotoRegularEditText etWordLimit = ViewBindings.findChildViewById(rootView, id);
      if (etWordLimit == null) {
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

      id = R.id.ns_template_detail;
      NestedScrollView nsTemplateDetail = ViewBindings.findChildViewById(rootView, id);
      if (nsTemplateDetail == null) {
        break missingId;
      }

      // rlBanner's id is camelCase, the one exception to the snake_case ids in this method.
      id = R.id.rlBanner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      RobotoBoldTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_language_limit;
      RobotoBoldTextView tvLanguageLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageLimit == null) {
        break missingId;
      }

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

      id = R.id.tv_refer_limit;
      RobotoBoldTextView tvReferLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvReferLimit == null) {
        break missingId;
      }

      id = R.id.tv_theme_style_limit;
      RobotoBoldTextView tvThemeStyleLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeStyleLimit == null) {
        break missingId;
      }

      id = R.id.tv_word_limit;
      RobotoBoldTextView tvWordLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvWordLimit == null) {
        break missingId;
      }

      // The root is cast only after all nineteen lookups, so a missing child is reported ahead of
      // a wrong root class.
      return new FragmentTemplateDetailBinding((LinearLayout) rootView, btnMake, etLanguageLimit,
          etQuestion, etReferLimit, etThemeStyleLimit, etWordLimit, ivReceiveLoading, llAnswer,
          llClear, llCopy, nsTemplateDetail, rlBanner, tvAnswer, tvLanguageLimit, tvNumber,
          tvQuestion, tvReferLimit, tvThemeStyleLimit, tvWordLimit);
    }
    // With two views absent, for example et_question and tv_word_limit, only et_question is named,
    // since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
