/*
 * Holds typed references to the views of the activity_chat layout, found once so callers skip
 * repeated lookups. Both inflate overloads end in bind, which walks the required ids in a fixed
 * order and wraps the toolbar child in its own LayoutToolbarChatBinding. It builds the instance
 * only when every view exists. A missing view stops the walk at once and raises a
 * NullPointerException naming that view's resource, and the root must be a LinearLayout.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollevel.chat.R;

import font.RobotoBoldTextView;

public final class ActivityChatBinding implements ViewBinding {
    /**
     * This is the root of the inflated layout, returned by getRoot, and it is private so callers
     * reach it only through that method.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivHomeIcon;

    @NonNull
    public final ImageView ivPostIcon;

    @NonNull
    public final ImageView ivToolsIcon;

    @NonNull
    public final LinearLayout llMenu;

    @NonNull
    public final RobotoBoldTextView rbtHomeText;

    @NonNull
    public final RobotoBoldTextView rbtPostText;

    @NonNull
    public final RobotoBoldTextView rbtToolsText;

    @NonNull
    public final RelativeLayout rlChat;

    @NonNull
    public final RelativeLayout rlMainPageContainer;

    @NonNull
    public final RelativeLayout rlPost;

    @NonNull
    public final RelativeLayout rlTemplate;

    /**
     * This is not a bare view but a nested binding over the view with id toolbar, so its children
     * are reached through this field's own fields.
     */
    @NonNull
    public final LayoutToolbarChatBinding toolbar;

    @NonNull
    public final View viewDivider;

    /**
     * The constructor is private so that an instance exists only after bind has confirmed every
     * view is present, and all parameters are non-null at that point.
     */
    private ActivityChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHomeIcon,
            @NonNull ImageView ivPostIcon, @NonNull ImageView ivToolsIcon,
            @NonNull LinearLayout llMenu, @NonNull RobotoBoldTextView rbtHomeText,
            @NonNull RobotoBoldTextView rbtPostText, @NonNull RobotoBoldTextView rbtToolsText,
            @NonNull RelativeLayout rlChat, @NonNull RelativeLayout rlMainPageContainer,
            @NonNull RelativeLayout rlPost, @NonNull RelativeLayout rlTemplate,
            @NonNull LayoutToolbarChatBinding toolbar, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.ivHomeIcon = ivHomeIcon;
        this.ivPostIcon = ivPostIcon;
        this.ivToolsIcon = ivToolsIcon;
        this.llMenu = llMenu;
        this.rbtHomeText = rbtHomeText;
        this.rbtPostText = rbtPostText;
        this.rbtToolsText = rbtToolsText;
        this.rlChat = rlChat;
        this.rlMainPageContainer = rlMainPageContainer;
        this.rlPost = rlPost;
        this.rlTemplate = rlTemplate;
        this.toolbar = toolbar;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the returned root has no layout parent until the
        // caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true, so inflate
        // returns the layout root rather than the parent. The root is then added by hand, and
        // parent must be non-null whenever attachToParent is true or the addView call throws.
        View root = inflater.inflate(R.layout.activity_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // The labeled block lets any failed lookup break straight to the error code after it,
        // skipping the return. Reaching the return means all thirteen lookups succeeded.
        missingId: {
            id = R.id.ivHomeIcon;
            ImageView ivHomeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeIcon == null) {
                break missingId;
            }

            id = R.id.ivPostIcon;
            ImageView ivPostIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPostIcon == null) {
                break missingId;
            }

            id = R.id.ivToolsIcon;
            ImageView ivToolsIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivToolsIcon == null) {
                break missingId;
            }

            id = R.id.ll_menu;
            LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
            if (llMenu == null) {
                break missingId;
            }

            id = R.id.rbtHomeText;
            RobotoBoldTextView rbtHomeText = ViewBindings.findChildViewById(rootView, id);
            if (rbtHomeText == null) {
                break missingId;
            }

            id = R.id.rbtPostText;
            RobotoBoldTextView rbtPostText = ViewBindings.findChildViewById(rootView, id);
            if (rbtPostText == null) {
                break missingId;
            }

            id = R.id.rbtToolsText;
            RobotoBoldTextView rbtToolsText = ViewBindings.findChildViewById(rootView, id);
            if (rbtToolsText == null) {
                break missingId;
            }

            id = R.id.rlChat;
            RelativeLayout rlChat = ViewBindings.findChildViewById(rootView, id);
            if (rlChat == null) {
                break missingId;
            }

            id = R.id.rlMainPageContainer;
            RelativeLayout rlMainPageContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlMainPageContainer == null) {
                break missingId;
            }

            id = R.id.rlPost;
            RelativeLayout rlPost = ViewBindings.findChildViewById(rootView, id);
            if (rlPost == null) {
                break missingId;
            }

            id = R.id.rlTemplate;
            RelativeLayout rlTemplate = ViewBindings.findChildViewById(rootView, id);
            if (rlTemplate == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar view is handed to its own binding before the lookups continue, so that
            // binding is built, and any checks it makes run, ahead of view_divider.
            LayoutToolbarChatBinding binding_toolbar = LayoutToolbarChatBinding.bind(toolbar);

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; a different root type would
            // throw ClassCastException here even after every lookup succeeded.
            return new ActivityChatBinding((LinearLayout) rootView, ivHomeIcon, ivPostIcon,
                    ivToolsIcon, llMenu, rbtHomeText, rbtPostText, rbtToolsText, rlChat,
                    rlMainPageContainer, rlPost, rlTemplate, binding_toolbar, viewDivider);
        }
        // id still holds the lookup that failed, and getResourceName turns it into a readable
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
