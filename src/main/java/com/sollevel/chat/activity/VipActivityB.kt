/*
 * Runs a paid-plan screen that reads where it was opened from and logs analytics events keyed by
 * that source. It loads up to two products from SubscriptionUtils and lets the user pick one of
 * three cards before starting a purchase. initView inflates the binding and must run before
 * initData and initListener, because both touch binding views. The chosen product ID lives in
 * curSku: the card listeners write it, and the pay button, the retain dialog and eventPay read it.
 * Back presses go through onBackPressed, which may show a one-time retain dialog with a per-day
 * price before backHome closes or redirects the screen.
 */
package com.sollevel.chat.activity

import android.content.Intent
import android.graphics.Paint
import android.os.SystemClock
import android.view.View
import com.core.base.BaseActivity
import com.core.firebase.StatisticsAgent
import com.core.glide.GlideApp
import com.core.mmkv.MyPref
import com.core.vip.VipPlayTools
import com.core.widget.dialog.rateus.DialogSettingUtils
import com.dream.billing.DreamBilling
import com.sollevel.chat.R
import com.sollevel.chat.billing.GooglePurchaseWrap
import com.sollevel.chat.billing.SubscriptionUtils
import com.sollevel.chat.databinding.ActivityVipBBinding
import com.sollevel.chat.launchOnIO
import com.sollevel.chat.model.VipSubItemBean
import com.sollevel.chat.util.MathUtils
import com.sollevel.chat.withMainContext
import es.dmoral.toasty.Toasty
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import java.lang.ref.WeakReference
import java.util.Locale

class VipActivityB : BaseActivity() {

    /**
     * Product ID that the pay button and the retain dialog act on. It stays empty until the
     * product load in initData sets it to firstSku, and each card click then overwrites it.
     */
    private var curSku: String = ""
    /**
     * IDs of the first and second loaded products; when only one product exists, both hold the
     * same ID.
     */
    private var firstSku: String = ""
    private var secondSku: String = ""
    private var isTrailOpen = false

    lateinit var binding: ActivityVipBBinding

    /**
     * Tool ID taken from the launching intent and used only to build the event name for source 35;
     * it defaults to "1".
     */
    var payFromTemplateToolsId = "1"

    /**
     * Second loaded product, or the first one again when the list has one entry. Its des text is
     * what the free-trial label shows for every card.
     */
    lateinit var vipSubItemBeanSecond: VipSubItemBean

    /**
     * Set once the retain dialog has been shown, so the next back press skips the dialog and
     * leaves directly.
     */
    private var isShowRetainDialog = false

    // 1：首页启动付费，2：对话页启动付费，3：创作模版启动付费流程，100：新用户引导页启动付费，-1：免费次数用完付费
    // 31~34：金刚位1~4启动付费，35：工具启动付费，0：冷启动
    var payFromType: Int = 1

    // 连续点击切换测试vip的点击时间记录
    lateinit var mTestHits: LongArray

    /**
     * Logs one event chosen by plan length and source. The ID is matched against "month", then
     * "week", then "year". Any other ID, including one containing "quarter", falls into the last
     * group. Each group splits sources into -1, 0 and all others; for example, a "week" ID with
     * payFromType 31 logs the active-purchase week event.
     */
    private fun eventPay(curSku: String) {

        if (curSku.contains("month")) {
            when (payFromType) {
                -1 -> {
                    StatisticsAgent.onFbEvent("付费落地页2_免费次数用完_按月订阅并点击继续的设备数")
                }
                0 -> {
                    StatisticsAgent.onFbEvent("付费落地页2_冷启动_按月订阅并点击继续的设备数")
                }
                else -> {
                    StatisticsAgent.onFbEvent("付费落地页2_主动_按月订阅并点击继续的设备数")
                }
            }
        } else if (curSku.contains("week")) {
            when (payFromType) {
                -1 -> {
                    StatisticsAgent.onFbEvent("付费落地页2_免费次数用完_按周订阅并点击继续的设备数")
                }
                0 -> {
                    StatisticsAgent.onFbEvent("付费落地页2_冷启动_按周订阅并点击继续的设备数")
                }
                else -> {
                    StatisticsAgent.onFbEvent("付费落地页2_主动_按周订阅并点击继续的设备数")
                }
            }
        } else if (curSku.contains("year")) {
            when (payFromType) {
                -1 -> {
                    StatisticsAgent.onFbEvent("付费落地页2_免费次数用完_按年订阅并点击继续的设备数")
                }
                0 -> {
                    StatisticsAgent.onFbEvent("付费落地页2_冷启动_按年订阅并点击继续的设备数")
                }
                else -> {
                    StatisticsAgent.onFbEvent("付费落地页2_主动_按年订阅并点击继续的设备数")
                }
            }
        } else {
            when (payFromType) {
                -1 -> {
                    StatisticsAgent.onFbEvent("付费落地页_免费次数用完_按终身买断并点击继续的设备数")
                }
                0 -> {
                    StatisticsAgent.onFbEvent("付费落地页_冷启动_按终身买断并点击继续的设备数")
                }
                else -> {
                    StatisticsAgent.onFbEvent("付费落地页_主动_按终身买断并点击继续的设备数")
                }
            }
        }
    }

