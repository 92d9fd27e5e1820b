/*
 * Reads the template's extras and moves the shared banner in initView, then wires its inputs in
 * initListener. BaseActivity runs these in that order, and the binding must exist first. make
 * checks the network and credits, then streams an answer into etAnswer. Each chunk is applied on
 * the main dispatcher. Only the last chunk leads to onAnswerMade, which spends a credit, posts
 * CreditChangeBean and saves the answer as a post on the IO dispatcher.
 */
package com.sollevel.chat.activity

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import com.core.base.BaseActivity
import com.core.eventbus.CreditChangeBean
import com.core.firebase.StatisticsAgent
import com.core.mmkv.ChatPref
import com.core.mmkv.CreditPref
import com.core.mmkv.MyPref
import com.core.utils.MyToastUtils
import com.core.utils.NetWorkUtil
import com.core.vip.VipPlayTools
import com.miterix.ad.banner.AdmobAllBanner
import com.miterix.ad.homeinterstitialad.TemplateDetailBackHomeAdControl
import com.miterix.ad.listener.AdInterstitialListener
import com.sollevel.chat.R
import com.sollevel.chat.databinding.ActivityTemplateDetailBinding
import com.sollevel.chat.db.entity.PostBean
import com.sollevel.chat.launchOnIO
import com.sollevel.chat.launchOnMain
import com.sollevel.chat.mmkv.VipPref
import com.sollevel.chat.network.HttpUtil
import com.sollevel.chat.repositorys.PostRepository
import com.sollevel.chat.util.ClipboardUtils
import es.dmoral.toasty.Toasty
import org.greenrobot.eventbus.EventBus

/**
 * The template page, opened by the four social presets of the templates tab ("template_from" 1000,
 * 1002, 1003, 1004) and by the tool cards (1005, with "template_desc" and "template_ai_tools_id").
 * The template's prompt and the user's text go to the chat's streamed request; each made answer
 * costs a credit unless the user is VIP and is kept as a post. Leaving passes the back interstitial.
 */
class TemplateDetailActivity : BaseActivity() {
    /**
     * Set in initView. Every other method reads it, so nothing here may run before
     * BaseActivity.onCreate calls initView.
     */
    private lateinit var binding: ActivityTemplateDetailBinding
    /**
     * Matches the intent fallback. Any value other than 1000, 1002, 1003 or 1004 makes openVip use
     * pay_from 35.
     */
    private var templateFrom = 1005
    private var templateTitle = ""
    private var templatePrompt = ""
    private var aiToolsId = ""
    /**
     * Created on the first setMaking call and reused after that.
     */
    private var createVideoAnim: AnimationDrawable? = null

    override fun initView() {
        super.initView()
        binding = ActivityTemplateDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        templateFrom = intent.getIntExtra("template_from", 1005)
        templateTitle = intent.getStringExtra("template_title") ?: ""
        templatePrompt = intent.getStringExtra("template_prompt") ?: ""
        aiToolsId = intent.getStringExtra("template_ai_tools_id") ?: ""
        binding.toolbar.tvToolbarTitle.text = templateTitle
        // Set only when the extra is present. Otherwise the layout's own text stays.
        intent.getStringExtra("template_desc")?.let { binding.tvQuestion.text = it }
        // With this flag set, both the credit count and the VIP entry are hidden from the toolbar.
        if (MyPref.getSubFunError()) {
            binding.toolbar.llCredit.visibility = View.GONE
            binding.toolbar.llVip.visibility = View.GONE
        }
        // The banner that AdPreloadControl loads ("all_banner"); none is loaded for a VIP user.
        AdmobAllBanner.instance.bannerView?.let { banner ->
            (banner.parent as? ViewGroup)?.removeView(banner)
            // The banner is first removed from any previous parent, because Android refuses to add
            // a view that already has a parent.
            binding.rlBanner.addView(banner)
        }
    }

    override fun onResume() {
        super.onResume()
        // Rereads the balance on every resume, so a balance changed elsewhere, such as on the
        // paywall, shows on return.
        binding.toolbar.tvLeftNumber.text = "${CreditPref.getCredit()}"
    }

