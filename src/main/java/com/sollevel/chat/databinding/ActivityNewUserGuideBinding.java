/*
 * Maps the activity_new_user_guide layout onto typed fields: guide title, content, image and next
 * button, a pay button, two price and time label pairs, three ConstraintLayouts, a skip label and
 * tv_vip_already. inflate hands the new root to bind, which checks fifteen ids in a fixed order
 * and constructs the binding only if every one resolves. Otherwise it raises a
 * NullPointerException carrying the first absent id's resource name. The root must be a
 * LinearLayout.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollevel.chat.R;

import font.RobotoBoldButton;
import font.RobotoBoldTextView;
import font.RobotoRegularTextView;

public final class ActivityNewUserGuideBinding implements ViewBinding {
    /**
     * The layout root handed to bind, exposed through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Shares its id name btnGuideNext with the B variant of this guide layout, so code switching
     * between the two bindings can use the same field name.
     */
    @NonNull
    public final RobotoBoldButton btnGuideNext;

    @NonNull
    public final RobotoBoldButton btnPay;

    @NonNull
    public final ConstraintLayout clFirst;

    @NonNull
    public final ConstraintLayout clPay;

    @NonNull
    public final ConstraintLayout clSecond;

    @NonNull
    public final ImageView ivGuideImg;

    @NonNull
    public final LinearLayout llGuide;

    /**
     * Price and time labels come in a first and a second pair, each looked up separately, just
     * like the cl_first and cl_second containers.
     */
    @NonNull
    public final RobotoBoldTextView tvFirstSkuPrice;

    @NonNull
    public final RobotoBoldTextView tvFirstSkuTime;

    @NonNull
    public final RobotoRegularTextView tvGuideContent;

    @NonNull
    public final RobotoBoldTextView tvGuideTitle;

    @NonNull
    public final RobotoBoldTextView tvSecondSkuPrice;

    @NonNull
    public final RobotoBoldTextView tvSecondSkuTime;

    @NonNull
    public final RobotoRegularTextView tvSkip;

    @NonNull
    public final RobotoBoldTextView tvVipAlready;

    /**
     * Private, with all sixteen arguments non-null; bind is the only caller.
     */
    private ActivityNewUserGuideBinding(@NonNull LinearLayout rootView,
            @NonNull RobotoBoldButton btnGuideNext, @NonNull RobotoBoldButton btnPay,
            @NonNull ConstraintLayout clFirst, @NonNull ConstraintLayout clPay,
            @NonNull ConstraintLayout clSecond, @NonNull ImageView ivGuideImg,
            @NonNull LinearLayout llGuide, @NonNull RobotoBoldTextView tvFirstSkuPrice,
            @NonNull RobotoBoldTextView tvFirstSkuTime,
            @NonNull RobotoRegularTextView tvGuideContent,
            @NonNull RobotoBoldTextView tvGuideTitle,
            @NonNull RobotoBoldTextView tvSecondSkuPrice,
            @NonNull RobotoBoldTextView tvSecondSkuTime, @NonNull RobotoRegularTextView tvSkip,
            @NonNull RobotoBoldTextView tvVipAlready) {
        this.rootView = rootView;
        this.btnGuideNext = btnGuideNext;
        this.btnPay = btnPay;
        this.clFirst = clFirst;
        this.clPay = clPay;
        this.clSecond = clSecond;
        this.ivGuideImg = ivGuideImg;
        this.llGuide = llGuide;
        this.tvFirstSkuPrice = tvFirstSkuPrice;
        this.tvFirstSkuTime = tvFirstSkuTime;
        this.tvGuideContent = tvGuideContent;
        this.tvGuideTitle = tvGuideTitle;
        this.tvSecondSkuPrice = tvSecondSkuPrice;
        this.tvSecondSkuTime = tvSecondSkuTime;
        this.tvSkip = tvSkip;
        this.tvVipAlready = tvVipAlready;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewUserGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, which keeps root as the layout's top view for bind. When
        // attachToParent is true the root is added manually, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_new_user_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewUserGuideBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // The order below fixes which missing view gets reported. A layout lacking both btn_pay
        // and tv_skip stops at btn_pay, the second check, and tv_skip is never looked up.
        missingId: {
            id = R.id.btnGuideNext;
            RobotoBoldButton btnGuideNext = ViewBindings.findChildViewById(rootView, id);
            if (btnGuideNext == null) {
                break missingId;
            }

            id = R.id.btn_pay;
            RobotoBoldButton btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            // The three ConstraintLayout fields are required like the others, so a layout without
            // cl_pay fails binding just as a missing label would.
            id = R.id.cl_first;
            ConstraintLayout clFirst = ViewBindings.findChildViewById(rootView, id);
            if (clFirst == null) {
                break missingId;
            }

            id = R.id.cl_pay;
            ConstraintLayout clPay = ViewBindings.findChildViewById(rootView, id);
            if (clPay == null) {
                break missingId;
            }

            id = R.id.cl_second;
            ConstraintLayout clSecond = ViewBindings.findChildViewById(rootView, id);
            if (clSecond == null) {
                break missingId;
            }

            id = R.id.ivGuideImg;
            ImageView ivGuideImg = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideImg == null) {
                break missingId;
            }

            id = R.id.llGuide;
            LinearLayout llGuide = ViewBindings.findChildViewById(rootView, id);
            if (llGuide == null) {
                break missingId;
            }

            id = R.id.tv_first_sku_price;
            RobotoBoldTextView tvFirstSkuPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstSkuPrice == null) {
                break missingId;
            }

            id = R.id.tv_first_sku_time;
            RobotoBoldTextView tvFirstSkuTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstSkuTime == null) {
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

            id = R.id.tv_second_sku_price;
            RobotoBoldTextView tvSecondSkuPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondSkuPrice == null) {
                break missingId;
            }

            id = R.id.tv_second_sku_time;
            RobotoBoldTextView tvSecondSkuTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondSkuTime == null) {
                break missingId;
            }

            id = R.id.tv_skip;
            RobotoRegularTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            // This is the last check, and passing it means all fifteen views were found.
            id = R.id.tv_vip_already;
            RobotoBoldTextView tvVipAlready = ViewBindings.findChildViewById(rootView, id);
            if (tvVipAlready == null) {
                break missingId;
            }

            // The cast needs the layout root to be a LinearLayout; anything else throws
            // ClassCastException after all lookups succeed.
            return new ActivityNewUserGuideBinding((LinearLayout) rootView, btnGuideNext, btnPay,
                    clFirst, clPay, clSecond, ivGuideImg, llGuide, tvFirstSkuPrice, tvFirstSkuTime,
                    tvGuideContent, tvGuideTitle, tvSecondSkuPrice, tvSecondSkuTime, tvSkip,
                    tvVipAlready);
        }
        // id names the lookup that broke out, and getResourceName expands it to the
        // package:type/name form, for example ending in id/tv_skip, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is raised rather than returning null, so callers never receive a
        // partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
