/*
 * Binds the layout_pic_edit tree, a ConstraintLayout holding a process button, a loading overlay
 * with a progress bar, a DragScaleView over the content image, a close icon, an action row and a
 * title bar. inflate creates the tree from the layout resource, and bind resolves each of the
 * eight child views by id in a fixed order. It then returns a binding whose public final fields
 * point at those views. No view is optional: the first id not found ends binding with a
 * NullPointerException.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollevel.chat.R;
import com.sollevel.chat.activity.ocr.DragScaleView;

/**
 * Instances exist only through bind, since the constructor is private, so every field is non-null
 * once a binding is returned.
 */
public final class LayoutPicEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnProcess;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ProgressBar commonProgressbar;

  @NonNull
  public final DragScaleView dsvRect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final ConstraintLayout llTitlebar;

  private LayoutPicEditBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnProcess,
      @NonNull ConstraintLayout clLoading, @NonNull ProgressBar commonProgressbar,
      @NonNull DragScaleView dsvRect, @NonNull ImageView ivClose, @NonNull ImageView ivContent,
      @NonNull LinearLayout llAction, @NonNull ConstraintLayout llTitlebar) {
    this.rootView = rootView;
    this.btnProcess = btnProcess;
    this.clLoading = clLoading;
    this.commonProgressbar = commonProgressbar;
    this.dsvRect = dsvRect;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.llAction = llAction;
    this.llTitlebar = llTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPicEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPicEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so layout params are generated from it
    // without adding the view. The manual addView below does the attaching, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_pic_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPicEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order of the fields, btn_process first, so when several views are missing
    // the message names the earliest one in this sequence.
    missingId: {
      id = R.id.btn_process;
      Button btnProcess = ViewBindings.findChildViewById(rootView, id);
      if (btnProcess == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.common_progressbar;
      ProgressBar commonProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (commonProgressbar == null) {
        break missingId;
      }

      id = R.id.dsv_rect;
      DragScaleView dsvRect = ViewBindings.findChildViewById(rootView, id);
      if (dsvRect == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_titlebar;
      ConstraintLayout llTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (llTitlebar == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the view passed to bind
      // has another type.
      return new LayoutPicEditBinding((ConstraintLayout) rootView, btnProcess, clLoading,
          commonProgressbar, dsvRect, ivClose, ivContent, llAction, llTitlebar);
    }
    // id still holds the value set just before the failed lookup; it is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
