/*
 * Shows two monetization prompts and reports their clicks to StatisticsAgent.
 * togglePurchasesDialog shows a subscription prompt, and onAdClosed runs when the prompt is
 * skipped or dismissed. toggleRewardAdDialog shows a reward-ad prompt with a five-second
 * countdown; when the countdown ends, the dialog picks watchVideoClick or vipClick by itself.
 * Every close path of the reward dialog cancels its timer through the dismiss listener.
 */
package com.miterix.ad.adutils

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.hasActionButton
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.core.firebase.StatisticsAgent
import com.core.mmkv.AdPref
import com.core.mmkv.CreditPref
import com.core.utils.CustomDialog
import com.core.vip.VipPlayTools
import com.miterix.ad.R
import com.miterix.ad.handle.ProPrivilegeAdHandle

object DialogUtils {

    fun togglePurchasesDialog(
        context: Context,
        @StringRes messageResId: Int? = null,
        @StringRes positiveResId: Int? = null,
        @StringRes negativeResId: Int? = null,
        onAdClosed: () -> Unit = {},
        limited: Boolean = true,
        galleryType: Int? = null
    ) {
        // Super VIP users never see the prompt, and the caller goes on at once through onAdClosed.
        if (VipPlayTools.isSuperVip()) {
            onAdClosed()
            return
        }
        if (limited) {
            // When limited, the prompt shows at most once per calendar day. The date is saved
            // before the dialog is built, so a prompt the user never answers still uses up that
            // day.
            if (DateUtils.isToday(AdPref.vipRetainLastShowedDate)) {
                onAdClosed()
                return
            } else {
                AdPref.vipRetainLastShowedDate = System.currentTimeMillis()
            }
        }
        MaterialDialog(context, ModalDialog).message(
            messageResId ?: R.string.no_ad
        )
            .apply {
                // With auto-dismiss off, each button handler decides whether the dialog closes.
                // Only the negative button calls dismiss, which reaches onDismiss and so
                // onAdClosed.
                noAutoDismiss()
                positiveButton(positiveResId ?: R.string.no_ad, click = {
                    it.hide()
                    if (limited) {
                        // Click events are logged only for the limited prompt, so unlimited calls
                        // send no events.
                        StatisticsAgent.onFbEvent("关广告后订阅弹窗_需要")
                    }
                })
                negativeButton(negativeResId ?: R.string.commit, click = {
                    it.dismiss()
                    if (limited) {
                        StatisticsAgent.onFbEvent("关广告后订阅弹窗_不需要")
                    }
                })
                onDismiss {
                    onAdClosed()
                }
                hasActionButton(WhichButton.NEGATIVE)
                hasActionButton(WhichButton.POSITIVE)
            }.show()
    }


    fun toggleRewardAdDialog(
        context: AppCompatActivity,
        vipClick: (Dialog) -> Unit,
        watchVideoClick: (Dialog) -> Unit,
        type: String
    ) {
        StatisticsAgent.onFbEvent("激励视频引导页展示_设备数")
        // The timer is held in a var so the dismiss listener can cancel it and clear it later.
        var mTimer: CountDownTimer? = null
        // 自定义dialog的样式
        val view =
            LayoutInflater.from(context).inflate(R.layout.ad_dialog_reward_ad, null)
        val rewardAdDialog = CustomDialog(context, R.style.fade_dialog_style).apply {
            setCanceledOnTouchOutside(false)
            setContentView(view)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        val imageClose: ImageView = view.findViewById(R.id.iv_close_dialog)
        imageClose.setOnClickListener {
            StatisticsAgent.onFbEvent("激励视频引导页_点击关闭的设备数")
            // This dismisses only while the dialog is showing and the host activity is not
            // finishing. The same guard appears in every close path below.
            if (rewardAdDialog.isShowing && !context.isFinishing) {
                rewardAdDialog.dismiss()
            }
        }

        val watchAdBtn: Button = view.findViewById(R.id.btn_watch_ad)
        val vipBtn: Button = view.findViewById(R.id.btn_personal_version)

        val tvContent: TextView = view.findViewById(R.id.tv_content)
        tvContent.text = String.format(
            context.resources.getString(R.string.watch_ad_get_credit_single),
            CreditPref.getRewardedIntegral().toString()
        )
        // The first label says "5s" to match the 5 * 1000 ms countdown started below.
        watchAdBtn.text =
            context.resources.getString(R.string.watch_ad, "5s")

        // The countdown runs for 5000 ms with 1000 ms steps. When it ends, watchVideoClick runs if
        // the video privilege ad succeeded, and vipClick runs otherwise; the dialog is then
        // closed.
        mTimer = AdCountDownTimer(context, watchAdBtn, 5 * 1000, 1 * 1000) {
            StatisticsAgent.onFbEvent("激励视频引导页_倒计时结束关闭的设备数")
            if (ProPrivilegeAdHandle.instance.isVideoPrivilegeAdSuccess()) {
                watchVideoClick(rewardAdDialog)
            } else {
                vipClick(rewardAdDialog)
            }
            if (rewardAdDialog.isShowing && !context.isFinishing) {
                rewardAdDialog.dismiss()
            }
        }.start()

        // Both buttons pass the dialog to their callback first and only then dismiss it.
        vipBtn.setOnClickListener {
            vipClick(rewardAdDialog)
            if (rewardAdDialog.isShowing && !context.isFinishing) {
                rewardAdDialog.dismiss()
            }
        }

        watchAdBtn.setOnClickListener {
            watchVideoClick(rewardAdDialog)
            if (rewardAdDialog.isShowing && !context.isFinishing) {
                rewardAdDialog.dismiss()
            }
        }

        // Any dismissal, whether by button, close icon or back key, cancels the timer. This keeps
        // the countdown's automatic choice from also firing after the user has already chosen.
        rewardAdDialog.setOnDismissListener {
            mTimer?.cancel()
            mTimer = null
        }
        // Only the first back key event (repeatCount 0) dismisses the dialog and is consumed. Any
        // other key returns false and is left to the default handling.
        rewardAdDialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                rewardAdDialog.dismiss()
                return@setOnKeyListener true
            }
            false
        }
        // 触摸外面不能取消
        rewardAdDialog.setCanceledOnTouchOutside(false)
        rewardAdDialog.show()

    }

}