    /**
     * Logs the funnel events for the current source, then starts the billing flow through
     * launchOnIO. Sources 1, 2 and 3 each log one extra per-page event; other values log none of
     * those.
     */
    private fun buyVip(sku: String) {
        eventPay(sku)

        StatisticsAgent.onFbEvent("付费流程唤起次数")

        when (payFromType) {
            -1 -> {
                StatisticsAgent.onFbEvent("付费落地页2_免费次数用完_付费流程唤起的设备数")
            }
            0 -> {
                StatisticsAgent.onFbEvent("付费落地页2_冷启动_付费流程唤起的设备数")
            }
            else -> {
                StatisticsAgent.onFbEvent("付费落地页2_主动_付费流程唤起的设备数")
            }
        }

        when (payFromType) {
            1 -> {
                StatisticsAgent.onFbEvent("首页_付费流程唤起的设备数")
            }
            2 -> {
                StatisticsAgent.onFbEvent("对话页_付费流程唤起的设备数")
            }
            3 -> {
                StatisticsAgent.onFbEvent("创作模版页_付费流程唤起的设备数")
            }
        }

        // The product type sent to DreamBilling is "inapp" when the ID contains "lifetime" and
        // "subs" otherwise. The activity is wrapped in a WeakReference so the billing call does
        // not keep it reachable, and VipPurchaseListener receives the result.
        launchOnIO {
            DreamBilling.pay(
                WeakReference(this@VipActivityB),
                sku,
                if (sku.contains("lifetime")) {
                    "inapp"
                } else {
                    "subs"
                },
                VipPurchaseListener(this@VipActivityB)
            )
        }
    }

