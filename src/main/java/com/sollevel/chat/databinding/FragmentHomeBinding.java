/*
 * Binds the home layout's three widgets, an arrow image, a LinearLayout row and a RecyclerView, to
 * final fields under a LinearLayout root. inflate builds the tree and then calls bind, which looks
 * up each child by id and throws before construction if one is absent.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollevel.chat.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivHomeChatArrow;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final RecyclerView rvHomeFastAnswer;

  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivHomeChatArrow, @NonNull LinearLayout llChat,
      @NonNull RecyclerView rvHomeFastAnswer) {
    this.rootView = rootView;
    this.ivHomeChatArrow = ivHomeChatArrow;
    this.llChat = llChat;
    this.rvHomeFastAnswer = rvHomeFastAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the call fails at addView, because attaching
    // happens only in the explicit branch below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivHomeChatArrow, llChat, rvHomeFastAnswer; id is set to each one
    // just before it is tried, and that value is what the error message reports.
    missingId: {
      id = R.id.ivHomeChatArrow;
      // The generic result is cast to the declared type, so a view with this id but another class
      // raises ClassCastException instead of returning null.
      AppCompatImageView ivHomeChatArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeChatArrow == null) {
        break missingId;
      }

      id = R.id.llChat;
      LinearLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.rvHomeFastAnswer;
      RecyclerView rvHomeFastAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeFastAnswer == null) {
        break missingId;
      }

      return new FragmentHomeBinding((LinearLayout) rootView, ivHomeChatArrow, llChat,
          rvHomeFastAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
