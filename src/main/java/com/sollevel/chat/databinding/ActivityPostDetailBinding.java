/*
 * Binds the activity_post_detail layout. Inflation produces a LinearLayout root, and bind resolves
 * the two text fields, the four LinearLayout containers and the toolbar include; the result
 * exposes them as public final fields. The toolbar is not kept as a plain view but wrapped in its
 * own LayoutToolbarPostDetailBinding, so its inner views are reached through binding.toolbar.
 * Lookups run in a fixed order and stop at the first absent id, which becomes the message of a
 * NullPointerException.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollevel.chat.R;

import font.RobotoRegularEditText;

public final class ActivityPostDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoRegularEditText etContent;

  @NonNull
  public final RobotoRegularEditText etTitle;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llSave;

  /**
   * Nested binding built from the included toolbar view during bind.
   */
  @NonNull
  public final LayoutToolbarPostDetailBinding toolbar;

  private ActivityPostDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoRegularEditText etContent, @NonNull RobotoRegularEditText etTitle,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llCopy, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llSave, @NonNull LayoutToolbarPostDetailBinding toolbar) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.llBottom = llBottom;
    this.llCopy = llCopy;
    this.llDelete = llDelete;
    this.llSave = llSave;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred: passing false here and calling addView afterwards means bind always
    // receives the inflated root itself. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Order matters for the report: if both etContent and llSave are absent, the block exits
      // here and names etContent.
      id = R.id.etContent;
      RobotoRegularEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etTitle;
      RobotoRegularEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llCopy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llSave;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is handed to the nested binding rather than stored
      // directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found, so the nested bind never receives null.
      LayoutToolbarPostDetailBinding binding_toolbar = LayoutToolbarPostDetailBinding.bind(toolbar);

      return new ActivityPostDetailBinding((LinearLayout) rootView, etContent, etTitle, llBottom,
          llCopy, llDelete, llSave, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
