/*
 * Binds a CardView item with an image and two text views, using the same field names and resource
 * ids as ItemAiToolsBinding but inflating the item_ai_tools_home_big layout. The two classes are
 * separate types, so one cannot be passed where the other is expected. bind casts the root, then
 * finds each child in turn and throws on the first one that is absent.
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

public final class ItemAiToolsHomeBigBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not a separate child: it is rootView cast to CardView, so getRoot() and this field refer to
   * the same card.
   */
  @NonNull
  public final CardView cvAiToolsItem;

  @NonNull
  public final AppCompatImageView ivTool;

  @NonNull
  public final RobotoRegularTextView tvContent;

  @NonNull
  public final RobotoBoldTextView tvTitle;

  private ItemAiToolsHomeBigBinding(@NonNull CardView rootView, @NonNull CardView cvAiToolsItem,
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
  public static ItemAiToolsHomeBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiToolsHomeBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from ItemAiToolsBinding's inflate; if attachToParent is
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_ai_tools_home_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiToolsHomeBigBinding bind(@NonNull View rootView) {
    CardView cvAiToolsItem = (CardView) rootView;

    int id;
    // Lookups go ivTool, tvContent, tvTitle; id is set before each one, so the exception names the
    // first missing view.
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

      // This cast repeats the earlier one on the same object, which has already succeeded by this
      // point.
      return new ItemAiToolsHomeBigBinding((CardView) rootView, cvAiToolsItem, ivTool, tvContent,
          tvTitle);
    }
    // getResourceName maps the int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
