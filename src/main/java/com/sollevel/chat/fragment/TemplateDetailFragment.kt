/*
 * Shows one writing template screen and sends its form to a conversation endpoint. The screen type
 * is an integer from 1 to 5 kept in the fragment arguments. initView shows only the input rows
 * that type uses and sets their labels, and initListener wires the question counter, the clear,
 * copy and send buttons. On send, the network and the user's VIP status or credit are checked, a
 * loading animation is shown, and the fields are packed into a request tied to the current time.
 * Replies come back through showResult or showError; showResult takes one credit from a non-VIP
 * user after a successful answer.
 */
package com.sollevel.chat.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.core.base.BaseApplication
import com.core.base.BaseFragment
import com.core.eventbus.CreditChangeBean
import com.core.firebase.StatisticsAgent
import com.core.mmkv.ChatPref
import com.core.mmkv.CreditPref
import com.core.utils.NetWorkUtil
import com.core.vip.VipPlayTools
import com.sollevel.chat.R
import com.sollevel.chat.databinding.FragmentTemplateDetailBinding
import com.sollevel.chat.launchOnIO
import com.sollevel.chat.withMainContext
import com.sollevel.chat.network.ApiResponse
import com.sollevel.chat.network.MyApi
import com.sollevel.chat.network.PromptCode
import com.sollevel.chat.network.PromptHomeWork
import com.sollevel.chat.network.PromptPoem
import com.sollevel.chat.network.PromptSong
import com.sollevel.chat.network.PromptWriting
import com.sollevel.chat.network.RequestBodyCode
import com.sollevel.chat.network.RequestBodyHomeWork
import com.sollevel.chat.network.RequestBodyPoem
import com.sollevel.chat.network.RequestBodySong
import com.sollevel.chat.network.RequestBodyWriting
import com.sollevel.chat.network.RetrofitClient
import com.sollevel.chat.network.SignUtil
import com.sollevel.chat.util.ClipboardUtils
import com.sollevel.chat.util.DeviceIdUtil
import com.sollevel.chat.utils.CommercializationControl
import es.dmoral.toasty.Toasty
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * The binding field is set in initView and cleared in onDestroyView, so each later use goes
 * through binding?. and quietly does nothing once the view is gone.
 */
class TemplateDetailFragment : BaseFragment() {
    override fun layoutRes(): Int {
        return R.layout.fragment_template_detail
    }

    private var binding: FragmentTemplateDetailBinding? = null

    // Read from the arguments, so each page, and one the system restores, keeps its own type.
    private val templateType: Int
        get() = arguments?.getInt("templateType", 1) ?: 1