    /**
     * Reads the source from the intent and logs page-shown events. It then either shows the VIP
     * state or loads products and builds the plan cards. Missing intent extras default to source 1
     * and tool ID "1".
     */
    override fun initData() {
        super.initData()

        payFromType = intent?.getIntExtra("pay_from", 1) ?: 1
        payFromTemplateToolsId = intent?.getStringExtra("pay_from_template_tools_id") ?: "1"

        StatisticsAgent.onFbEvent("点击专业版按钮的设备数")
        StatisticsAgent.onFbEvent("订阅引导页展示次数")

        // 结算页加载成功
        when (payFromType) {
            // Only source 100 hides llVip. Sources 31 to 35 log their own event and leave llVip as
            // the layout set it; -1, 0 and all other sources show it.
            31 -> {
                StatisticsAgent.onFbEvent("付费落地页_金刚位1_漏斗2_1_成功展示的设备数")
            }
            32 -> {
                StatisticsAgent.onFbEvent("付费落地页_金刚位2_漏斗2_1_成功展示的设备数")
            }
            33 -> {
                StatisticsAgent.onFbEvent("付费落地页_金刚位3_漏斗2_1_成功展示的设备数")
            }
            34 -> {
                StatisticsAgent.onFbEvent("付费落地页_金刚位4_漏斗2_1_成功展示的设备数")
            }
            35 -> {
                StatisticsAgent.onFbEvent("付费落地页_工具$payFromTemplateToolsId" + "_漏斗2_1_成功展示的设备数")
            }
            100 -> {
                binding.llVip.visibility = View.GONE
                StatisticsAgent.onFbEvent("付费落地页2_新用户引导页_页面加载成功设备数")
            }
            -1 -> {
                binding.llVip.visibility = View.VISIBLE
                StatisticsAgent.onFbEvent("付费落地页2_免费次数用完_页面加载成功设备数")
            }

            0 -> {
                binding.llVip.visibility = View.VISIBLE
                StatisticsAgent.onFbEvent("付费落地页2_冷启动_页面加载成功设备数")
            }

            else -> {
                binding.llVip.visibility = View.VISIBLE
                StatisticsAgent.onFbEvent("付费落地页2_主动_页面加载成功设备数")
            }
        }


        // An existing super VIP skips the product load entirely, so curSku and both product fields
        // stay unset for this screen.
        if (VipPlayTools.isSuperVip()) {
            binding.clPay.visibility = View.VISIBLE
            isVipView()
            return
        }

        // Products are read inside launchOnIO, and views are touched only inside withMainContext.
        // The first product becomes the default selection, so the pay button works without a card
        // click.
        launchOnIO {
            vipSubItemBeanFirst = SubscriptionUtils.getInstance().getSubProductLists()[0]
            firstSku = vipSubItemBeanFirst.product.id
            curSku = firstSku

            if (SubscriptionUtils.getInstance().getSubProductLists().size <= 1) {
                vipSubItemBeanSecond = vipSubItemBeanFirst
            } else {
                vipSubItemBeanSecond = SubscriptionUtils.getInstance().getSubProductLists()[1]
            }

            secondSku = vipSubItemBeanSecond.product.id
            withMainContext {
                // With one product or none, isVipView hides the cards. With two or more, all three
                // cards, the GIF and the pay button are shown.
                if (SubscriptionUtils.getInstance().getSubProductLists().size <= 1) {
                    isVipView()
                } else {
                    binding.clFirst.visibility = View.VISIBLE
                    binding.clSecond.visibility = View.VISIBLE
                    binding.clThird.visibility = View.VISIBLE
                    binding.ivVipPay.visibility = View.VISIBLE
                    binding.btnPay.visibility = View.VISIBLE

                    //付费页信息展示成功
                    when (payFromType) {
                        1 -> {
                            StatisticsAgent.onFbEvent("首页_付费页信息展示成功的设备数")
                        }
                        2 -> {
                            StatisticsAgent.onFbEvent("对话页_付费页信息展示成功的设备数")
                        }
                        3 -> {
                            StatisticsAgent.onFbEvent("创作模版页_付费页信息展示成功的设备数")
                        }
                    }

                    when (SubscriptionUtils.getInstance().getSubProductLists().size) {
                        0 -> {
                            binding.clFirst.visibility = View.GONE
                            binding.clSecond.visibility = View.GONE
                            binding.clThird.visibility = View.GONE

                            when (payFromType) {
                                -1 -> {
                                    StatisticsAgent.onFbEvent("付费落地页2_免费次数用完_付费押金唤起Google弹窗的设备量")
                                }
                                0 -> {
                                    StatisticsAgent.onFbEvent("付费落地页2_冷启动_付费押金唤起Google弹窗的设备量")
                                }
                                1 -> {
                                    StatisticsAgent.onFbEvent("付费落地页2_主动_付费押金唤起Google弹窗的设备量")
                                }
                            }
                        }

                        1 -> {
                            binding.clFirst.visibility = View.VISIBLE
                            binding.clSecond.visibility = View.GONE
                            binding.clThird.visibility = View.VISIBLE
                            when (payFromType) {
                                -1 -> {
                                    StatisticsAgent.onFbEvent("付费落地页2_免费次数用完_付费押金唤起Google弹窗的设备量")
                                }
                                0 -> {
                                    StatisticsAgent.onFbEvent("付费落地页2_冷启动_付费押金唤起Google弹窗的设备量")
                                }
                                1 -> {
                                    StatisticsAgent.onFbEvent("付费落地页2_主动_付费押金唤起Google弹窗的设备量")
                                }
                            }
                        }

                        // With exactly two products, all three cards show. The first and third
                        // cards map to the two products, and the middle card maps to secondSku
                        // while the first card is visible.
                        2 -> {
                            binding.clFirst.visibility = View.VISIBLE
                            binding.clSecond.visibility = View.VISIBLE
                            binding.clThird.visibility = View.VISIBLE
                            when (payFromType) {
                                -1 -> {
                                    StatisticsAgent.onFbEvent("付费落地页2_免费次数用完_付费押金唤起Google弹窗的设备量")
                                }
                                0 -> {
                                    StatisticsAgent.onFbEvent("付费落地页2_冷启动_付费押金唤起Google弹窗的设备量")
                                }
                                1 -> {
                                    StatisticsAgent.onFbEvent("付费落地页2_主动_付费押金唤起Google弹窗的设备量")
                                }
                            }
                        }
                    }
                    // bindVipPrices is called after the visibility changes, so prices fill cards
                    // that are already shown.
                    bindVipPrices()

                    // Registers the same first-card handler again now that the products exist;
                    // setOnClickListener replaces the one set in initListener.
                    binding.clFirst.setOnClickListener {
                        curSku = firstSku
                        if (vipSubItemBeanFirst.product?.offer?.type == "freeTrial") {
                            binding.tvFreeTrail.visibility = View.VISIBLE
                            binding.tvFreeTrail.text = vipSubItemBeanSecond.des
                            binding.btnPay.text = resources.getString(R.string.trail_for_free)
                        } else {
                            binding.tvFreeTrail.visibility = View.GONE
                            binding.btnPay.text = resources.getString(R.string.continue_text)
                        }
                        binding.clFirst.setBackgroundResource(R.drawable.bg_btn_vip_select)
                        binding.clSecond.setBackgroundResource(R.drawable.bg_btn_vip_unselect)
                        binding.clThird.setBackgroundResource(R.drawable.bg_btn_vip_unselect)
                    }
                }
            }
        }
    }

