/*
 * Binds one AI tools list item: a CardView holding an image and two text views. The root card is
 * exposed twice, through getRoot and as cvAiToolsItem, and both are the same object. bind casts
 * the root first and then looks up the three children by id, throwing if any one is absent.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollevel.chat.R;

import font.RobotoBoldTextView;
import font.RobotoRegularTextView;

public final class ItemAiToolsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView; it is not looked up by id, so it can never be reported as
   * missing.
   */
  @NonNull
  public final CardView cvAiToolsItem;

  @NonNull
  public final AppCompatImageView ivTool;

  @NonNull
  public final RobotoRegularTextView tvContent;

  @NonNull
  public final RobotoBoldTextView tvTitle;

  private ItemAiToolsBinding(@NonNull CardView rootView, @NonNull CardView cvAiToolsItem,
      @NonNull AppCompatImageView ivTool, @NonNull RobotoRegularTextView tvContent,
      @NonNull RobotoBoldTextView tvTitle) {
    this.rootView = rootView;
    this.cvAiToolsItem = cvAiToolsItem;
    this.ivTool = ivTool;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied separately below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiToolsBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another class fails with ClassCastException
    // before a missing child could be reported.
    CardView cvAiToolsItem = (CardView) rootView;

    int id;
    // The first null among ivTool, tvContent and tvTitle breaks out with id holding its resource
    // id; for example, a missing tvContent is reported as tvContent even if tvTitle is also
    // absent.
    missingId: {
      id = R.id.ivTool;
      AppCompatImageView ivTool = ViewBindings.findChildViewById(rootView, id);
      if (ivTool == null) {
        break missingId;
      }

      id = R.id.tvContent;
      RobotoRegularTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      RobotoBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAiToolsBinding((CardView) rootView, cvAiToolsItem, ivTool, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
