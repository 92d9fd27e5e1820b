/*
 * Holds a NestedScrollView root and seven children looked up below it: a cover image, four
 * LinearLayout rows, a DslTabLayout and a ViewPager. Both inflate overloads end in bind, which
 * resolves the children one at a time and builds the instance only after all seven are found.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.sollevel.chat.R;

public final class FragmentTemplateBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llFacebook;

  @NonNull
  public final LinearLayout llIns;

  @NonNull
  public final LinearLayout llTikTok;

  @NonNull
  public final LinearLayout llX;

  @NonNull
  public final DslTabLayout tabLayout;

  /**
   * This is the androidx.viewpager ViewPager, not the ViewPager2 used by the chat host binding, so
   * its adapter and listener APIs differ.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentTemplateBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivCover,
      @NonNull LinearLayout llFacebook, @NonNull LinearLayout llIns, @NonNull LinearLayout llTikTok,
      @NonNull LinearLayout llX, @NonNull DslTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llFacebook = llFacebook;
    this.llIns = llIns;
    this.llTikTok = llTikTok;
    this.llX = llX;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateBinding bind(@NonNull View rootView) {
    int id;
    // If several children are missing, only the first in this order is reported, because the block
    // exits at the first null.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.llFacebook;
      LinearLayout llFacebook = ViewBindings.findChildViewById(rootView, id);
      if (llFacebook == null) {
        break missingId;
      }

      id = R.id.llIns;
      LinearLayout llIns = ViewBindings.findChildViewById(rootView, id);
      if (llIns == null) {
        break missingId;
      }

      id = R.id.llTikTok;
      LinearLayout llTikTok = ViewBindings.findChildViewById(rootView, id);
      if (llTikTok == null) {
        break missingId;
      }

      id = R.id.llX;
      LinearLayout llX = ViewBindings.findChildViewById(rootView, id);
      if (llX == null) {
        break missingId;
      }

      // The resource id is tab_layout while the field is tabLayout; the lookup follows the id, so
      // if the id is renamed in the layout it must be renamed here too.
      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a wrong root
      // type.
      return new FragmentTemplateBinding((NestedScrollView) rootView, ivCover, llFacebook, llIns,
          llTikTok, llX, tabLayout, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