    private var dialog: Dialog? = null
    /**
     * Built from R.drawable.chat_loading on the first accepted send, then reused on later sends,
     * so repeated sends share one drawable.
     */
    private var createVideoAnim: AnimationDrawable? = null
    /**
     * Rows are only ever made visible here, never hidden, so the layout's own visibility decides
     * the rest. A type outside 1 to 5 matches no branch and keeps the whole layout as declared,
     * including the question label.
     */
    override fun initView(rootView: View) {
        val binding = FragmentTemplateDetailBinding.bind(rootView)
        this.binding = binding
        // Example: type 2 shows the theme and word-count rows and labels them theme and word
        // number, while the language and reference rows keep their layout state.
        when (templateType) {
            1 -> {
                // Type 1 adds only the language row, labelled as a programming language.
                binding.tvLanguageLimit.visibility = View.VISIBLE
                binding.etLanguageLimit.visibility = View.VISIBLE

                binding.tvQuestion.text = resources.getString(R.string.tell_ai_program)
                binding.tvLanguageLimit.text = resources.getString(R.string.program_language)
            }
            2 -> {
                binding.tvThemeStyleLimit.visibility = View.VISIBLE
                binding.etThemeStyleLimit.visibility = View.VISIBLE
                binding.tvWordLimit.visibility = View.VISIBLE
                binding.etWordLimit.visibility = View.VISIBLE

                binding.tvQuestion.text = resources.getString(R.string.tell_ai_program)
                binding.tvThemeStyleLimit.text = resources.getString(R.string.theme)
                binding.tvWordLimit.text = resources.getString(R.string.word_number)
            }
            // Type 3 shows no extra rows; only the question prompt changes.
            3 -> {
                //作业
                binding.tvQuestion.text = resources.getString(R.string.enter_homework)

            }
            // Types 4 and 5 show all four optional rows and differ only in labels: reference
            // singer here, reference poet in type 5. The word row label is not set by either type,
            // so it keeps the layout text.
            4 -> {
                binding.tvThemeStyleLimit.visibility = View.VISIBLE
                binding.etThemeStyleLimit.visibility = View.VISIBLE
                binding.tvReferLimit.visibility = View.VISIBLE
                binding.etReferLimit.visibility = View.VISIBLE
                binding.tvLanguageLimit.visibility = View.VISIBLE
                binding.etLanguageLimit.visibility = View.VISIBLE
                binding.tvWordLimit.visibility = View.VISIBLE
                binding.etWordLimit.visibility = View.VISIBLE


                binding.tvQuestion.text = resources.getString(R.string.tell_ai_program)
                binding.tvThemeStyleLimit.text = resources.getString(R.string.style)
                binding.tvReferLimit.text = resources.getString(R.string.reference_singer)
                binding.tvLanguageLimit.text = resources.getString(R.string.language)
            }
            5 -> {
                binding.tvThemeStyleLimit.visibility = View.VISIBLE
                binding.etThemeStyleLimit.visibility = View.VISIBLE
                binding.tvReferLimit.visibility = View.VISIBLE
                binding.etReferLimit.visibility = View.VISIBLE
                binding.tvLanguageLimit.visibility = View.VISIBLE
                binding.etLanguageLimit.visibility = View.VISIBLE
                binding.tvWordLimit.visibility = View.VISIBLE
                binding.etWordLimit.visibility = View.VISIBLE

                binding.tvQuestion.text = resources.getString(R.string.tell_ai_program)
                binding.tvThemeStyleLimit.text = resources.getString(R.string.style)
                binding.tvReferLimit.text = resources.getString(R.string.reference_poet)
                binding.tvLanguageLimit.text = resources.getString(R.string.language)
            }
        }
    }

    /**
     * Reads the binding set in initView; when it is null the apply block is skipped and no
     * listener is attached.
     */
    override fun initListener() {
        binding?.apply {
            etQuestion.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // The counter shows the current length over 500, e.g. 12 characters gives 12/500;
                // this code only displays the 500 and does not stop longer input.
                override fun afterTextChanged(s: Editable?) {

                    val length = s?.length ?: 0
                    tvNumber.text = "$length/500"
                    // The send button is enabled only while the question box holds text; text made
                    // only of spaces still counts as non-empty and enables it.
                    if (s.toString().isNotEmpty()) {
                        btnMake.isEnabled = true
                        btnMake.background =
                            resources.getDrawable(R.drawable.bg_btn_new_guide_select)
                    } else {
                        btnMake.isEnabled = false
                        btnMake.background =
                            resources.getDrawable(R.drawable.bg_btn_new_guide_unable)
                    }
                }
            })
            // Clears only the shown answer; the question and option fields keep their text.
            llClear.setOnClickListener {
                tvAnswer.text = ""
            }
            // Copies whatever the answer view holds, which is an empty string right after a clear.
            llCopy.setOnClickListener {
                ClipboardUtils.copyString(tvAnswer.text.toString())
            }

