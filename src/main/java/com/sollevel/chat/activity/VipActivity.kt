/*
 * Shows a paywall where the user picks one of two stored subscription SKUs or a lifetime SKU,
 * starts a purchase through DreamBilling, and restores or manages an existing subscription.
 * initData reads the entry source from the intent, then loads the SKU ids from VipPref on a
 * background coroutine and fills labels and prices on the main thread. The card listeners, buyVip
 * and the retain dialog all act on the shared curSku. Purchase and restore results switch between
 * the pay and already-VIP layouts through showVipView and showPayView, which also write
 * MyPref.googlePlaySub. Nearly every step logs an analytics event whose name depends on
 * payFromType.
 */
package com.sollevel.chat.activity

import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import com.android.billingclient.api.BillingClient
import com.core.base.BaseActivity
import com.core.base.BaseApplication
import com.core.firebase.StatisticsAgent
import com.core.mmkv.MyPref
import com.core.vip.VipPlayTools
import com.core.widget.dialog.rateus.DialogSettingUtils
import com.dream.billing.DreamBilling
import com.dream.billing.data.Product
import com.dream.billing.interfaces.PurchaseListener
import com.sollevel.chat.R
import com.sollevel.chat.billing.GooglePurchaseWrap
import com.sollevel.chat.billing.SubscriptionManager
import com.sollevel.chat.databinding.ActivityVipBinding
import com.sollevel.chat.launchOnIO
import com.sollevel.chat.launchOnMain
import com.sollevel.chat.mmkv.VipPref
import com.sollevel.chat.util.MathUtils
import com.sollevel.chat.withMainContext
import es.dmoral.toasty.Toasty
import java.lang.ref.WeakReference

class VipActivity : BaseActivity() {

  lateinit var binding: ActivityVipBinding

  /**
   * Set when the retain dialog is first shown; once true, any later back press leaves through
   * backHome without showing the dialog again.
   */
  private var isShowRetainDialog = false

  /**
   * SKU that the pay button and the retain dialog act on; it stays empty until the background
   * block in initData assigns it, and a card tap replaces it.
   */
  private var curSku = ""

  /**
   * Loaded from VipPref in initData; vipFirstSku is replaced by the lifetime SKU when either
   * subscription SKU is empty, so the first card then stands for the lifetime plan.
   */
  var vipFirstSku = ""
  var vipSecondSku = ""
  var vipLifeTimeSku = ""

  /**
   * Entry source read from the "pay_from" extra, defaulting to 1; it selects which analytics event
   * names are logged and, in backHome, whether ChatActivity is opened.
   */
  var payFromType = 1
  /**
   * Only used when payFromType is 35, where it is embedded in the event name; defaults to "1".
   */
  var payFromTemplateToolsId = "1"

  override fun initView() {
    super.initView()
    binding = ActivityVipBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.toolbar.llBack.visibility = View.VISIBLE
    binding.toolbar.ivBack.background = resources.getDrawable(R.drawable.ic_close)
    binding.toolbar.tvProVersion.text =
      resources.getString(R.string.vip_recover)
  }

