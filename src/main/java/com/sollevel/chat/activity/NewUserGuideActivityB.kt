/*
 * Three-step onboarding screen that advances a Lottie animation and its text on each Next tap and
 * ends by opening the chat screen. curPage tracks the step, and the single click listener branches
 * on it to change the animation, title and content visibility. On entry it clears the new-user
 * flag in the background, and the back key closes the guide.
 */
package com.sollevel.chat.activity

import android.content.Intent
import android.view.View

import com.core.base.BaseActivity
import com.core.firebase.StatisticsAgent
import com.core.mmkv.MyPref
import com.core.utils.FrameAnimation
import com.dream.billing.DreamBilling
import com.sollevel.chat.R
import com.sollevel.chat.databinding.ActivityNewUserGuideBBinding
import com.sollevel.chat.launchOnIO

class NewUserGuideActivityB : BaseActivity() {
    /**
     * Nullable, so initListener attaches nothing if it has not been inflated yet.
     */
    private var binding: ActivityNewUserGuideBBinding? = null
    private var frameAnimation: FrameAnimation? = null
    /**
     * Step counter from 1 to 3; only steps 1 and 2 increment it.
     */
    private var curPage: Int = 1

    override fun initData() {
        super.initData()
        launchOnIO {
            // Clears the flag once, off the main thread, so the guide is marked as seen as soon as
            // it opens.
            if (MyPref.guideNewUser) {
                MyPref.guideNewUser = false
            }
        }

    }

    override fun initListener() {
        super.initListener()
        binding?.let { view ->
            view.btnGuideNext.setOnClickListener {
                // Tap on 1 moves to 2 and shows title and content; tap on 2 moves to 3, changes
                // the title and hides the content; tap on 3 leaves the count at 3 and exits.
                when (curPage) {
                    1 -> {
                        curPage += 1
                        view.llGuide.setBackgroundColor(resources.getColor(R.color.windowBackground))
                        // The animation is paused before the new raw resource is set, then resumed
                        // to play it.
                        view.lottieAnim.pauseAnimation()
                        view.lottieAnim.setAnimation(R.raw.guide_second)
                        view.lottieAnim.resumeAnimation()
                        view.tvGuideTitle.visibility = View.VISIBLE
                        view.tvGuideContent.visibility = View.VISIBLE
                    }

                    2 -> {
                        curPage += 1
                        view.tvGuideTitle.text = resources.getString(R.string.join_happy_user)
                        view.tvGuideContent.visibility = View.GONE
                        view.lottieAnim.pauseAnimation()
                        view.lottieAnim.setAnimation(R.raw.guide_third)
                        view.lottieAnim.resumeAnimation()
                    }

                    3 -> {
                        view.lottieAnim.pauseAnimation()
                        DreamBilling.querySubFunError()
                        StatisticsAgent.onFbEvent("首次引导页关闭设备数")
                        StatisticsAgent.onFbEvent("首次引导页最后步骤页点击设备数")
                        Intent(this, ChatActivity::class.java).apply {
                            // pay_from = 100 marks the chat screen as opened from the guide.
                            this.putExtra("pay_from", 100)
                            startActivity(this)
                        }
                        // Finishing removes the guide from the back stack, so back from chat does
                        // not return to it.
                        finish()
                    }
                }
            }

        }
    }

    override fun initView() {
        super.initView()
        binding = ActivityNewUserGuideBBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        StatisticsAgent.onFbEvent("首次引导页展示设备数")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Logs the exit event, then finishes directly instead of calling the default back
        // handling.
        StatisticsAgent.onFbEvent("开机动画页3_点击退出应用的设备数")
        finish()
    }


}
