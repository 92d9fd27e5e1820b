/*
 * Gives the activity_main layout typed handles to its two buttons, a credit area, a banner, a
 * credit label and a nested toolbar binding. inflate always leads to bind, which checks six ids in
 * order and creates the instance only when all are found. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollevel.chat.R;

import font.RobotoBoldButton;
import font.RobotoBoldTextView;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RobotoBoldButton btnChatWithAi;

    @NonNull
    public final RobotoBoldButton btnChatWithAiByTemplate;

    @NonNull
    public final FrameLayout flCredit;

    @NonNull
    public final RelativeLayout rlBanner;

    @NonNull
    public final LayoutToolbarBinding toolbar;

    @NonNull
    public final RobotoBoldTextView tvCredit;

    /**
     * Only bind calls this, after every lookup has returned a view, so no field is ever null.
     */
    private ActivityMainBinding(@NonNull LinearLayout rootView,
            @NonNull RobotoBoldButton btnChatWithAi,
            @NonNull RobotoBoldButton btnChatWithAiByTemplate, @NonNull FrameLayout flCredit,
            @NonNull RelativeLayout rlBanner, @NonNull LayoutToolbarBinding toolbar,
            @NonNull RobotoBoldTextView tvCredit) {
        this.rootView = rootView;
        this.btnChatWithAi = btnChatWithAi;
        this.btnChatWithAiByTemplate = btnChatWithAiByTemplate;
        this.flCredit = flCredit;
        this.rlBanner = rlBanner;
        this.toolbar = toolbar;
        this.tvCredit = tvCredit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the caller to decide where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater, which keeps the return value as the layout
        // root. Attachment happens on the next line instead and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Lookup order decides the reported id. If both fl_credit and tv_credit are absent, id is
        // left at fl_credit when the break fires, so that name appears in the message.
        missingId: {
            id = R.id.btn_chat_with_ai;
            RobotoBoldButton btnChatWithAi = ViewBindings.findChildViewById(rootView, id);
            if (btnChatWithAi == null) {
                break missingId;
            }

            id = R.id.btn_chat_with_ai_by_template;
            RobotoBoldButton btnChatWithAiByTemplate = ViewBindings.findChildViewById(rootView, id);
            if (btnChatWithAiByTemplate == null) {
                break missingId;
            }

            id = R.id.fl_credit;
            FrameLayout flCredit = ViewBindings.findChildViewById(rootView, id);
            if (flCredit == null) {
                break missingId;
            }

            id = R.id.rlBanner;
            RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
            if (rlBanner == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar is wrapped in a LayoutToolbarBinding, a different binding type from the
            // one the chat screen uses for its toolbar.
            LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

            id = R.id.tv_credit;
            RobotoBoldTextView tvCredit = ViewBindings.findChildViewById(rootView, id);
            if (tvCredit == null) {
                break missingId;
            }

            // Casting to LinearLayout requires the layout root to be one.
            return new ActivityMainBinding((LinearLayout) rootView, btnChatWithAi,
                    btnChatWithAiByTemplate, flCredit, rlBanner, binding_toolbar, tvCredit);
        }
        // Resolves the failed id to its resource name so the exception says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
