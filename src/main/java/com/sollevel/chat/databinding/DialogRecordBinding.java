/*
 * Binds the dialog_record layout, a ConstraintLayout holding a RecordVoiceButton, three ImageViews
 * and two TextViews. inflate creates the layout and passes its root to bind. bind checks the six
 * ids in a fixed order and calls the private constructor only when all are present, so callers can
 * use the public fields without null checks. A missing view makes bind throw with that view's
 * resource name.
 */
package com.sollevel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollevel.chat.R;
import com.sollevel.chat.activity.stt.widget.RecordVoiceButton;

public final class DialogRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as RecordVoiceButton, so bind requires the view under btn_wx_voice to be of that
   * class. A view of another class with this id fails with ClassCastException instead of the
   * missing-view message.
   */
  @NonNull
  public final RecordVoiceButton btnWxVoice;

  @NonNull
  public final ImageView ivBottomBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final TextView rcAudioStateText;

  @NonNull
  public final TextView tvAudioStateCancel;

  private DialogRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecordVoiceButton btnWxVoice, @NonNull ImageView ivBottomBg,
      @NonNull ImageView ivClose, @NonNull ImageView ivMic, @NonNull TextView rcAudioStateText,
      @NonNull TextView tvAudioStateCancel) {
    this.rootView = rootView;
    this.btnWxVoice = btnWxVoice;
    this.ivBottomBg = ivBottomBg;
    this.ivClose = ivClose;
    this.ivMic = ivMic;
    this.rcAudioStateText = rcAudioStateText;
    this.tvAudioStateCancel = tvAudioStateCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout parameters from parent, while the
    // returned View is still the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_record, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // btn_wx_voice is checked first, so its absence is the one reported even when other views
      // are also missing.
      id = R.id.btn_wx_voice;
      RecordVoiceButton btnWxVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnWxVoice == null) {
        break missingId;
      }

      id = R.id.iv_bottom_bg;
      ImageView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.rc_audio_state_text;
      TextView rcAudioStateText = ViewBindings.findChildViewById(rootView, id);
      if (rcAudioStateText == null) {
        break missingId;
      }

      id = R.id.tv_audio_state_cancel;
      TextView tvAudioStateCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioStateCancel == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. This cast is the last check and throws
      // ClassCastException otherwise.
      return new DialogRecordBinding((ConstraintLayout) rootView, btnWxVoice, ivBottomBg, ivClose,
          ivMic, rcAudioStateText, tvAudioStateCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
