/*
 * Keeps direct references to the chat host layout's widgets: two radio buttons, their radio group
 * and a ViewPager2 pager, all under a LinearLayout root. Both inflate overloads build the view
 * tree and end in bind, and bind can also be called on a tree that already exists. bind finds
 * every child before constructing, so a finished instance never holds a null widget.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sollevel.chat.R;

public final class FragmentChatHostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioChatImage;

  @NonNull
  public final RadioButton radioChatText;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so every instance comes out of bind after all four lookups have succeeded.
   */
  private FragmentChatHostBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioChatImage, @NonNull RadioButton radioChatText,
      @NonNull RadioGroup radioGroup, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.radioChatImage = radioChatImage;
    this.radioChatText = radioChatText;
    this.radioGroup = radioGroup;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can take layout parameters from it, with attach
    // set to false; adding to the parent happens in the next step, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatHostBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its id before the lookup, so a break leaves id naming the first absent
    // view in this order; for example, with both radioChatText and viewPager missing, the message
    // names radioChatText.
    missingId: {
      id = R.id.radioChatImage;
      RadioButton radioChatImage = ViewBindings.findChildViewById(rootView, id);
      if (radioChatImage == null) {
        break missingId;
      }

      id = R.id.radioChatText;
      RadioButton radioChatText = ViewBindings.findChildViewById(rootView, id);
      if (radioChatText == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentChatHostBinding((LinearLayout) rootView, radioChatImage, radioChatText,
          radioGroup, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
