/*
 * Runs a three-step onboarding screen for new users. The first tap on the next button swaps the
 * guide text. The second tap either leaves for ChatActivity, when the subscription-error switch is
 * on, or reveals a purchase panel. That panel reads SKU ids from VipPref on a background
 * coroutine, preselects one as curSku, and fills its labels through getSkuTime and
 * GooglePurchaseWrap prices. The pay button hands curSku to DreamBilling.pay, whose callback
 * returns to the main thread to show a toast and, on success, calls showVipView. Skip and the
 * final step both open ChatActivity with pay_from 100 and finish this activity.
 */
package com.sollevel.chat.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.core.base.BaseActivity
import com.core.base.BaseApplication
import com.core.firebase.StatisticsAgent
import com.core.mmkv.MyPref
import com.core.utils.FrameAnimation
import com.dream.billing.DreamBilling
import com.dream.billing.interfaces.PurchaseListener
import com.sollevel.chat.R
import com.sollevel.chat.billing.GooglePurchaseWrap
import com.sollevel.chat.databinding.ActivityNewUserGuideBinding
import com.sollevel.chat.launchOnIO
import com.sollevel.chat.launchOnMain
import com.sollevel.chat.mmkv.VipPref
import com.sollevel.chat.withMainContext
import es.dmoral.toasty.Toasty
import java.lang.ref.WeakReference

class NewUserGuideActivity : BaseActivity() {

    /**
     * Set only in initView; every listener reaches the views through binding?.run, so nothing
     * touches views before inflation.
     */
    private var binding: ActivityNewUserGuideBinding? = null

    private var frameAnimation: FrameAnimation? = null

    /**
     * Step counter read by btnGuideNext: 1 shows the first guide text, 2 the second, and 3 means
     * the purchase panel is showing.
     */
    private var curPage = 1

    /**
     * These ids stay empty until step 3 loads them from VipPref, so a click on clFirst or clSecond
     * before then sets curSku to an empty string.
     */
    var vipFirstSku = ""
    var vipSecondSku = ""
    var vipLifeTimeSku = ""
    /**
     * The product passed to DreamBilling.pay; its substrings pick the purchase type, the button
     * label and which event eventPay logs.
     */
    var curSku = ""

    override fun initView() {
        super.initView()
        binding = ActivityNewUserGuideBinding.inflate(this.layoutInflater)
        setContentView(binding?.root)
        // Logs an analytics event each time the screen is created.
        StatisticsAgent.onFbEvent("\u9996\u6b21\u5f15\u5bfc\u9875\u5c55\u793a\u8bbe\u5907\u6570")
    }

