/*
 * Binds the layout_toolbar tree, a ConstraintLayout toolbar with a back button and icon, credit
 * and VIP areas, a number label, a pro-version label and a title. inflate builds the tree from the
 * resource, and bind resolves seven children by id in a fixed order. bind then builds a binding
 * whose fields all point into that tree. The toolbar field is not looked up but is the root
 * itself, so toolbar and getRoot() return the same object. A missing child ends binding with a
 * NullPointerException carrying its resource name.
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

public final class LayoutToolbarBinding implements ViewBinding {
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
   * Same instance as rootView; bind assigns it from the cast root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final RobotoRegularTextView tvLeftNumber;

  @NonNull
  public final RobotoRegularTextView tvProVersion;

  @NonNull
  public final RobotoBoldTextView tvToolbarTitle;

  private LayoutToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llCredit, @NonNull LinearLayout llVip,
      @NonNull ConstraintLayout toolbar, @NonNull RobotoRegularTextView tvLeftNumber,
      @NonNull RobotoRegularTextView tvProVersion, @NonNull RobotoBoldTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llCredit = llCredit;
    this.llVip = llVip;
    this.toolbar = toolbar;
    this.tvLeftNumber = tvLeftNumber;
    this.tvProVersion = tvProVersion;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The view is attached below when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks go iv_back, ll_back, ll_credit, ll_vip, tv_left_number, tv_pro_version, then
    // tv_toolbar_title. If both ll_vip and tv_pro_version are absent, the message names ll_vip.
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

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      // The root is taken directly because ViewBindings.findChildViewById searches the root's
      // children and their descendants, not the root itself. The cast throws ClassCastException
      // for a root of another type.
      ConstraintLayout toolbar = (ConstraintLayout) rootView;

      id = R.id.tv_left_number;
      RobotoRegularTextView tvLeftNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftNumber == null) {
        break missingId;
      }

      id = R.id.tv_pro_version;
      RobotoRegularTextView tvProVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvProVersion == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      RobotoBoldTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new LayoutToolbarBinding((ConstraintLayout) rootView, ivBack, llBack, llCredit, llVip,
          toolbar, tvLeftNumber, tvProVersion, tvToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
