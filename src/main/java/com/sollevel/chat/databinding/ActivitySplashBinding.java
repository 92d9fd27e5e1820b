/*
 * Binds the activity_splash layout, whose root is held as a ConstraintLayout, to seven typed child
 * views: four image views, a progress bar and two text views of the custom bold type. bind
 * resolves them in declaration order. It either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find. inflate only creates the tree before
 * delegating to bind.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollevel.chat.R;

import font.RobotoBoldTextView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bygpt;

  @NonNull
  public final AppCompatImageView gpt;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final ProgressBar pbSplash;

  @NonNull
  public final AppCompatImageView rate;

  @NonNull
  public final RobotoBoldTextView robotoBoldTextView;

  @NonNull
  public final RobotoBoldTextView tvBottom;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bygpt, @NonNull AppCompatImageView gpt,
      @NonNull AppCompatImageView logo, @NonNull ProgressBar pbSplash,
      @NonNull AppCompatImageView rate, @NonNull RobotoBoldTextView robotoBoldTextView,
      @NonNull RobotoBoldTextView tvBottom) {
    this.rootView = rootView;
    this.bygpt = bygpt;
    this.gpt = gpt;
    this.logo = logo;
    this.pbSplash = pbSplash;
    this.rate = rate;
    this.robotoBoldTextView = robotoBoldTextView;
    this.tvBottom = tvBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root returned is the inflated layout
    // root rather than the parent. The parent is used only for layout parameters and, when
    // attachToParent is true, for the addView below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.bygpt;
      // findChildViewById searches the root's descendants and returns null rather than throwing,
      // which is what makes the break-out checks possible.
      AppCompatImageView bygpt = ViewBindings.findChildViewById(rootView, id);
      if (bygpt == null) {
        break missingId;
      }

      id = R.id.gpt;
      AppCompatImageView gpt = ViewBindings.findChildViewById(rootView, id);
      if (gpt == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.pbSplash;
      ProgressBar pbSplash = ViewBindings.findChildViewById(rootView, id);
      if (pbSplash == null) {
        break missingId;
      }

      id = R.id.rate;
      AppCompatImageView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.robotoBoldTextView;
      RobotoBoldTextView robotoBoldTextView = ViewBindings.findChildViewById(rootView, id);
      if (robotoBoldTextView == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      RobotoBoldTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. If the layout root were of another type, this
      // throws ClassCastException even though every child was found.
      return new ActivitySplashBinding((ConstraintLayout) rootView, bygpt, gpt, logo, pbSplash,
          rate, robotoBoldTextView, tvBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