    /**
     * Sets the Google Play subscription flag in MyPref and switches the page to the already-VIP
     * state. It hides every plan view and both the waiting and Play notices.
     */
    fun showVipView() {
        MyPref.googlePlaySub = true
        binding.tvVipAlready.visibility = View.VISIBLE
        binding.tvWaitGetSubscription.visibility = View.GONE
        binding.tvNeedGooglePlay.visibility = View.GONE
        binding.clFirst.visibility = View.GONE
        binding.clSecond.visibility = View.GONE
        binding.clThird.visibility = View.GONE
        binding.ivVipPay.visibility = View.GONE
        binding.btnPay.visibility = View.GONE
    }

    /**
     * Leaves the page based on source. For the new-user guide (100) and cold start (0) it opens
     * ChatActivity before finishing. Source -1 just finishes, and every other source finishes and
     * logs the close event.
     */
    private fun backHome() {
        when (payFromType) {
            100 -> {
                startActivity(Intent(this, ChatActivity::class.java))
                finish()
            }
            0 -> {
                startActivity(Intent(this, ChatActivity::class.java))
                finish()
            }
            -1 -> {
                finish()
            }
            else -> {
                finish()
                StatisticsAgent.onFbEvent("付费落地页2_主动_点击关闭页面的设备数")
            }
        }
    }

    /**
     * Makes the same view changes as showVipView but leaves MyPref untouched, so it changes the
     * display without changing the stored subscription flag.
     */
    fun isVipView() {
        binding.tvVipAlready.visibility = View.VISIBLE
        binding.tvWaitGetSubscription.visibility = View.GONE
        binding.tvNeedGooglePlay.visibility = View.GONE
        binding.clFirst.visibility = View.GONE
        binding.clSecond.visibility = View.GONE
        binding.clThird.visibility = View.GONE
        binding.ivVipPay.visibility = View.GONE
        binding.btnPay.visibility = View.GONE
    }

    /**
     * Inflates and sets the layout. binding is lateinit, so nothing may read it before this runs.
     */
    override fun initView() {
        super.initView()
        binding = ActivityVipBBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.llBack.visibility = View.VISIBLE

        GlideApp.with(this)
            .asGif()
            .load(R.drawable.ic_vip_btn)
            .centerCrop()
            .into(binding.ivVipPay)

        // In right-to-left locales, the arrow image is swapped for its right-to-left drawable.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            binding.ivArrow.setBackgroundResource(R.drawable.ic_vip_arrow_ar)
        }

        // Three slots, so three quick taps are needed to toggle the test VIP.
        mTestHits = LongArray(3)

