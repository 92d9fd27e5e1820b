/*
 * Wraps the view tree of the layout_home_top layout. The inflate overloads build the tree from the
 * layout resource and hand its root to bind. bind looks up the recommendation RecyclerView and the
 * subtitle text view by id and keeps them in final fields beside the LinearLayout root. A missing
 * view stops binding with an exception naming its id, so a returned binding always holds both
 * views.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollevel.chat.R;

import font.RobotoBoldTextView;

public final class LayoutHomeTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHomeRecommend;

  @NonNull
  public final RobotoBoldTextView subtitleTask;

  private LayoutHomeTopBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHomeRecommend, @NonNull RobotoBoldTextView subtitleTask) {
    this.rootView = rootView;
    this.rvHomeRecommend = rvHomeRecommend;
    this.subtitleTask = subtitleTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the root gets no layout params from a container and is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToParent false so the parent only supplies layout params, and attaching happens
    // below; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_home_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rvHomeRecommend;
      RecyclerView rvHomeRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeRecommend == null) {
        break missingId;
      }

      id = R.id.subtitleTask;
      RobotoBoldTextView subtitleTask = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTask == null) {
        break missingId;
      }

      return new LayoutHomeTopBinding((LinearLayout) rootView, rvHomeRecommend, subtitleTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