    override fun initListener() {
        super.initListener()
        // The toolbar arrow goes through onBackPressed, so it passes the same interstitial as the
        // system back.
        binding.toolbar.llBack.setOnClickListener { onBackPressed() }
        binding.toolbar.llVip.setOnClickListener { openVip() }
        binding.etQuestion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Shows the typed length against 500: 12 characters gives "12/500".
                binding.tvNumber.text = "${s?.length ?: 0}/500"
                // Make is enabled only while the question has text. An empty or null question
                // disables it.
                val isEnabled = !s.isNullOrEmpty()
                binding.btnMake.isEnabled = isEnabled
                binding.btnMake.setBackgroundResource(
                    if (isEnabled) R.drawable.bg_btn_new_guide_select else R.drawable.bg_btn_new_guide_unable
                )
            }
        })
        binding.btnMake.setOnClickListener { make() }
        // Remake runs the same make with the current question, replacing the shown answer.
        binding.btnRemake.setOnClickListener { make() }
        // Clears only the answer, not the question.
        binding.llClear.setOnClickListener { binding.etAnswer.setText("") }
        binding.llCopy.setOnClickListener {
            ClipboardUtils.copyString(binding.etAnswer.text.toString())
            MyToastUtils.show(getString(R.string.copy_success))
        }
    }

    /**
     * The paywall the A/B value picks, entered from this page: 31 to 34 for the presets, 35 and the
     * tool's id for a tool.
     */
    private fun openVip() {
        // For example, 1002 gives 32, while 1005 or any unlisted value gives 35.
        val payFrom = when (templateFrom) {
            1000 -> 31
            1002 -> 32
            1003 -> 33
            1004 -> 34
            else -> 35
        }
        // Any non-zero A/B value opens VipActivityB, and 0 opens VipActivity.
        val vipPage = if (VipPref.vipPageABTest != 0) VipActivityB::class.java else VipActivity::class.java
        val intent = Intent(this, vipPage)
        intent.putExtra("pay_from", payFrom)
        // Only the tool case sends aiToolsId, which is empty when the extra was missing.
        if (payFrom == 35) {
            intent.putExtra("pay_from_template_tools_id", aiToolsId)
        }
        startActivity(intent)
    }

    private fun make() {
        // With no network, the method returns before any credit check or UI change.
        if (!NetWorkUtil.netWorkConnection(this)) {
            Toasty.warning(this, R.string.network_bad).show()
            return
        }
        // This only gates the request. No credit is spent here; spending waits for a complete
        // answer, so a failed request costs nothing.
        if (!VipPlayTools.isSuperVip() && CreditPref.getCredit() <= 0) {
            StatisticsAgent.onFbEvent("与ai对话页付费引导弹出页次数")
            Toasty.warning(this, getString(R.string.no_credits_buy_vip)).show()
            openVip()
            return
        }
        StatisticsAgent.onFbEvent("创作模版页_输入内容并点击发送的设备数")
        val question = binding.etQuestion.text.toString()
        setMaking(true)
        // Prompt and question are joined by a newline: prompt "P" and question "Q" are sent as
        // "P\nQ".
        HttpUtil.chat("gpt-3.5-turbo", "$templatePrompt\n$question", object : HttpUtil.CallBackResult {
            // Only failure is handled here. A successful answer arrives through the streaming
            // callback below.
            override fun onCallBack(isSuccess: Boolean) {
                if (!isSuccess) {
                    // UI work runs inside launchOnMain, on the main dispatcher within the
                    // activity's lifecycle scope.
                    launchOnMain {
                        setMaking(false)
                        Toasty.warning(this@TemplateDetailActivity, R.string.network_bad).show()
                    }
                }
            }
        }, object : HttpUtil.CallBack {
            // result is the whole answer so far.
            override fun onCallBack(result: String, isLast: Boolean) {
                launchOnMain {
                    // Each chunk replaces the whole text, because result already holds everything
                    // so far.
                    binding.etAnswer.setText(result)
                    if (isLast) {
                        setMaking(false)
                        // Runs only for the last chunk, so the credit is spent and the post saved
                        // once per answer.
                        onAnswerMade(result)
                    }
                }
            }
        })
    }

    private fun setMaking(isMaking: Boolean) {
        // Make stays disabled while an answer is being made or the question is empty, matching the
        // text watcher.
        binding.btnMake.isEnabled = !isMaking && !binding.etQuestion.text.isNullOrEmpty()
        binding.btnRemake.isEnabled = !isMaking
        // The answer area appears on the first make and stays visible afterwards.
        binding.llAnswer.visibility = View.VISIBLE
        binding.ivReceiveLoading.visibility = if (isMaking) View.VISIBLE else View.GONE
        if (createVideoAnim == null) {
            createVideoAnim = resources.getDrawable(R.drawable.chat_loading, theme) as AnimationDrawable
            binding.ivReceiveLoading.setImageDrawable(createVideoAnim)
        }
        // The loading animation runs only while an answer is being made.
        if (isMaking) createVideoAnim?.start() else createVideoAnim?.stop()
    }

    private fun onAnswerMade(answer: String) {
        StatisticsAgent.onFbEvent("用户真实对话完成的设备数")
        // A VIP user neither records the last-use date nor spends a credit, but the answer is
        // still saved.
        if (!VipPlayTools.isSuperVip()) {
            ChatPref.setChatLastUseDate(System.currentTimeMillis())
            val credit = CreditPref.getCredit()
            // Prevents the balance going below zero. With credit 3, it becomes 2 and the label
            // shows "2"; at 0 nothing is spent.
            if (credit > 0) {
                CreditPref.setCredit(credit - 1)
                // Tells subscribers to refresh their credit label.
                EventBus.getDefault().post(CreditChangeBean())
                // The label is set from the local value rather than reread from CreditPref.
                binding.toolbar.tvLeftNumber.text = "${credit - 1}"
            }
        }
        // The insert runs on the IO dispatcher within the activity's lifecycle scope.
        launchOnIO {
            PostRepository.getInstance().insertData(PostBean(postTitle = templateTitle, postContent = answer))
        }
    }

    override fun onBackPressed() {
        // The page finishes only from adClose, whether or not an ad was shown. super.onBackPressed
        // is not called.
        TemplateDetailBackHomeAdControl.isAdmobShow(this, object : AdInterstitialListener {
            override fun adClose(isAdShowed: Boolean) {
                finish()
            }
        })
    }
}