        // Assigning paintFlags replaces all flags with underline only, which also drops
        // anti-aliasing on these two texts.
        binding.tvTermsPrivacy.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvTermsUsage.paintFlags = Paint.UNDERLINE_TEXT_FLAG
    }

    override fun initListener() {
        super.initListener()

        // Keeps the last three tap times by shifting the array left and writing the newest at the
        // end. The toggle fires when the oldest tap is within 500 ms of now: taps at 1000, 1200
        // and 1400 ms give 1000 >= 1400 - 500, so the test VIP flips. The array is then cleared so
        // a fourth quick tap does not flip it back.
        binding.appCompatImageView2.setOnClickListener {
            System.arraycopy(mTestHits, 1, mTestHits, 0, mTestHits.size - 1)
            mTestHits[mTestHits.size - 1] = SystemClock.uptimeMillis()
            val bOpen = mTestHits[0] >= SystemClock.uptimeMillis() - 500
            if (bOpen) {
                if (MyPref.getVipTest()) {
                    MyPref.setVipTest(false)
                    Toasty.success(this@VipActivityB, "测试vip关闭").show()
                } else {
                    MyPref.setVipTest(true)
                    Toasty.success(this@VipActivityB, "测试vip开启").show()
                }
                mTestHits = LongArray(3)
            }
        }

        binding.llBack.setOnClickListener {
            onBackPressed()
        }

        // Hands this activity to VipFlowAction, run through launchOnIO.
        binding.llVip.setOnClickListener {
            launchOnIO(VipFlowAction(this))
        }

        // Reads vipSubItemBeanFirst, which is lateinit and assigned only by the product load. A
        // click before that load finishes throws UninitializedPropertyAccessException, and the
        // same holds for the other card handlers that read product fields.
        binding.clFirst.setOnClickListener {
            curSku = firstSku
            if (vipSubItemBeanFirst.product?.offer?.type == "freeTrial") {
                binding.tvFreeTrail.visibility = View.VISIBLE
                binding.tvFreeTrail.text = vipSubItemBeanSecond.des
                binding.btnPay.text = resources.getString(R.string.trail_for_free)
            } else {
                binding.tvFreeTrail.visibility = View.GONE
                binding.btnPay.text = resources.getString(R.string.continue_text)
            }
            binding.clFirst.setBackgroundResource(R.drawable.bg_btn_vip_select)
            binding.clSecond.setBackgroundResource(R.drawable.bg_btn_vip_unselect)
            binding.clThird.setBackgroundResource(R.drawable.bg_btn_vip_unselect)
        }

        // The middle card buys secondSku while the first card is visible and firstSku otherwise.
        // Its trial label always follows the first product's offer type.
        binding.clSecond.setOnClickListener {
            curSku =
                if (binding.clFirst.visibility == View.VISIBLE) {
                    secondSku
                } else {
                    firstSku
                }
            if (vipSubItemBeanFirst.product?.offer?.type == "freeTrial") {
                binding.tvFreeTrail.visibility = View.VISIBLE
                binding.tvFreeTrail.text = vipSubItemBeanSecond.des
                binding.btnPay.text = resources.getString(R.string.trail_for_free)
            } else {
                binding.tvFreeTrail.visibility = View.GONE
                binding.btnPay.text = resources.getString(R.string.continue_text)
            }
            binding.clFirst.setBackgroundResource(R.drawable.bg_btn_vip_unselect)
            binding.clSecond.setBackgroundResource(R.drawable.bg_btn_vip_select)
            binding.clThird.setBackgroundResource(R.drawable.bg_btn_vip_unselect)
        }

        // The third card always buys secondSku and checks the second product's offer for the trial
        // label.
        binding.clThird.setOnClickListener {
            curSku = secondSku
            if (vipSubItemBeanSecond.product?.offer?.type == "freeTrial") {
                binding.tvFreeTrail.visibility = View.VISIBLE
                binding.tvFreeTrail.text = vipSubItemBeanSecond.des
                binding.btnPay.text = resources.getString(R.string.trail_for_free)
            } else {
                binding.tvFreeTrail.visibility = View.GONE
                binding.btnPay.text = resources.getString(R.string.continue_text)
            }
            binding.clFirst.setBackgroundResource(R.drawable.bg_btn_vip_unselect)
            binding.clSecond.setBackgroundResource(R.drawable.bg_btn_vip_unselect)
            binding.clThird.setBackgroundResource(R.drawable.bg_btn_vip_select)
        }

        // Buys whatever curSku holds at click time; before the product load finishes, it is still
        // empty.
        binding.btnPay.setOnClickListener {
            buyVip(curSku)
        }

        // Both terms links open WebActivity on a bundled asset page, passing the title and URL as
        // extras.
        binding.tvTermsPrivacy.setOnClickListener {
            val intent = Intent()
            intent.setClass(this, WebActivity::class.java)
            intent.putExtra("web_title", resources.getString(R.string.terms_privacy))
            intent.putExtra("web_url", "file:///android_asset/term_of_privacy.html")
            startActivity(intent)
        }

        binding.tvTermsUsage.setOnClickListener {
            val intent = Intent()
            intent.setClass(this, WebActivity::class.java)
            intent.putExtra("web_title", resources.getString(R.string.terms_usage))
            intent.putExtra("web_url", "file:///android_asset/term_of_use_new.html")
            startActivity(intent)
        }

        //设置下划线
        binding.tvSubCancel.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        //设置抗锯齿
        binding.tvSubCancel.paint.isAntiAlias = true
        // Runs SubCancelAction through launchOnIO with this activity.
        binding.tvSubCancel.setOnClickListener {
            launchOnIO(SubCancelAction(this))
        }
    }

    /**
     * Decides between leaving and showing a retain dialog. Super VIPs, a second back press and a
     * product with no Play details all leave via backHome. Otherwise the dialog is shown once,
     * with the full price and a per-day price.
     */
    override fun onBackPressed() {
        if (VipPlayTools.isSuperVip()) {
            backHome()
            return
        }

        if (isShowRetainDialog) {
            backHome()
            return
        }

        val skuDetails = GooglePurchaseWrap.getInstance()?.getSkuDetails(curSku)

        if (skuDetails == null) {
            backHome()
            return
        }

        // Set before the dialog opens, so any later back press leaves directly, whatever happens
        // in the dialog.
        isShowRetainDialog = true

        var skuStepStr = ""
        var skuTotalPrice = ""
        // The per-day price is priceAmountMicros divided by the number of days times 1,000,000,
        // using 7 days for week, 30 for month, 90 for quarter, 360 for year and 3600 otherwise.
        // For a week priced at 6,990,000 micros, that is 6990000 / 7000000 ≈ 0.9986. The result is
        // then formatted by MathUtils.getNoMoreThanTwoDigits and prefixed with the currency code.
        if (curSku.contains("week")) {
            skuStepStr = resources.getString(R.string.week)
            skuTotalPrice = skuDetails.priceCurrencyCode + " " +
                    MathUtils.getNoMoreThanTwoDigits(skuDetails.priceAmountMicros * 1f / (7 * 1000000))
        } else if (curSku.contains("month")) {
            skuStepStr = resources.getString(R.string.month)
            skuTotalPrice = skuDetails.priceCurrencyCode + " " +
                    MathUtils.getNoMoreThanTwoDigits(skuDetails.priceAmountMicros * 1f / (30 * 1000000))
        } else if (curSku.contains("quarter")) {
            skuStepStr = resources.getString(R.string.quarter)
            skuTotalPrice = skuDetails.priceCurrencyCode + " " +
                    MathUtils.getNoMoreThanTwoDigits(skuDetails.priceAmountMicros * 1f / (90 * 1000000))
        } else if (curSku.contains("year")) {
            skuStepStr = resources.getString(R.string.year)
            skuTotalPrice = skuDetails.priceCurrencyCode + " " +
                    MathUtils.getNoMoreThanTwoDigits(skuDetails.priceAmountMicros * 1f / (360 * 1000000))
        } else {
            skuStepStr = resources.getString(R.string.forever)
            // The divisor uses 1000000L so that 3600 * 1000000 is computed as a Long; as an Int,
            // the product would exceed Int.MAX_VALUE.
            skuTotalPrice = skuDetails.priceCurrencyCode + " " +
                    MathUtils.getNoMoreThanTwoDigits(skuDetails.priceAmountMicros * 1f / (3600 * 1000000L))
        }

        // Confirm buys the current curSku, so a card picked before pressing back is the one
        // purchased. Cancel leaves via backHome, and VipActivityBBackPressedAction is passed as a
        // third handler.
        DialogSettingUtils.toggleRetainDialog(
            this,
            skuDetails.price,
            skuStepStr,
            skuTotalPrice,
            {
                buyVip(curSku)
            },
            {
                backHome()
            },
            VipActivityBBackPressedAction
        )
    }

    /**
     * Reverses showVipView: it clears the MyPref flag, hides the VIP text and shows the three
     * cards and the pay button. The GIF and the notices keep whatever visibility they had.
     */
    fun showPayView() {
        MyPref.googlePlaySub = false
        binding.tvVipAlready.visibility = View.GONE
        binding.clFirst.visibility = View.VISIBLE
        binding.clSecond.visibility = View.VISIBLE
        binding.clThird.visibility = View.VISIBLE
        binding.btnPay.visibility = View.VISIBLE
    }

    /**
     * First loaded product and the default selection; it is set only in initData's product load.
     */
    lateinit var vipSubItemBeanFirst: VipSubItemBean
}