  override fun initListener() {
    super.initListener()
    binding.toolbar.llBack.setOnClickListener {
      onBackPressed()
    }
    // Restore: queries VIP status on the IO dispatcher, then on the main thread switches to the
    // VIP or pay layout and shows a success or failure toast.
    binding.toolbar.llVip.setOnClickListener {
      launchOnIO {
        var queryVip = DreamBilling.queryVip()
        withMainContext {
          if (queryVip) {
            showVipView()
            Toasty.success(BaseApplication.instance, R.string.restore_succeed).show()
          } else {
            showPayView()
            Toasty.normal(BaseApplication.instance, R.string.restore_failed).show()
          }
        }
      }
    }
    binding.btnPay.setOnClickListener {
      buyVip()
    }
    // Makes the first card's SKU current and highlights that card; a SKU id containing "_3" labels
    // the pay button as a free trial, any other id labels it continue.
    binding.clFirst.setOnClickListener {
      curSku = vipFirstSku
      binding.clFirst.background = resources.getDrawable(R.drawable.bg_btn_vip_select)
      binding.clSecond.background = resources.getDrawable(R.drawable.bg_btn_new_guide)

      if (curSku.contains("_3")) {
        binding.btnPay.text = resources.getString(R.string.free_trail)
      } else {
        binding.btnPay.text = resources.getString(R.string.continue_text)
      }
    }
    // Same as the first card's handler with the highlights swapped, so exactly one of the two
    // cards appears selected after a tap.
    binding.clSecond.setOnClickListener {
      curSku = vipSecondSku
      binding.clFirst.background = resources.getDrawable(R.drawable.bg_btn_new_guide)
      binding.clSecond.background = resources.getDrawable(R.drawable.bg_btn_vip_select)
      if (curSku.contains("_3")) {
        binding.btnPay.text = resources.getString(R.string.free_trail)
      } else {
        binding.btnPay.text = resources.getString(R.string.continue_text)
      }
    }

    // Opens WebActivity on a bundled asset page, passing the title and URL through the "web_title"
    // and "web_url" extras.
    binding.tvTermsPrivacy.setOnClickListener(View.OnClickListener {
      val intent = Intent()
      intent.setClass(this, WebActivity::class.java)
      intent.putExtra("web_title", resources.getString(R.string.terms_privacy))
      intent.putExtra("web_url", "file:///android_asset/term_of_privacy.html")
      startActivity(intent)
    })

    binding.tvTermsUsage.setOnClickListener(View.OnClickListener {
      val intent = Intent()
      intent.setClass(this, WebActivity::class.java)
      intent.putExtra("web_title", resources.getString(R.string.terms_usage))
      intent.putExtra("web_url", "file:///android_asset/term_of_use_new.html")
      startActivity(intent)
    })

    binding.tvSubCancel.paint.flags = Paint.UNDERLINE_TEXT_FLAG
    binding.tvSubCancel.paint.isAntiAlias = true
    // Looks up the current VIP purchase on the IO dispatcher and hands its product id to
    // SubscriptionManager.jumpSubscription on the main thread; the click event is logged only for
    // sources other than -1 and 0.
    binding.tvSubCancel.setOnClickListener {
      launchOnIO {
        if ((payFromType != -1) && (payFromType != 0)) {
          StatisticsAgent.onFbEvent("付费落地页_主动_点击取消订阅的设备数")
        }

        val purchaseInfo = SubscriptionManager.getVipPurchaseInfo()
        val productId = purchaseInfo.productId
        withMainContext {
          SubscriptionManager.jumpSubscription(this@VipActivity, productId, payFromType)
        }
      }
    }
  }

