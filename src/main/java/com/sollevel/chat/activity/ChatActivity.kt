/*
 * Hosts three bottom tabs (chat, templates, posts) in one container by adding each fragment the
 * first time its tab is shown and afterwards only hiding and showing them. A fourth fragment, the
 * home page, shares the chat tab with the chat fragment, and isChatPage decides which of the two
 * that tab shows. The toolbar is reconfigured by each show method, and it keeps the credit count
 * in step through EventBus events. A global layout listener infers whether the soft keyboard is
 * open and hides the bottom menu while it is. initView must assign binding and mChildOfContent
 * before initListener or initData touches them, or the lateinit access throws.
 */
package com.sollevel.chat.activity

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.text.TextUtilsCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.core.base.BaseActivity
import com.core.eventbus.CreditChangeBean
import com.core.eventbus.MainShowRewardDialogBean
import com.core.firebase.StatisticsAgent
import com.core.mmkv.AdPref
import com.core.mmkv.CreditPref
import com.core.mmkv.MyPref
import com.sollevel.chat.R
import com.sollevel.chat.databinding.ActivityChatBinding
import com.sollevel.chat.fragment.ChatFragment
import com.sollevel.chat.fragment.HomeFragment
import com.sollevel.chat.fragment.PostFragment
import com.sollevel.chat.fragment.TemplateFragment
import com.sollevel.chat.launchOnMain
import com.sollevel.chat.mmkv.VipPref
import com.miterix.ad.adutils.DialogUtils
import com.miterix.ad.config.AdContext
import com.miterix.ad.handle.AdHandle
import com.miterix.ad.listener.AdInterstitialListener
import com.miterix.ad.reward.AdmobRewardAdControl
import com.miterix.ad.ump.UMP
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatActivity : BaseActivity() {
    private lateinit var binding: ActivityChatBinding
    /**
     * Each fragment reference stays null until its page is first shown. It is then reused, so each
     * page's state survives tab switches.
     */
    private var homeFragment: HomeFragment? = null
    private var chatFragment: ChatFragment? = null
    private var templateFragment: TemplateFragment? = null
    private var postFragment: PostFragment? = null

    /**
     * 0：AI聊天首页
     * 1：模版首页
     * 2：发现页
     */
    var currentPage = 0
    /**
     * True while the chat fragment, not the home fragment, fills the chat tab. setCurPage(0) and
     * the back button read it.
     */
    private var isChatPage = false

    /**
     * Starts at 0, so the first layout pass always counts as a change and sets the menu visibility
     * once.
     */
    private var usableHeightPrevious = 0
    private lateinit var  mChildOfContent: View


    override fun initData() {
        super.initData()
        currentPage = intent.getIntExtra("position", 0)
        setCurPage(currentPage)
        binding.toolbar.tvLeftNumber.setText("${CreditPref.getCredit()}")
    }

    override fun initListener() {
        super.initListener()

        // Fires on every layout pass of the view tree. The work is skipped unless the visible
        // height has changed.
        mChildOfContent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                possiblyResizeChildOfContent()
            }
        })

        binding.toolbar.llSearch.setOnClickListener {
            startActivity(Intent(this, SearchPostActivity::class.java))
        }
        // Inside a chat, back returns to the home fragment and leaves currentPage at 0. Elsewhere
        // it closes the activity.
        binding.toolbar.llBack.setOnClickListener {
            if (isChatPage) {
                showHomepage()
            } else {
                finish()
            }
        }
        binding.toolbar.llVip.setOnClickListener {
            // The chat tab reports 2 as the pay source. The template and post tabs both report 3.
            val payFrom = if (currentPage == 0) {
                StatisticsAgent.onFbEvent("对话页_点击专业版的设备数")

                2
            } else {
                StatisticsAgent.onFbEvent("创作模版页_点击专业版的设备数")
                3
            }
            // Any nonzero value of vipPageABTest opens VipActivityB, and 0 opens VipActivity. Both
            // get the same pay_from extra.
            if (VipPref.vipPageABTest != 0) {
                val intent = Intent(this, VipActivityB::class.java)
                intent.putExtra("pay_from", payFrom)
                startActivity(intent)
            } else {
                val intent = Intent(this, VipActivity::class.java)
                intent.putExtra("pay_from", payFrom)
                startActivity(intent)
            }
        }
        binding.rlChat.setOnClickListener {
            // Tapping the tab that is already selected returns early, so clickHomeTabTimes and the
            // event count only real switches.
            if (currentPage == 0) return@setOnClickListener
            AdPref.clickHomeTabTimes += 1
            StatisticsAgent.onFbEvent("切换tab次数")
            currentPage = 0
            setCurPage(currentPage)
        }
        binding.rlTemplate.setOnClickListener {
            if (currentPage == 1) return@setOnClickListener
            AdPref.clickHomeTabTimes += 1
            StatisticsAgent.onFbEvent("切换tab次数")
            StatisticsAgent.onFbEvent("对话页_点击创作模版的设备数")
            currentPage = 1
            setCurPage(currentPage)
        }
        binding.rlPost.setOnClickListener {
            if (currentPage == 2) return@setOnClickListener
            AdPref.clickHomeTabTimes += 1
            StatisticsAgent.onFbEvent("切换tab次数")
            currentPage = 2
            setCurPage(currentPage)
        }
    }


    private fun possiblyResizeChildOfContent() {
        val usableHeightNow: Int = computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious) {
            val rootViewHeight: Int = mChildOfContent.rootView.height
            val heightDifference = rootViewHeight - usableHeightNow
            // The keyboard counts as open when it hides more than a quarter of the root height.
            // Example: root 2000, usable 1200 gives a difference of 800, which is over 500, so the
            // menu hides. A usable height of 1900 leaves 100 and shows it.
            val keyboardPresent = heightDifference > rootViewHeight / 4
            if (keyboardPresent) {//有虚拟键盘
                binding.viewDivider.visibility = View.GONE
                binding.llMenu.visibility = View.GONE
            } else {//无虚拟键盘
                binding.viewDivider.visibility = View.VISIBLE
                binding.llMenu.visibility = View.VISIBLE
            }
            // Asks for a fresh layout so the visibility change takes effect. The guard on the
            // height above keeps this from looping.
            mChildOfContent.requestLayout()
            // Stored only after handling, so the same height seen again is ignored.
            usableHeightPrevious = usableHeightNow
        }
    }

    /**
     * 计算窗口可见区域高度
     */
    private fun computeUsableHeight(): Int {
        val rect = Rect()
        mChildOfContent.getWindowVisibleDisplayFrame(rect)
        return (rect.bottom - rect.top)
    }

    private fun setCurPage(pageIndex: Int) {
        when (pageIndex) {
            0 -> {
                // Each branch selects the icon and text of one tab and deselects the other two
                // before swapping the fragment. Any value other than 0, 1 or 2 changes nothing.
                binding.ivHomeIcon.isSelected = true
                binding.rbtHomeText.isSelected = true
                binding.ivToolsIcon.isSelected = false
                binding.rbtToolsText.isSelected = false
                binding.ivPostIcon.isSelected = false
                binding.rbtPostText.isSelected = false
                if (!isChatPage) {
                    showHomepage()
                } else {
                    // Re-shows the chat that was open. Because the fragment already exists, this
                    // passes an empty prompt with type 0 to setPrompt.
                    showChatPage("", 0)
                }
            }

            1 -> {
                binding.ivHomeIcon.isSelected = false
                binding.rbtHomeText.isSelected = false
                binding.ivToolsIcon.isSelected = true
                binding.rbtToolsText.isSelected = true
                binding.ivPostIcon.isSelected = false
                binding.rbtPostText.isSelected = false
                showTemplatePage()
            }

            2 -> {
                binding.ivHomeIcon.isSelected = false
                binding.rbtHomeText.isSelected = false
                binding.ivToolsIcon.isSelected = false
                binding.rbtToolsText.isSelected = false
                binding.ivPostIcon.isSelected = true
                binding.rbtPostText.isSelected = true
                showPostPage()
            }
        }
    }

     /**
      * Public so other code can open a chat with a prompt. The default messageType is 1, while the
      * tab path passes 0.
      */
     fun showChatPage(prompt: String, messageType: Int = 1) {
        isChatPage = true
        val isHiddenVip = MyPref.getSubFunError()
        // The credit view is only ever made visible here. When MyPref.getSubFunError() is true it
        // stays as initView left it, hidden.
        if (!isHiddenVip) {
            binding.toolbar.llCredit.visibility = View.VISIBLE
        }
        binding.toolbar.llBack.visibility = View.VISIBLE
        binding.toolbar.llSearch.visibility = View.GONE
        binding.toolbar.tvToolbarTitle.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.setText(resources.getString(R.string.app_name))

        val transaction = supportFragmentManager.beginTransaction()
        // The first call creates the fragment with the prompt as its arguments. Later calls push
        // the new prompt into the existing instance.
        if (chatFragment == null) {
            chatFragment = ChatFragment.newInstance(prompt, messageType)
            transaction.add(R.id.rlMainPageContainer, chatFragment!!)
        } else {
            chatFragment!!.setPrompt(prompt, messageType)
        }
        // Hides every fragment, including the target, then shows the target in the same
        // transaction. The later show wins, so exactly one page is visible.
        hideFragment(transaction)
        transaction.show(chatFragment!!)
        // Allows committing after the state has been saved without throwing. A transaction made
        // then may not be restored if the activity is recreated.
        transaction.commitAllowingStateLoss()
    }

    private fun showHomepage() {
        isChatPage = false
        val isHiddenVip = MyPref.getSubFunError()
        if (!isHiddenVip) {
            binding.toolbar.llCredit.visibility = View.VISIBLE
        }
        binding.toolbar.llSearch.visibility = View.GONE
        binding.toolbar.llBack.visibility = View.GONE
        binding.toolbar.tvToolbarTitle.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.setText(resources.getString(R.string.app_name))
        val transaction = supportFragmentManager.beginTransaction()
        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance()
            transaction.add(R.id.rlMainPageContainer, homeFragment!!)
        }
        hideFragment(transaction)
        transaction.show(homeFragment!!)
        transaction.commitAllowingStateLoss()
    }

    private fun showTemplatePage() {
        val isHiddenVip = MyPref.getSubFunError()
        if (!isHiddenVip) {
            binding.toolbar.llCredit.visibility = View.VISIBLE
        }
        binding.toolbar.llBack.visibility = View.GONE
        binding.toolbar.llSearch.visibility = View.GONE
        binding.toolbar.tvToolbarTitle.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.setText(resources.getString(R.string.app_name))
        val transaction = supportFragmentManager.beginTransaction()
        if (templateFragment == null) {
            templateFragment = TemplateFragment.newInstance()
            transaction.add(R.id.rlMainPageContainer, templateFragment!!)
        }
        hideFragment(transaction)
        transaction.show(templateFragment!!)
        transaction.commitAllowingStateLoss()
    }

    private fun showPostPage() {
        val isHiddenVip = MyPref.getSubFunError()
        if (!isHiddenVip) {
            binding.toolbar.llCredit.visibility = View.VISIBLE
        }
        binding.toolbar.llBack.visibility = View.GONE
        // The posts page is the only one that shows search and hides the title.
        binding.toolbar.llSearch.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.visibility = View.GONE
        val transaction = supportFragmentManager.beginTransaction()
        if (postFragment == null) {
            postFragment = PostFragment.newInstance()
            transaction.add(R.id.rlMainPageContainer, postFragment!!)
        }
        hideFragment(transaction)
        transaction.show(postFragment!!)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Null fragments are skipped, so this is safe to call before any page exists.
     */
    private fun hideFragment(transaction: FragmentTransaction) {
        homeFragment?.let { fragment ->
            transaction.hide(fragment)
        }
        chatFragment?.let { fragment ->
            transaction.hide(fragment)
        }
        templateFragment?.let { fragment ->
            transaction.hide(fragment)
        }
        postFragment?.let { fragment ->
            transaction.hide(fragment)
        }
    }


    override fun initView() {
        super.initView()
        // Registers this activity as the ad library's global context before any ad call from the
        // handlers below.
        AdContext.setGlobalContext(this)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Needed for the two @Subscribe handlers. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this)

         // The first child of the root layout. Both the keyboard check and the layout listener
         // measure through it.
         mChildOfContent = binding.root.getChildAt(0)
        val isHiddenVip = MyPref.getSubFunError()
        // Credit and VIP entry points are hidden together. The VIP button is never made visible
        // again in this class.
        if (isHiddenVip) {
            binding.toolbar.llCredit.visibility = View.GONE
            binding.toolbar.llVip.visibility = View.GONE
        } else {
            binding.toolbar.llCredit.visibility = View.VISIBLE
        }

        // 检查默认语言是否为 RTL 并设置返回键方向
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            // Mirrors the back arrow horizontally so it points the right way in right-to-left
            // locales.
            binding.toolbar.ivBack.scaleX = -1f // 翻转图标
        }

        UMP.check(this.lifecycleScope, this) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checks first because unregistering an object that is not registered throws in EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread. The event's own fields are ignored, and the count is reread from
     * CreditPref.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: CreditChangeBean) {
        binding.toolbar.tvLeftNumber.setText("${CreditPref.getCredit()}")
    }

    /**
     * Acts only if the ad library reports that an ad was shown when it closes. It then counts the
     * opening and offers a dialog: one action opens VipActivityB with no pay_from extra, the other
     * plays a privilege ad tagged credit_get.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: MainShowRewardDialogBean) {
        AdmobRewardAdControl.isAdmobShow(this, object : AdInterstitialListener {
            override fun adClose(isAdShowed: Boolean) {
                if (isAdShowed) {
                    launchOnMain{
                        AdmobRewardAdControl.addHomeInterAdOpenTimes()
                        DialogUtils.toggleRewardAdDialog(this@ChatActivity, {
                            StatisticsAgent.onFbEvent("激励视频引导页_点击购买的设备数")
                            val intent = Intent(this@ChatActivity, VipActivityB::class.java)
                            startActivity(intent)
                        }, {
                            StatisticsAgent.onFbEvent("激励视频引导页_观看看广告的设备数")
                            AdHandle.showVIPPrivilegeAd(this@ChatActivity, "credit_get")
                        }, "credit_get")
                    }
                }
            }
        })

    }
}