    override fun initData() {
        super.initData()
        // Clears the new-user flag on an IO coroutine once this screen initialises its data; the
        // check skips the write when the flag is already false.
        launchOnIO {
            if (MyPref.guideNewUser) {
                MyPref.guideNewUser = false
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding?.run {
            tvSkip.setOnClickListener {
                StatisticsAgent.onFbEvent("\u8df3\u8fc7\u6309\u94ae_\u70b9\u51fb\u8bbe\u5907\u6570")
                StatisticsAgent.onFbEvent("\u5f00\u673a\u52a8\u753b\u98753_\u70b9\u51fb\u8df3\u8fc7\u7684\u8bbe\u5907\u6570")
                val intent = Intent(this@NewUserGuideActivity, ChatActivity::class.java)
                // Every exit to ChatActivity in this class passes the same pay_from value of 100.
                intent.putExtra("pay_from", 100)
                startActivity(intent)
                this@NewUserGuideActivity.finish()
            }

            btnPay.setOnClickListener {
                // Logs a period-specific event before billing starts, using the same curSku that
                // is sent to pay.
                eventPay(curSku)
                StatisticsAgent.onFbEvent("\u5f00\u673a\u52a8\u753b\u98753_\u4ed8\u8d39\u6d41\u7a0b\u5524\u8d77\u7684\u8bbe\u5907\u6570")
                StatisticsAgent.onFbEvent("\u4ed8\u8d39\u6d41\u7a0b\u5524\u8d77\u6b21\u6570")
                StatisticsAgent.onFbEvent("\u4e3b\u52a8_\u4ed8\u8d39\u6d41\u7a0b\u5524\u8d77\u6b21\u6570")
                launchOnIO {
                    // The activity is passed through a WeakReference, so the billing call keeps no
                    // strong reference to it. The type is "inapp" for ids containing "lifetime"
                    // and "subs" for all others, e.g. "vip_lifetime" gives "inapp" and "vip_week"
                    // gives "subs".
                    DreamBilling.pay(
                        WeakReference(this@NewUserGuideActivity),
                        curSku,
                        if (curSku.contains("lifetime")) {
                            "inapp"
                        } else {
                            "subs"
                        },
                        object : PurchaseListener {
                            override fun onPurchases(code: Int, message: String, data: String) {
                                // Switches to the main thread before showing toasts or changing
                                // views in showVipView.
                                launchOnMain {
                                    // Result codes map to the string resources shown: 0 is
                                    // success, 1 is cancel, and any other code counts as failure.
                                    when (code) {
                                        0 -> {
                                            Toasty.success(
                                                BaseApplication.instance,
                                                R.string.subscribe_succeed
                                            )
                                                .show()
                                            StatisticsAgent.onFbEvent("\u5f00\u673a\u52a8\u753b\u98753_\u4ed8\u8d39\u6210\u529f\u8bbe\u5907\u6570")
                                            StatisticsAgent.onFbEvent("\u4ed8\u8d39\u6210\u529f\u6b21\u6570")
                                            showVipView()
                                        }
                                        1 -> {
                                            Toasty.normal(
                                                BaseApplication.instance,
                                                R.string.subscribe_cancel
                                            )
                                                .show()
                                        }
                                        else -> {
                                            Toasty.normal(
                                                BaseApplication.instance,
                                                R.string.subscribe_failed
                                            )
                                                .show()
                                        }
                                    }
                                }
                            }
                        })
                }
            }

            clFirst.setOnClickListener {
                curSku = vipFirstSku
                // Highlights the chosen card and resets the other, so only one card looks
                // selected.
                clFirst.background = resources.getDrawable(R.drawable.bg_btn_vip_select)
                clSecond.background = resources.getDrawable(R.drawable.bg_btn_new_guide)

                // An id containing "_3" gets the free-trial label; e.g. "vip_3_week" shows
                // free_trail, while "vip_week" shows continue_text.
                if (curSku.contains("_3")) {
                    btnPay.text = resources.getString(R.string.free_trail)
                } else {
                    btnPay.text = resources.getString(R.string.continue_text)
                }
            }

            clSecond.setOnClickListener {
                curSku = vipSecondSku
                clFirst.background = resources.getDrawable(R.drawable.bg_btn_new_guide)
                clSecond.background = resources.getDrawable(R.drawable.bg_btn_vip_select)

                if (curSku.contains("_3")) {
                    btnPay.text = resources.getString(R.string.free_trail)
                } else {
                    btnPay.text = resources.getString(R.string.continue_text)
                }
            }

            btnGuideNext.setOnClickListener {
                if (curPage == 1) {
                    curPage += 1
                    tvGuideTitle.text = resources.getString(R.string.your_assistant)
                    tvGuideContent.text = resources.getString(R.string.lot_fo_role)
                } else if (curPage == 2) {
                    // When the switch read just after this query is on, the purchase panel is
                    // skipped and this tap ends the guide like the final step.
                    DreamBilling.querySubFunError()
                    //判断订阅异常开关是否打开
                    if (MyPref.getSubFunError()) {
                        StatisticsAgent.onFbEvent("\u9996\u6b21\u5f15\u5bfc\u9875\u5173\u95ed\u8bbe\u5907\u6570")
                        StatisticsAgent.onFbEvent("\u9996\u6b21\u5f15\u5bfc\u9875\u6700\u540e\u6b65\u9aa4\u9875\u70b9\u51fb\u8bbe\u5907\u6570")
                        val intent = Intent(this@NewUserGuideActivity, ChatActivity::class.java)
                        intent.putExtra("pay_from", 100)
                        startActivity(intent)
                        this@NewUserGuideActivity.finish()
                    } else {
                        StatisticsAgent.onFbEvent("\u5f00\u673a\u52a8\u753b\u98753_\u9875\u9762\u52a0\u8f7d\u6210\u529f\u8bbe\u5907\u6570")
                        // Moves to step 3, so the next tap on this button takes the final else
                        // branch.
                        curPage++
                        ivGuideImg.setImageResource(R.drawable.ic_guide_vip)

                        tvSkip.visibility = View.VISIBLE
                        llGuide.visibility = View.GONE
                        clPay.visibility = View.VISIBLE

                        binding?.run {
                            launchOnIO {
                                // Reads the SKU ids on IO, then does all view work inside
                                // withMainContext.
                                vipFirstSku = VipPref.vipFirstSku
                                vipSecondSku = VipPref.vipSecondSku
                                vipLifeTimeSku = VipPref.vipLifeTimeSku
                                withMainContext {
                                    // Preselection: a guide SKU equal to the first, second or
                                    // lifetime id selects that id, and anything else falls back to
                                    // the first. A lifetime match highlights clFirst because the
                                    // lifetime product is shown in the first card.
                                    val guideSku = VipPref.vipGuideSku
                                    if (guideSku == vipFirstSku) {
                                        curSku = vipFirstSku
                                        clFirst.background =
                                            resources.getDrawable(R.drawable.bg_btn_vip_select)
                                    } else if (guideSku == vipSecondSku) {
                                        curSku = vipSecondSku
                                        clSecond.background =
                                            resources.getDrawable(R.drawable.bg_btn_vip_select)
                                    } else if (guideSku == vipLifeTimeSku) {
                                        curSku = vipLifeTimeSku
                                        clFirst.background =
                                            resources.getDrawable(R.drawable.bg_btn_vip_select)
                                    } else {
                                        curSku = vipFirstSku
                                        clFirst.background =
                                            resources.getDrawable(R.drawable.bg_btn_vip_select)
                                    }

                                    // If either subscription id is empty, the first card is reused
                                    // for the lifetime product and the second card is hidden.
                                    // Example: first "", second "b", lifetime "c" makes
                                    // vipFirstSku "c". curSku was already chosen above and is not
                                    // changed here.
                                    if (TextUtils.isEmpty(vipFirstSku) or TextUtils.isEmpty(
                                            vipSecondSku
                                        )
                                    ) {
                                        vipFirstSku = vipLifeTimeSku
                                        if (TextUtils.isEmpty(vipLifeTimeSku)) {
                                            // With no lifetime id either, this returns and leaves
                                            // the card labels unfilled.
                                            return@withMainContext
                                        }
                                        clSecond.visibility = View.GONE
                                        // A lifetime id containing neither "week" nor "month" gets
                                        // the every_year label from getSkuTime.
                                        tvFirstSkuTime.text = getSkuTime(vipLifeTimeSku)
                                        tvFirstSkuPrice.text =
                                            GooglePurchaseWrap.getInstance().getSkuDetailsPrice(
                                                vipLifeTimeSku
                                            )
                                    } else {
                                        tvFirstSkuTime.text = getSkuTime(vipFirstSku)
                                        tvFirstSkuPrice.text =
                                            GooglePurchaseWrap.getInstance().getSkuDetailsPrice(
                                                vipFirstSku
                                            )
                                        tvSecondSkuTime.text = getSkuTime(vipSecondSku)
                                        tvSecondSkuPrice.text =
                                            GooglePurchaseWrap.getInstance().getSkuDetailsPrice(
                                                vipSecondSku
                                            )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Step 3: logs the closing events and leaves for ChatActivity.
                    StatisticsAgent.onFbEvent("\u9996\u6b21\u5f15\u5bfc\u9875\u5173\u95ed\u8bbe\u5907\u6570")
                    StatisticsAgent.onFbEvent("\u9996\u6b21\u5f15\u5bfc\u9875\u6700\u540e\u6b65\u9aa4\u9875\u70b9\u51fb\u8bbe\u5907\u6570")
                    val intent = Intent(this@NewUserGuideActivity, ChatActivity::class.java)
                    intent.putExtra("pay_from", 100)
                    startActivity(intent)
                    this@NewUserGuideActivity.finish()
                }
            }
        }
    }

    /**
     * Checks "week" before "month", and any other id, including an empty one, gets every_year;
     * e.g. "vip_month" gives every_month and "" gives every_year.
     */
    fun getSkuTime(sku: String): String {
        var data = ""
        if (sku.contains("week")) {
            data = resources.getString(R.string.every_week)
        } else if (sku.contains("month")) {
            data = resources.getString(R.string.every_month)
        } else {
            data = resources.getString(R.string.every_year)
        }
        return data
    }

    /**
     * Logs an event and finishes without opening ChatActivity.
     */
    override fun onBackPressed() {
        StatisticsAgent.onFbEvent("\u5f00\u673a\u52a8\u753b\u98753_\u70b9\u51fb\u9000\u51fa\u5e94\u7528\u7684\u8bbe\u5907\u6570")
        this@NewUserGuideActivity.finish()
    }

    fun showVipView() {
        // Records the purchase in MyPref, then hides the product cards and pay button and shows
        // the already-subscribed label.
        MyPref.googlePlaySub = true
        binding?.run {
            tvVipAlready.visibility = View.VISIBLE
            clFirst.visibility = View.GONE
            clSecond.visibility = View.GONE
            btnPay.visibility = View.GONE
        }
    }

    /**
     * Picks one of four events by checking whether the id contains "month", then "week", then
     * "year", with a fourth event for any other id; the check order differs from getSkuTime.
     */
    private fun eventPay(curSku: String) {
        if (curSku.contains("month")) {
            StatisticsAgent.onFbEvent("\u5f00\u673a\u52a8\u753b\u98753_\u6309\u6708\u8ba2\u9605\u5e76\u70b9\u51fb\u7ee7\u7eed\u7684\u8bbe\u5907\u6570")
        } else if (curSku.contains("week")) {
            StatisticsAgent.onFbEvent("\u5f00\u673a\u52a8\u753b\u98753_\u6309\u5468\u8ba2\u9605\u5e76\u70b9\u51fb\u7ee7\u7eed\u7684\u8bbe\u5907\u6570")
        } else if (curSku.contains("year")) {
            StatisticsAgent.onFbEvent("\u5f00\u673a\u52a8\u753b\u98753_\u6309\u5e74\u8ba2\u9605\u5e76\u70b9\u51fb\u7ee7\u7eed\u7684\u8bbe\u5907\u6570")
        } else {
            StatisticsAgent.onFbEvent("\u5f00\u673a\u52a8\u753b\u98753_\u6309\u7ec8\u8eab\u4e70\u65ad\u5e76\u70b9\u51fb\u7ee7\u7eed\u7684\u8bbe\u5907\u6570")
        }
    }
}