            // Steps run in order: network check, keyboard hide, then entitlement and request
            // inside launchOnIO. runCatching swallows any exception from the synchronous part.
            btnMake.setOnClickListener {
                kotlin.runCatching {
                    activity?.let {
                        // With no connection a warning toast is shown and the click ends before
                        // the keyboard is hidden or any request is made.
                        if (!NetWorkUtil.netWorkConnection(it)) {
                            Toasty.warning(
                                it,
                                R.string.network_bad
                            ).show()
                            return@setOnClickListener
                        }
                    }
                    // The inner it is the clicked send button, whose window token is used to close
                    // the keyboard.
                    activity?.let { activity -> hideSoftKeyboard(activity, it) }

                    launchOnIO {
                        // A super VIP user may always send; anyone else needs stored credit above
                        // zero. For example, credit 1 passes and credit 0 goes to the payment
                        // branch. Credit is not taken here, only after a successful reply in
                        // showResult.
                        if (VipPlayTools.isSuperVip() || CreditPref.getCredit() > 0
                        ) {
                            // These two events are logged on every accepted send, followed by one
                            // event chosen by the template type.
                            StatisticsAgent.onFbEvent("用户在模板中输入内容并点击发送的设备数")
                            StatisticsAgent.onFbEvent("创作模版页_输入内容并点击发送的设备数")
                            when (templateType) {
                                1 -> {
                                    StatisticsAgent.onFbEvent("创作模版页_在ai编程中点击发送按钮的设备数")
                                }
                                2 -> {
                                    StatisticsAgent.onFbEvent("创作模版页_在写文章中点击发送按钮的设备数")

                                }
                                3 -> {
                                    StatisticsAgent.onFbEvent("创作模版页_在写作业中点击发送按钮的设备数")

                                }
                                4 -> {
                                    StatisticsAgent.onFbEvent("创作模版页_在写歌中点击发送按钮的设备数")
                                }
                                5 -> {
                                    StatisticsAgent.onFbEvent("创作模版页_在写诗中点击发送按钮的设备数")
                                }
                            }
                            // Opens the answer area with only the loading image showing, and hides
                            // the previous answer text until a result arrives.
                            withMainContext {
                                binding?.llAnswer?.visibility = View.VISIBLE
                                binding?.ivReceiveLoading?.visibility = View.VISIBLE
                                if (createVideoAnim == null) {
                                    createVideoAnim =
                                        activity?.resources?.getDrawable(R.drawable.chat_loading) as AnimationDrawable
                                }
                                binding?.ivReceiveLoading?.setImageDrawable(createVideoAnim)
                                // Starting only when it is not running keeps a second send from
                                // restarting the frames while the first is still loading.
                                if (createVideoAnim?.isRunning == false) {
                                    createVideoAnim?.start()
                                }
                                binding?.tvAnswer?.visibility = View.GONE
                                // The 200 ms delay lets the newly shown answer area be laid out
                                // before the scroll view jumps to its bottom.
                                binding?.nsTemplateDetail?.postDelayed({
                                    binding?.nsTemplateDetail?.fullScroll(View.FOCUS_DOWN)
                                }, 200)


                            }


                            // Each branch reads the fields that its type showed in initView, calls
                            // its own MyApi method, and routes the reply to showResult or
                            // showError in the same way.
                            when (templateType) {
                                1 -> {
                                    //代码
                                    val question = binding?.etQuestion?.text.toString()
                                    val languageLimit = binding?.etLanguageLimit?.text.toString()

                                    // One timestamp string is used twice: it passes through
                                    // SignUtil.encryptDataWithPrivateKey as the second argument
                                    // and is also sent unchanged in the body, so both must come
                                    // from this single value.
                                    val thisTime = System.currentTimeMillis().toString()
                                    // A new MyApi instance is created on each send. subscribeOn
                                    // runs the call on the RxJava io scheduler and observeOn
                                    // delivers the callbacks on the Android main thread, where
                                    // showResult and showError change views.
                                    RetrofitClient.instance.create(MyApi::class.java)
                                        .codeConversation(
                                            DeviceIdUtil.getDeviceId(),
                                            SignUtil.encryptDataWithPrivateKey(thisTime),
                                            RequestBodyCode(
                                                PromptCode(
                                                    question,
                                                    languageLimit,
                                                ),
                                                thisTime

                                            )
                                        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(object : Observer<ApiResponse> {
                                            override fun onSubscribe(d: Disposable) {
                                            }

                                            // Any failure of the call ends in the same warning
                                            // path as a reply whose code is not 200.
                                            override fun onError(e: Throwable) {
                                                showError()
                                            }

                                            override fun onComplete() {
                                            }

                                            // The reply is judged by its own code field inside
                                            // showResult, so a delivered response can still end in
                                            // showError.
                                            override fun onNext(result: ApiResponse) {
                                                showResult(result)
                                            }
                                        })
                                }
                                2 -> {
                                    //文章
                                    val question = binding?.etQuestion?.text.toString()
                                    val themeStyleLimit = binding?.etThemeStyleLimit?.text.toString()
                                    // Type 2 sends the question, theme and word count; the word
                                    // field is sent as free text and is not checked as a number
                                    // here.
                                    val wordLimit = binding?.etWordLimit?.text.toString()

                                    val thisTime = System.currentTimeMillis().toString()
                                    RetrofitClient.instance.create(MyApi::class.java)
                                        .writingConversation(
                                            DeviceIdUtil.getDeviceId(),
                                            SignUtil.encryptDataWithPrivateKey(thisTime),
                                            RequestBodyWriting(
                                                PromptWriting(
                                                    question,
                                                    themeStyleLimit,
                                                    wordLimit
                                                ),
                                                thisTime
                                            )
                                        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(object : Observer<ApiResponse> {
                                            override fun onSubscribe(d: Disposable) {
                                            }

                                            override fun onError(e: Throwable) {
                                                showError()
                                            }

                                            override fun onComplete() {
                                            }

                                            override fun onNext(result: ApiResponse) {
                                                showResult(result)
                                            }
                                        })
                                }
                                3 -> {
                                    //作业
                                    val question = binding?.etQuestion?.text.toString()
                                    val thisTime = System.currentTimeMillis().toString()
                                    RetrofitClient.instance.create(MyApi::class.java)
                                        .homeworkConversation(
                                            DeviceIdUtil.getDeviceId(),
                                            SignUtil.encryptDataWithPrivateKey(thisTime),
                                            RequestBodyHomeWork(
                                                PromptHomeWork(
                                                    question,
                                                ),
                                                thisTime

                                            )
                                        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(object : Observer<ApiResponse> {
                                            override fun onSubscribe(d: Disposable) {
                                            }

                                            override fun onError(e: Throwable) {
                                                showError()
                                            }

                                            override fun onComplete() {
                                            }

                                            override fun onNext(result: ApiResponse) {
                                                showResult(result)
                                            }
                                        })
                                }

                                4 -> {
                                    //歌
                                    val question = binding?.etQuestion?.text.toString()
                                    val themeStyleLimit = binding?.etThemeStyleLimit?.text.toString()
                                    val referLimit = binding?.etReferLimit?.text.toString()
                                    val languageLimit = binding?.etLanguageLimit?.text.toString()
                                    // The word row is sent as the last PromptSong field, after
                                    // style, reference and language.
                                    val sizeLimit = binding?.etWordLimit?.text.toString()
                                    val thisTime = System.currentTimeMillis().toString()
                                    RetrofitClient.instance.create(MyApi::class.java)
                                        .songConversation(
                                            DeviceIdUtil.getDeviceId(),
                                            SignUtil.encryptDataWithPrivateKey(thisTime),
                                            RequestBodySong(
                                                PromptSong(
                                                    question,
                                                    themeStyleLimit,
                                                    referLimit,
                                                    languageLimit,
                                                    sizeLimit,
                                                ),
                                                thisTime

                                            )
                                        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(object : Observer<ApiResponse> {
                                            override fun onSubscribe(d: Disposable) {
                                            }

                                            override fun onError(e: Throwable) {
                                                showError()
                                            }

                                            override fun onComplete() {
                                            }

                                            override fun onNext(result: ApiResponse) {
                                                showResult(result)
                                            }
                                        })
                                }
                                5 -> {
                                    //诗
                                    val question = binding?.etQuestion?.text.toString()
                                    val themeStyleLimit = binding?.etThemeStyleLimit?.text.toString()
                                    val referLimit = binding?.etReferLimit?.text.toString()
                                    val languageLimit = binding?.etLanguageLimit?.text.toString()
                                    // Same fields and order as the song branch, sent to
                                    // poemConversation with RequestBodyPoem instead.
                                    val sizeLimit = binding?.etWordLimit?.text.toString()
                                    val thisTime = System.currentTimeMillis().toString()
                                    RetrofitClient.instance.create(MyApi::class.java)
                                        .poemConversation(
                                            DeviceIdUtil.getDeviceId(),
                                            SignUtil.encryptDataWithPrivateKey(thisTime),
                                            RequestBodyPoem(
                                                PromptPoem(
                                                    question,
                                                    themeStyleLimit,
                                                    referLimit,
                                                    languageLimit,
                                                    sizeLimit,
                                                ),
                                                thisTime
                                            )
                                        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(object : Observer<ApiResponse> {
                                            override fun onSubscribe(d: Disposable) {
                                            }

                                            override fun onError(e: Throwable) {
                                                showError()
                                            }

                                            override fun onComplete() {
                                            }

                                            override fun onNext(result: ApiResponse) {
                                                showResult(result)
                                            }
                                        })
                                }
                            }
                        } else {
                            // Without VIP status or credit no request is made; the payment flow
                            // opens on the activity, and the loading views are never shown for
                            // this click.
                            StatisticsAgent.onFbEvent("与ai对话页付费引导弹出页次数")
                            withMainContext {
                                activity?.let {
                                    CommercializationControl.commercializationLogic(it)
                                }
                            }
                        }

                    }


                }


            }
        }
    }


    /**
     * Only code 200 counts as success. The loading image is then hidden and the reply text shown;
     * a null data or response leaves the answer text empty.
     */
    private fun showResult(result: ApiResponse) {
        if (result.code != 200) {
            showError()
        } else {
            // runCatching keeps an error in a view or pref step from crashing the main-thread
            // callback, and any step after the failing one is skipped.
            kotlin.runCatching {
                dialog?.dismiss()
                binding?.ivReceiveLoading?.visibility = View.GONE
                binding?.tvAnswer?.visibility = View.VISIBLE
                binding?.tvAnswer?.text = result.data?.response
                StatisticsAgent.onFbEvent("用户真实对话完成的设备数")
                // For a user who is not super VIP, the last use time is recorded even when credit
                // is already zero. Example: credit 3 becomes 2 and one CreditChangeBean is posted;
                // credit 0 records the time and stops there.
                if (!VipPlayTools.isSuperVip()) {
                    ChatPref.setChatLastUseDate(System.currentTimeMillis())
                    val credit = CreditPref.getCredit()
                    if (credit <= 0) {
                        return
                    }
                    CreditPref.setCredit(credit - 1)
                    EventBus.getDefault().post(CreditChangeBean())
                }
            }
        }
    }

    /**
     * Hides only the loading image, so the answer area stays open with its text still hidden. The
     * message is read from the activity's resources but shown through the application context;
     * with no activity attached, no toast appears.
     */
    private fun showError() {
        kotlin.runCatching {
            binding?.ivReceiveLoading?.visibility = View.GONE
            activity?.let { activity ->
                Toasty.warning(
                    BaseApplication.getInstance(),
                    activity.resources.getString(R.string.network_bad)
                ).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()

    }


    /**
     * Clearing the binding makes callbacks that arrive after the view is gone find null and skip
     * their view updates.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {


        /**
         * Stores the type under the key that templateType reads; a fragment built without these
         * arguments is treated as type 1.
         */
        fun newInstance(templateType: Int): TemplateDetailFragment {
            return TemplateDetailFragment().apply {
                arguments = Bundle().apply { putInt("templateType", templateType) }
            }
        }
    }

    override fun initData() {

    }

    /**
     * 隐藏虚拟键盘
     */
    fun hideSoftKeyboard(context: Context, view: View?) {
        // A null view has no window token to close the keyboard with, so the method returns
        // without touching the input method service.
        if (view == null) {
            return
        }
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
