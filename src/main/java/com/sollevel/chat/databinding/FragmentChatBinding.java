/*
 * Binds the fragment_chat layout: a LinearLayout root with a RecordBootButton, a
 * RobotoRegularEditText, three ImageViews, a LinearLayout, a RadioGroup, two RadioButtons, a
 * RelativeLayout and a RecyclerView. inflate produces the tree, and bind resolves all eleven ids
 * in order. bind returns a binding only when every view exists and otherwise throws with the first
 * missing id. The public final fields give direct access to the views, and no state is held beyond
 * these references.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollevel.chat.R;
import com.sollevel.chat.activity.stt.widget.RecordBootButton;

import font.RobotoRegularEditText;

public final class FragmentChatBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecordBootButton btnPressRecord;

  @NonNull
  public final RobotoRegularEditText etQuestion;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivOcr;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final RadioButton radioChatImage;

  @NonNull
  public final RadioButton radioChatText;

  /**
   * The group and both buttons are separate fields, each looked up by its own id rather than
   * through the group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final RecyclerView rvExpertMessage;

  private FragmentChatBinding(@NonNull LinearLayout rootView,
      @NonNull RecordBootButton btnPressRecord, @NonNull RobotoRegularEditText etQuestion,
      @NonNull ImageView ivClear, @NonNull ImageView ivOcr, @NonNull ImageView ivSend,
      @NonNull LinearLayout llSend, @NonNull RadioButton radioChatImage,
      @NonNull RadioButton radioChatText, @NonNull RadioGroup radioGroup,
      @NonNull RelativeLayout rlBanner, @NonNull RecyclerView rvExpertMessage) {
    this.rootView = rootView;
    this.btnPressRecord = btnPressRecord;
    this.etQuestion = etQuestion;
    this.ivClear = ivClear;
    this.ivOcr = ivOcr;
    this.ivSend = ivSend;
    this.llSend = llSend;
    this.radioChatImage = radioChatImage;
    this.radioChatText = radioChatText;
    this.radioGroup = radioGroup;
    this.rlBanner = rlBanner;
    this.rvExpertMessage = rvExpertMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element have no container to turn
   * them into LayoutParams. The three-argument form with a container avoids that.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false so the result is the layout root.
    // Attachment, when asked for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Ids mix camel case, as in btnPressRecord, with underscores, as in et_question. Each
      // constant must match the id in the layout exactly, and this order decides which missing
      // view is reported first.
      id = R.id.btnPressRecord;
      RecordBootButton btnPressRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnPressRecord == null) {
        break missingId;
      }

      id = R.id.et_question;
      RobotoRegularEditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivOcr;
      ImageView ivOcr = ViewBindings.findChildViewById(rootView, id);
      if (ivOcr == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.llSend;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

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

      id = R.id.rlBanner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.rv_expert_message;
      // rv_expert_message is the last lookup, so a layout lacking only this view fails after ten
      // successful lookups.
      RecyclerView rvExpertMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvExpertMessage == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all eleven lookups, so a root of another type fails
      // with ClassCastException rather than the missing-view message.
      return new FragmentChatBinding((LinearLayout) rootView, btnPressRecord, etQuestion, ivClear,
          ivOcr, ivSend, llSend, radioChatImage, radioChatText, radioGroup, rlBanner,
          rvExpertMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a tree with everything before ivOcr but without ivOcr fails with a message
    // ending in id/ivOcr, and the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
