/*
 * Shows a splash screen with a progress bar, then sends the user on to the next screen after a
 * timed wait. initView inflates the layout, logs launch events and starts ad setup. A new user
 * without a Play subscription then goes to the guide screen after a delay; anyone else goes
 * through check(true). check animates the bar for the wait and calls nextPage, which opens the
 * chat screen or shows an interstitial followed by a VIP page. initData separately runs preference
 * upkeep and remote config.
 */
package com.sollevel.chat.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.text.format.DateUtils
import android.view.animation.AccelerateDecelerateInterpolator
import com.core.base.BaseActivity
import com.core.firebase.StatisticsAgent
import com.core.mmkv.ChatPref
import com.core.mmkv.MyPref
import com.core.mmkv.RateUsPref
import com.core.utils.NetWorkUtil
import com.core.vip.VipPlayTools
import com.sollevel.chat.launchOnIO
import com.sollevel.chat.withMainContext
import com.sollevel.chat.databinding.ActivitySplashBinding
import com.sollevel.chat.firebase.RemoteConfig
import com.sollevel.chat.mmkv.VipPref
import com.miterix.ad.handle.SplashAdHandle
import com.miterix.ad.homeinterstitialad.SplashFailHomeInterstitialAdControl
import com.miterix.ad.initad.AdInitTool
import com.miterix.ad.listener.AdInterstitialListener
import kotlinx.coroutines.delay

class SplashActivity : BaseActivity() {
    var binding: ActivitySplashBinding? = null
    /**
     * Set in initView and used there to measure how long ad setup took.
     */
    var splashStartTime = 0L

    private fun check(isDelay: Boolean) {
        launchOnIO {
            var maxDelay = 5500L
            // maxDelay is 5500 on both paths, so this branch only clears the new-user flag.
            if (MyPref.guideNewUser) {
                MyPref.guideNewUser = false
                maxDelay = 5500L
            }

            // Super VIPs, and calls with isDelay false, get a fixed 1500 ms wait with no
            // animation.
            if (isDelay && !VipPlayTools.isSuperVip()) {
                // When offline, the bar fills in 2500 ms instead of 5500 ms.
                if (!NetWorkUtil.netWorkConnection(this@SplashActivity)) {
                    maxDelay = 2500L
                }

                withMainContext {
                    playProgressAnimation(maxDelay)
                }

                // The wait equals the animation duration, so the bar is about full when nextPage
                // runs. Progress is then forced to 100 in case the last animation frame has not
                // landed.
                delay(maxDelay)

                withMainContext {
                    binding?.pbSplash?.progress = 100
                    nextPage()
                }
            } else {
                delay(1500L)
                withMainContext {
                    binding?.pbSplash?.progress = 100
                    nextPage()
                }
            }
        }
    }

    private fun loadMustData() {
        launchOnIO {
            if (MyPref.isAppFirstRun()) {
                MyPref.setAppFirstRun(false)
            }
            // The rating counter resets when the last chat use was not today.
            if (!DateUtils.isToday(ChatPref.getChatLastUseDate())) {
                RateUsPref.rate_complete_times = 0
            }
        }
        // Runs on the caller's thread, outside the IO coroutine, so it starts at once.
        RemoteConfig.INSTANCE.initialize()
    }

    fun nextPage() {
        if (VipPlayTools.isSuperVip()) {
            //超级VIP不需要跳转会员页或展示插屏
            startActivity(Intent(this, ChatActivity::class.java))
            finish()
        } else {
            // A successful splash ad goes straight to chat. Otherwise the interstitial control
            // runs, and its close callback opens a VIP page.
            if (SplashAdHandle.isAdSuccess()) {
                startActivity(Intent(this, ChatActivity::class.java))
                finish()
            } else {
                SplashFailHomeInterstitialAdControl.isAdmobShow(
                    this,
                    object : AdInterstitialListener {
                        override fun adClose(isAdShowed: Boolean) {
                            // Any nonzero test value picks VipActivityB. Both pages get pay_from
                            // 0.
                            if (VipPref.vipPageABTest != 0) {
                                val vipActivityB = Intent(this@SplashActivity, VipActivityB::class.java)
                                vipActivityB.putExtra("pay_from", 0)
                                startActivity(vipActivityB)
                                finish()
                            } else {
                                val vipActivity = Intent(this@SplashActivity, VipActivity::class.java)
                                vipActivity.putExtra("pay_from", 0)
                                startActivity(vipActivity)
                                finish()
                            }
                            finish()
                        }
                    },
                    "1"
                )
            }
        }
    }

    /**
     * 播放进度条动画
     */
    fun playProgressAnimation(duration: Long) {
        val valueAnimator = ValueAnimator.ofFloat(0f, 100f)
        valueAnimator.duration = duration
        valueAnimator.start()
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        // Each frame truncates the 0–100 float into the bar, so 57.8 shows as 57.
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            binding?.pbSplash?.progress = value.toInt()
        }
    }

    override fun initData() {
        super.initData()
        loadMustData()
    }

    override fun initView() {
        super.initView()
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        StatisticsAgent.onFbEvent("打开应用")
        StatisticsAgent.onFbEvent("启动页加载成功设备数")
        StatisticsAgent.onFbEvent("启动页_加载成功设备数")
        splashStartTime = System.currentTimeMillis()
        var waitTime = 5000L
        AdInitTool.initAdMob(this)
        // This path never clears guideNewUser, so the guide keeps opening until another screen
        // clears it.
        if (!MyPref.googlePlaySub && MyPref.guideNewUser) {
            //新用户等待后直接进入引导页
            val passedTime = System.currentTimeMillis() - splashStartTime
            if (passedTime>=waitTime) {
                waitTime = 200
            } else {
                waitTime -= passedTime
            }
            launchOnIO {
                delay(waitTime)
                withMainContext {
                    val newUserGuideIntent = Intent(
                        this@SplashActivity,
                        NewUserGuideActivityB::class.java
                    )
                    startActivity(newUserGuideIntent)
                    finish()
                }
            }
        } else {
            check(true)
        }
    }
}
