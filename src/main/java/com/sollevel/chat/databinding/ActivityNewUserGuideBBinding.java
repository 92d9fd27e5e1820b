/*
 * Binds the activity_new_user_guide_b layout, whose root is a FrameLayout, to typed fields for a
 * next button, a container, a Lottie animation view, title and content text and a skip label.
 * inflate hands the new root to bind, which requires all six ids and throws a NullPointerException
 * naming the first one not found.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sollevel.chat.R;

import font.RobotoBoldButton;
import font.RobotoBoldTextView;
import font.RobotoRegularTextView;

public final class ActivityNewUserGuideBBinding implements ViewBinding {
    /**
     * getRoot returns this FrameLayout, matching the cast made in bind.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RobotoBoldButton btnGuideNext;

    @NonNull
    public final LinearLayout llGuide;

    /**
     * This view comes from the Lottie library; the binding only finds it and leaves animation
     * setup to callers.
     */
    @NonNull
    public final LottieAnimationView lottieAnim;

    @NonNull
    public final RobotoRegularTextView tvGuideContent;

    @NonNull
    public final RobotoBoldTextView tvGuideTitle;

    @NonNull
    public final RobotoRegularTextView tvSkip;

    /**
     * Reached only from bind, once every view is known to exist.
     */
    private ActivityNewUserGuideBBinding(@NonNull FrameLayout rootView,
            @NonNull RobotoBoldButton btnGuideNext, @NonNull LinearLayout llGuide,
            @NonNull LottieAnimationView lottieAnim, @NonNull RobotoRegularTextView tvGuideContent,
            @NonNull RobotoBoldTextView tvGuideTitle, @NonNull RobotoRegularTextView tvSkip) {
        this.rootView = rootView;
        this.btnGuideNext = btnGuideNext;
        this.llGuide = llGuide;
        this.lottieAnim = lottieAnim;
        this.tvGuideContent = tvGuideContent;
        this.tvGuideTitle = tvGuideTitle;
        this.tvSkip = tvSkip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewUserGuideBBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewUserGuideBBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachment off and adding the root afterwards means bind receives the
        // layout root itself. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_new_user_guide_b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewUserGuideBBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Six lookups run in order, and the first null breaks out of this block with id still
        // naming the missing view. For example, a layout lacking only lottie_anim stops at the
        // third check.
        missingId: {
            id = R.id.btnGuideNext;
            RobotoBoldButton btnGuideNext = ViewBindings.findChildViewById(rootView, id);
            if (btnGuideNext == null) {
                break missingId;
            }

            id = R.id.llGuide;
            LinearLayout llGuide = ViewBindings.findChildViewById(rootView, id);
            if (llGuide == null) {
                break missingId;
            }

            id = R.id.lottie_anim;
            LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnim == null) {
                break missingId;
            }

            id = R.id.tvGuideContent;
            RobotoRegularTextView tvGuideContent = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideContent == null) {
                break missingId;
            }

            id = R.id.tvGuideTitle;
            RobotoBoldTextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideTitle == null) {
                break missingId;
            }

            id = R.id.tv_skip;
            RobotoRegularTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            // Only a FrameLayout root gets past this cast.
            return new ActivityNewUserGuideBBinding((FrameLayout) rootView, btnGuideNext, llGuide,
                    lottieAnim, tvGuideContent, tvGuideTitle, tvSkip);
        }
        // Turns the failed id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