  /**
   * 处理购买逻辑
   */
  private fun buyVip() {
    // Logs the plan-specific continue event first, then the overall and per-source flow-started
    // events, all before the purchase is launched.
    eventPay(curSku)

    StatisticsAgent.onFbEvent("付费流程唤起次数")
    // 以下落地页对应的付费流程唤起次数
    when (payFromType) {
      -1 -> {
        StatisticsAgent.onFbEvent("付费落地页_免费次数用完_付费流程唤起的设备数")
      }
      0 -> {
        StatisticsAgent.onFbEvent("付费落地页_冷启动_付费流程唤起的设备数")
      }
      else -> {
        StatisticsAgent.onFbEvent("付费落地页_主动_付费流程唤起的设备数")
      }
    }
    // Independent second breakdown: only sources 1, 2 and 3 log here, in addition to the event
    // logged just above.
    when (payFromType) {
      1 -> {
        StatisticsAgent.onFbEvent("首页_付费流程唤起的设备数")
      }
      2 -> {
        StatisticsAgent.onFbEvent("对话页_付费流程唤起的设备数")
      }
      // 创作模板
      3 -> {
        StatisticsAgent.onFbEvent("创作模版页_付费流程唤起的设备数")
      }
    }
    launchOnIO {
      // A SKU containing "lifetime" is bought as a one-time in-app product and any other as a
      // subscription; the activity is passed as a WeakReference, so the billing call holds no
      // strong reference to it.
      DreamBilling.pay(
        activity = WeakReference(this@VipActivity),
        productId = curSku,
        productType = if (curSku.contains("lifetime")) BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS,
        object : PurchaseListener {
          override fun onPurchases(code: Int, message: String, data: String) {
            // Results touch views and show toasts, so they are handled inside launchOnMain.
            launchOnMain {
              when (code) {
                // On success, logs the overall and per-source success events, then shows the VIP
                // layout, which also sets MyPref.googlePlaySub to true.
                BillingClient.BillingResponseCode.OK -> {
                  Toasty.success(BaseApplication.instance, R.string.subscribe_succeed).show()

                  // 以下付费落地页对应的付费成功次数
                  StatisticsAgent.onFbEvent("付费成功次数")
                  // 以下落地页对应的付费成功数
                  when (payFromType) {
                    -1 -> {
                      StatisticsAgent.onFbEvent("付费落地页_免费次数用完_付费成功设备数")
                    }
                    0 -> {
                      StatisticsAgent.onFbEvent("付费落地页_冷启动_付费成功设备数")
                    }
                    // Sources 31 to 35 log the second funnel step; 35 puts payFromTemplateToolsId
                    // into the name, for example "1" when the extra was missing.
                    31 -> {
                      StatisticsAgent.onFbEvent("付费落地页_金刚位1_漏斗2_2_成功付费的设备数")
                    }
                    32 -> {
                      StatisticsAgent.onFbEvent("付费落地页_金刚位2_漏斗2_2_成功付费的设备数")
                    }
                    33 -> {
                      StatisticsAgent.onFbEvent("付费落地页_金刚位3_漏斗2_2_成功付费的设备数")
                    }
                    34 -> {
                      StatisticsAgent.onFbEvent("付费落地页_金刚位4_漏斗2_2_成功付费的设备数")
                    }
                    35 -> {
                      StatisticsAgent.onFbEvent("付费落地页_工具${payFromTemplateToolsId}_漏斗2_2_成功付费的设备数")
                    }
                    else -> {
                      StatisticsAgent.onFbEvent("付费落地页_主动_付费成功设备数")
                    }
                  }

                  when (payFromType) {
                    1 -> {
                      StatisticsAgent.onFbEvent("首页_付费成功设备数")
                    }
                    2 -> {
                      StatisticsAgent.onFbEvent("对话页_付费成功设备数")
                    }
                    // 创作模板
                    3 -> {
                      StatisticsAgent.onFbEvent("创作模版页_付费成功设备数")
                    }
                  }

                  showVipView()
                }

                // A user cancel gets its own toast; any other non-OK code shows the generic
                // failure toast and leaves the pay layout in place.
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                  Toasty.normal(BaseApplication.instance, R.string.subscribe_cancel).show()
                }

                else -> {
                  Toasty.normal(BaseApplication.instance, R.string.subscribe_failed).show()
                }
              }
            }
          }
        }
      )
    }
  }

  /**
   * Classifies the plan by substring in the order month, week, year; anything else, including an
   * empty SKU, is logged as lifetime. Within each plan, -1 and 0 have their own events and every
   * other source shares one.
   */
  private fun eventPay(curSku: String) {
    if (curSku.contains("month")) {
      when (payFromType) {
        -1 -> {
          StatisticsAgent.onFbEvent("付费落地页_免费次数用完_按月订阅并点击继续的设备数")
        }
        0 -> {
          StatisticsAgent.onFbEvent("付费落地页_冷启动_按月订阅并点击继续的设备数")
        }
        else -> {
          StatisticsAgent.onFbEvent("付费落地页_主动_按月订阅并点击继续的设备数")
        }
      }
    } else if (curSku.contains("week")) {
      when (payFromType) {
        -1 -> {
          StatisticsAgent.onFbEvent("付费落地页_免费次数用完_按周订阅并点击继续的设备数")
        }
        0 -> {
          StatisticsAgent.onFbEvent("付费落地页_冷启动_按周订阅并点击继续的设备数")
        }
        else -> {
          StatisticsAgent.onFbEvent("付费落地页_主动_按周订阅并点击继续的设备数")
        }
      }
    } else if (curSku.contains("year")) {
      when (payFromType) {
        -1 -> {
          StatisticsAgent.onFbEvent("付费落地页_免费次数用完_按年订阅并点击继续的设备数")
        }
        0 -> {
          StatisticsAgent.onFbEvent("付费落地页_冷启动_按年订阅并点击继续的设备数")
        }
        else -> {
          StatisticsAgent.onFbEvent("付费落地页_主动_按年订阅并点击继续的设备数")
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
   * Returns the period label shown on a card, checking week, month and year in that order, so an
   * id containing none of them reads as forever. The order differs from eventPay, so an id
   * containing both "week" and "month" is labeled weekly but logged as monthly.
   */
  fun getSkuTime(sku: String): String {
    return if (sku.contains("week")) {
      resources.getString(R.string.every_week)
    } else if (sku.contains("month")) {
      resources.getString(R.string.every_month)
    } else if (sku.contains("year")) {
      resources.getString(R.string.every_year)
    } else {
      resources.getString(R.string.forever)
    }
  }

  override fun initData() {
    super.initData()
    // A missing intent or missing extra falls back to source 1, the same as an explicit 1.
    payFromType = intent?.getIntExtra("pay_from", 1) ?: 1
    payFromTemplateToolsId = intent?.getStringExtra("pay_from_template_tools_id") ?: "1"

    StatisticsAgent.onFbEvent("点击专业版按钮的设备数")
    StatisticsAgent.onFbEvent("订阅引导页展示次数")

    // 以下落地页对应的页面加载成功次数
    when (payFromType) {
      -1 -> {
        StatisticsAgent.onFbEvent("付费落地页_免费次数用完_页面加载成功设备数")
      }
      0 -> {
        StatisticsAgent.onFbEvent("付费落地页_冷启动_页面加载成功设备数")
      }
      // Source 100 has its own load event only here; buyVip and eventPay log it under the shared
      // branch, while backHome treats it like 0.
      100 -> {
        StatisticsAgent.onFbEvent("付费落地页_新用户引导页_页面加载成功设备数")
      }
      // Sources 31 to 35 log the first funnel step, matching the second-step events logged on
      // purchase success.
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
        StatisticsAgent.onFbEvent("付费落地页_工具${payFromTemplateToolsId}_漏斗2_1_成功展示的设备数")
      }
      else -> {
        StatisticsAgent.onFbEvent("付费落地页_主动_页面加载成功设备数")
      }
    }
    // SKU ids are read from VipPref on the IO dispatcher; when the guide SKU equals one of the
    // three ids that plan is preselected, otherwise the first SKU is.
    launchOnIO {
      vipFirstSku = VipPref.vipFirstSku
      vipSecondSku = VipPref.vipSecondSku
      vipLifeTimeSku = VipPref.vipLifeTimeSku

      var vipGuideSku = VipPref.vipGuideSku
      if (vipGuideSku == vipFirstSku) {
        curSku = vipFirstSku
        binding.clFirst.background = resources.getDrawable(R.drawable.bg_btn_vip_select)
      } else if (vipGuideSku == vipSecondSku) {
        curSku = vipSecondSku
        binding.clSecond.background = resources.getDrawable(R.drawable.bg_btn_vip_select)
      } else if(vipGuideSku == vipLifeTimeSku){
        curSku = vipLifeTimeSku
        binding.clFirst.background = resources.getDrawable(R.drawable.bg_btn_vip_select)
      } else {
        // 默认选中第一个
        curSku = vipFirstSku
        binding.clFirst.background = resources.getDrawable(R.drawable.bg_btn_vip_select)
      }


      withMainContext {
        // Both subscription SKUs must be non-empty to show two priced cards; if
        // GooglePurchaseWrap.getInstance() returns null, the price text is set to null.
        if (!TextUtils.isEmpty(vipFirstSku)
          && !TextUtils.isEmpty(vipSecondSku)
        ) {
          binding.tvFirstSkuTime.text = getSkuTime(vipFirstSku)
          binding.tvFirstSkuPrice.text = GooglePurchaseWrap.getInstance()?.getSkuDetailsPrice(vipFirstSku)
          binding.tvSecondSkuTime.text = getSkuTime(vipSecondSku)
          binding.tvSecondSkuPrice.text = GooglePurchaseWrap.getInstance()?.getSkuDetailsPrice(vipSecondSku)
        } else {
          // vipFirstSku is reassigned so that tapping the first card selects the lifetime SKU,
          // and so is the plan chosen above: it is the only one shown. This happens even when the
          // lifetime SKU is empty.
          vipFirstSku = vipLifeTimeSku
          curSku = vipLifeTimeSku
          // When the lifetime SKU is also empty, the cards are left untouched and curSku ends up
          // empty.
          if (!TextUtils.isEmpty(vipLifeTimeSku)) {
            binding.clSecond.visibility = View.GONE
            binding.tvFirstSkuTime.text = getSkuTime(vipLifeTimeSku)
            binding.tvFirstSkuPrice.text = GooglePurchaseWrap.getInstance()?.getSkuDetailsPrice(vipLifeTimeSku)
          }
        }
      }
    }
  }

  /**
   * A super VIP, or a user who has already seen the retain dialog, leaves immediately without a
   * second offer.
   */
  override fun onBackPressed() {
    if (VipPlayTools.isSuperVip() ||
      isShowRetainDialog
    ) {
      backHome()
      return
    }

    var skuDetails: Product? = GooglePurchaseWrap.getInstance()?.getSkuDetails(curSku)
    // Without product details for curSku there is no price to quote, so the dialog is skipped and
    // the page is left.
    if (skuDetails == null) {
      backHome()
      return
    }

    // Set before the dialog opens, so every later back press skips straight to backHome.
    isShowRetainDialog = true
    var price: String = ""
    var duration: String = ""
    // Quotes a per-day price by dividing micros by 1,000,000 times a day count of 7, 30, 360, or
    // 3,600 for lifetime. Example: a weekly price of 6,990,000 micros gives 6,990,000 / 7,000,000
    // ≈ 0.9986, which is then formatted by MathUtils.getNoMoreThanTwoDigits and prefixed with the
    // currency code.
    if (curSku.contains("week")) {
      duration = resources.getString(R.string.week)
      price = skuDetails.priceCurrencyCode + " " + MathUtils.getNoMoreThanTwoDigits(skuDetails.priceAmountMicros * 1F / 7000000L)
    } else if (curSku.contains("month")) {
      duration = resources.getString(R.string.month)
      price = skuDetails.priceCurrencyCode + " " + MathUtils.getNoMoreThanTwoDigits(skuDetails.priceAmountMicros * 1F / 30000000L)
    } else if (curSku.contains("year")) {
      duration = resources.getString(R.string.year)
      price = skuDetails.priceCurrencyCode + " " + MathUtils.getNoMoreThanTwoDigits(skuDetails.priceAmountMicros * 1F / 360000000L)
    } else {
      duration = resources.getString(R.string.forever)
      price = skuDetails.priceCurrencyCode + " " + MathUtils.getNoMoreThanTwoDigits(skuDetails.priceAmountMicros * 1F / 3600000000L)
    }

    // Passes the full price and the per-day figure; the first callback retries buyVip with the
    // same curSku, the second leaves through backHome, and the third does nothing.
    DialogSettingUtils.toggleRetainDialog(this, skuDetails.price, duration, price, {
      buyVip()
    }, {
      backHome()
    }, {

    })
  }

  /**
   * 返回首页
   */
  private fun backHome() {
    // Source -1 simply closes; 0 and 100 open ChatActivity before finishing; every other source
    // finishes and then logs an exit event.
    when (payFromType) {
      -1 -> {
        finish()
      }
      0, 100 -> {
        // 冷启动+新用户引导页返回首页
        startActivity(Intent(this@VipActivity, ChatActivity::class.java))
        finish()
      }
      else -> {
        finish()
        StatisticsAgent.onFbEvent("付费落地页_主动_点击退出页面的设备数")
      }
    }
  }

  /**
   * 显示购买视图
   */
  fun showPayView() {
    // Marks the stored flag as not subscribed and shows both plan cards and the pay button, which
    // makes the second card visible again even if the lifetime-only layout had hidden it.
    MyPref.googlePlaySub = false

    binding.tvVipAlready.visibility = View.GONE
    binding.clFirst.visibility = View.VISIBLE
    binding.clSecond.visibility = View.VISIBLE
    binding.btnPay.visibility = View.VISIBLE
  }

  /**
   * 显示VIP视图
   */
  fun showVipView() {
    // Counterpart of showPayView: sets the flag and replaces every purchase control with the
    // already-VIP text.
    MyPref.googlePlaySub = true

    binding.tvVipAlready.visibility = View.VISIBLE
    binding.clFirst.visibility = View.GONE
    binding.clSecond.visibility = View.GONE
    binding.btnPay.visibility = View.GONE
  }
}
