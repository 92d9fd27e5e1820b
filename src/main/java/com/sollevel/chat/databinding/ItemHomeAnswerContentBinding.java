/*
 * Binds item_home_answer_content, whose LinearLayout root is exposed both as the root and as
 * llAnswerContent, together with an arrow image and a content text view. inflate inflates
 * unattached and calls bind. bind finds the two children by id and throws, naming the first one
 * missing.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollevel.chat.R;

import font.RobotoRegularTextView;

public final class ItemHomeAnswerContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnsewerArrow;

  /**
   * Same object as rootView; bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout llAnswerContent;

  @NonNull
  public final RobotoRegularTextView tvAnswerContent;

  private ItemHomeAnswerContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAnsewerArrow, @NonNull LinearLayout llAnswerContent,
      @NonNull RobotoRegularTextView tvAnswerContent) {
    this.rootView = rootView;
    this.ivAnsewerArrow = ivAnsewerArrow;
    this.llAnswerContent = llAnswerContent;
    this.tvAnswerContent = tvAnswerContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAnswerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAnswerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's root, which bind needs as its LinearLayout.
    View root = inflater.inflate(R.layout.item_home_answer_content, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAnswerContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivAnsewerArrow;
      ImageView ivAnsewerArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAnsewerArrow == null) {
        break missingId;
      }

      // This step never fails and leaves id unchanged; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout llAnswerContent = (LinearLayout) rootView;

      // If the arrow was found but this view is missing, the error names tvAnswerContent.
      id = R.id.tvAnswerContent;
      RobotoRegularTextView tvAnswerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerContent == null) {
        break missingId;
      }

      return new ItemHomeAnswerContentBinding((LinearLayout) rootView, ivAnsewerArrow,
          llAnswerContent, tvAnswerContent);
    }
    // Only reachable through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
