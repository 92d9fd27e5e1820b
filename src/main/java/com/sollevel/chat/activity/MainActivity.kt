/*
 * Home screen that shows the credit balance, routes to VIP or chat screens and can show a splash
 * ad on entry. initData checks VIP status in the background and fills in the credit text;
 * initListener wires the VIP entry, chosen by an A/B preference, and two chat buttons; onResume
 * toggles the credit panel and VIP entry from stored flags. EventBus is registered in initView and
 * unregistered in onDestroy, so CreditChangeBean events refresh the credit text while the activity
 * lives.
 */
package com.sollevel.chat.activity

import android.content.Intent
import android.view.View

import com.core.base.BaseActivity
import com.core.eventbus.CreditChangeBean
import com.core.firebase.StatisticsAgent
import com.core.mmkv.CreditPref
import com.core.mmkv.MyPref
import com.core.vip.VipPlayTools
import com.dream.billing.DreamBilling
import com.sollevel.chat.R
import com.sollevel.chat.databinding.ActivityMainBinding
import com.sollevel.chat.mmkv.VipPref
import com.sollevel.chat.launchOnIO
import com.sollevel.chat.withMainContext
import com.miterix.ad.config.AdContext
import com.miterix.ad.handle.AdHandle

import kotlinx.coroutines.delay

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding
    private var isAfterOpenAdShowReward = true

    /**
     * Marks the reward prompt as shown and logs its display event.
     */
    private fun showRewardDialog() {
        isAfterOpenAdShowReward = false
        StatisticsAgent.onFbEvent("付费或观看激励视频引导页面展示设备数")
    }

    override fun initData() {
        super.initData()
        DreamBilling.querySubFunError()
        StatisticsAgent.onFbEvent("首页_加载成功设备数")
        StatisticsAgent.onFbEvent("进入首页设备数")
        launchOnIO {
            // Runs on the IO dispatcher; only a true result sets googlePlaySub, and a false result
            // leaves any earlier stored value as it was.
            if (DreamBilling.queryVip()) {
                MyPref.googlePlaySub = true
            }
        }
        binding.tvCredit.text = String.format(
            resources.getString(R.string.credit), CreditPref.getCredit().toString()
        )

        // Only pay_from = 100 skips the ad: a missing extra defaults to 1, and a null intent
        // yields null, which is also not 100, so both cases show it.
        if (intent?.getIntExtra("pay_from", 1) != 100) {
            launchOnIO {
                // Waits 500 ms off the main thread, then switches to the main context to show the
                // ad.
                delay(500)
                withMainContext {
                    AdHandle.showSplashAd(this@MainActivity, "splash")
                }
            }
        }
    }


    override fun initListener() {
        super.initListener()
        binding.toolbar.llVip.setOnClickListener {
            StatisticsAgent.onFbEvent("首页_点击专业版的设备数")
            // Any nonzero value, for example 1 or 2, opens VipActivityB; only 0 opens VipActivity.
            // Both pass pay_from = 1.
            if (VipPref.vipPageABTest != 0) {
                // 查看VIP方案组合B
                Intent(this, VipActivityB::class.java).apply {
                    this.putExtra("pay_from", 1)
                    startActivity(this)
                }
            } else {
                // 查看VIP方案组合A
                Intent(this, VipActivity::class.java).apply {
                    this.putExtra("pay_from", 1)
                    startActivity(this)
                }
            }
        }
        binding.btnChatWithAi.setOnClickListener {
            StatisticsAgent.onFbEvent("点击对话按钮的设备数")
            StatisticsAgent.onFbEvent("首页_点击与ai对话按钮的设备数")
            Intent(this, ChatActivity::class.java).apply {
                // Position 0 marks the plain chat entry and 1 the template entry; the two buttons
                // differ only in this extra and their events.
                this.putExtra("position", 0)
                startActivity(this)
            }
        }
        binding.btnChatWithAiByTemplate.setOnClickListener {
            StatisticsAgent.onFbEvent("点击通过模版对话的设备数")
            StatisticsAgent.onFbEvent("首页_点击通过模板对话按钮的设备数")
            Intent(this, ChatActivity::class.java).apply {
                this.putExtra("position", 1)
                startActivity(this)
            }
        }
    }

    override fun initView() {
        super.initView()
        // binding is lateinit and is read in initData, initListener, onEvent and onResume, so it
        // must be assigned here before any of them run.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Paired with the isRegistered-guarded unregister in onDestroy, so the activity receives
        // no events after it is destroyed.
        EventBus.getDefault().register(this)
        AdContext.setGlobalContext(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CreditChangeBean) {
        // ThreadMode.MAIN delivers this on the main thread, so the view can be set directly; the
        // credit is re-read from CreditPref rather than taken from the event.
        binding.tvCredit.text =
            String.format(resources.getString(R.string.credit), CreditPref.getCredit())
    }


    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so the credit panel hides for a super VIP and shows again
        // once that status is gone.
        val superVip = VipPlayTools.isSuperVip()
        if (!superVip) {
            binding.flCredit.visibility = View.VISIBLE
        } else {
            binding.flCredit.visibility = View.GONE
        }

        // The VIP entry is hidden while the stored sub-fun error flag is true and shown otherwise.
        if (MyPref.getSubFunError()) {
            binding.toolbar.llVip.visibility = View.GONE
        } else {
            binding.toolbar.llVip.visibility = View.VISIBLE
        }
    }

    override fun onStop() {
        super.onStop()
    }
}
