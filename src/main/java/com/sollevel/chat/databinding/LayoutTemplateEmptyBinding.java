/*
 * Binds the layout_template_empty tree, whose LinearLayout root holds a single required text view,
 * tv_auto_poll. inflate builds the tree, and bind looks up that one view, so a binding exists only
 * when it is present.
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

import font.RobotoRegularTextView;

public final class LayoutTemplateEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoRegularTextView tvAutoPoll;

  /**
   * Private, so callers obtain instances through bind, which checks for the view first.
   */
  private LayoutTemplateEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoRegularTextView tvAutoPoll) {
    this.rootView = rootView;
    this.tvAutoPoll = tvAutoPoll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemplateEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemplateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_template_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemplateEmptyBinding bind(@NonNull View rootView) {
    // Holds the id being searched so the code after the labelled block can report it; with one
    // lookup it can only be tv_auto_poll.
    int id;
    missingId: {
      id = R.id.tv_auto_poll;
      RobotoRegularTextView tvAutoPoll = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPoll == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new LayoutTemplateEmptyBinding((LinearLayout) rootView, tvAutoPoll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
