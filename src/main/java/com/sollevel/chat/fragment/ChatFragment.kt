/*
 * Runs a chat screen with two modes: text chat (contentType 1) and image generation (contentType
 * 2), each showing its stored history from MessageRepository. initView reads the mode and prompt
 * from the arguments. initData rebuilds messageList off the main thread and hands it to the
 * adapter, and initListener wires the input, OCR, recording and send controls and registers the
 * camera and gallery launchers. A send stores the user's text, appends it with a placeholder
 * entry, then either streams a chat reply or generates, downloads and stores an image. showSuccess
 * and showError act on the placeholder held in chatMessageBeanReceiveLoading, so that field must
 * point at the current send's placeholder until its request ends.
 */
package com.sollevel.chat.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.base.BaseFragment
import com.core.firebase.StatisticsAgent
import com.core.utils.NetWorkUtil
import com.sollevel.chat.R
import com.sollevel.chat.launchOnIO
import com.sollevel.chat.launchOnMain
import com.sollevel.chat.withMainContext
import com.sollevel.chat.activity.ocr.ImageUtils
import com.sollevel.chat.activity.ocr.PicEditDialogFragment
import com.sollevel.chat.activity.stt.widget.RecordBootButton
import com.sollevel.chat.adapter.ChatAdapter
import com.sollevel.chat.databinding.FragmentChatBinding
import com.sollevel.chat.db.entity.ImageGenerateRequest
import com.sollevel.chat.db.entity.MessageBean
import com.sollevel.chat.model.ChatMessageBean
import com.sollevel.chat.network.HttpUtil
import com.sollevel.chat.network.ImageGenerator
import com.sollevel.chat.repositorys.MessageRepository
import com.sollevel.chat.widget.PhotoFucMenuDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import es.dmoral.toasty.Toasty
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.collections.ArrayList
import kotlin.jvm.internal.Ref

class ChatFragment : BaseFragment() {

    /**
     * Set in initView and cleared in onDestroyView, so null means the view is gone and every
     * binding?. call becomes a no-op.
     */
    var binding: FragmentChatBinding? = null
    private var dialog: Dialog? = null

    /**
     * Put back to idle by refreshVisibleItems each time the list is redrawn.
     */
    var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE

    var linearLayoutManager: LinearLayoutManager? = null
    /**
     * getMessageList replaces this with a new list on every load, while sends and results append
     * to and remove from it in place, so each in-place change is followed by its own adapter
     * notification.
     */
    var messageList: MutableList<ChatMessageBean>? = null
    var messageAdapter: ChatAdapter? = null
    private var needRefreshData: Boolean = false
    /**
     * The reply entry that streamed chat text goes into; showSuccess swaps in a new empty one for
     * each text reply.
     */
    var chatMessageBeanReceive = ChatMessageBean()

    /**
     * Pending-reply entry for the latest send; sendChatMessage makes a new one each time.
     */
    var chatMessageBeanReceiveLoading = ChatMessageBean()
    val TAG = "ChatFragment"

    /**
     * Registered in initListener; while null, openCamera does nothing.
     */
    private var mCameraLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Registered in initListener; while null, openGallery does nothing.
     */
    private var mGalleryLauncher: ActivityResultLauncher<String>? = null

    /**
     * 1 selects text chat and 2 selects image generation; it picks which history loads and what a
     * send does.
     */
    var contentType = 1

    var defaultPrompt = ""
    /**
     * handleCameraResult reads only the result code, so the photo is found again through this Uri
     * that openCamera handed to the camera.
     */
    private var photoUri: Uri? = null

    companion object {

        private const val KEY_CONTENT_TYPE = "message_type"
        private const val KEY_PROMPT = "prompt"
        /**
         * Matched in onRequestPermissionsResult to pick out the recording-permission result.
         */
        const val REQUEST_RECORD_PERMISSION = 99

        // The tag records whether the button currently shows the audio icon
        fun ImageView.setBackgroundWithTag(resId: Int) {
            setBackgroundResource(resId)
            tag = (resId == R.drawable.ic_chat_audio).toString()
        }

        /**
         * The arguments are read back in initView, where a messageType of 0 falls back to text
         * mode.
         */
        fun newInstance(prompt: String, messageType: Int): ChatFragment {
            val fragment = ChatFragment()
            val args = Bundle()
            args.putInt(KEY_CONTENT_TYPE, messageType)
            args.putString(KEY_PROMPT, prompt)
            fragment.arguments = args

            return fragment
        }
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_chat
    }

    override fun initView(rootView: View) {
        val bundle = arguments
        if (bundle != null) {
            // getInt returns 0 for a missing key, so no type and a type of 0 both end in text
            // mode.
            contentType = bundle.getInt(KEY_CONTENT_TYPE)
            if (contentType == 0) {
                contentType = 1
            }
            defaultPrompt = bundle.getString(KEY_PROMPT) ?: ""
        }

        binding = FragmentChatBinding.bind(rootView)
        StatisticsAgent.onFbEvent("对话页_加载成功设备数")
        binding?.apply {
            // A contentType other than 1 or 2 leaves both radio buttons as the layout set them.
            if (contentType == 1) {
                radioChatText.isChecked = true
            } else if (contentType == 2) {
                radioChatImage.isChecked = true
            }

            if (defaultPrompt.isNotEmpty()) {
                etQuestion?.setText(defaultPrompt)
            }
        }
    }

    override fun initData() {
        // The history query runs on the IO dispatcher; only the adapter and scroll work moves to
        // Main.
        lifecycleScope.launch(Dispatchers.IO) {
            getMessageList()
            withContext(Dispatchers.Main) {
                // The list setup runs only while no adapter exists; later reloads reuse the
                // adapter and just resubmit the list.
                if (messageAdapter == null) ChatListInitAction(this@ChatFragment).run()
                messageAdapter?.submitList(messageList)
                messageAdapter?.cancelStatus()
                messageAdapter?.notifyDataSetChanged()
                // Scrolls to the last row, e.g. 16 items gives position 15; with no adapter the
                // fallback 1 gives position 0.
                binding?.rvExpertMessage?.scrollToPosition((messageAdapter?.itemCount ?: 1) - 1)
            }
        }
    }

    /**
     * Starts from a new list, adds the fixed tip rows in text mode, then appends the stored
     * messages for the current contentType as list entries.
     */
    private suspend fun getMessageList() {
        messageList = ArrayList()
        // Text mode opens with three groups, each a title row with an icon and three tip rows, so
        // twelve rows come before any history.
        if (contentType == 1) {
            val guideBean = ChatMessageBean().apply {
                msgContent = resources.getString(R.string.chat_title_first)
                titleIconRes = R.drawable.ic_eg
                itemType = ChatMessageBean.ITEM_TYPE_TIP_TITLE
            }
            messageList?.add(guideBean)

            val guideTipBean1 = ChatMessageBean().apply {
                msgContent = resources.getString(R.string.chat_tip_first_1)
                itemType = ChatMessageBean.ITEM_TYPE_TIP
            }
            messageList?.add(guideTipBean1)
            val guideTipBean2 = ChatMessageBean().apply {
                msgContent = resources.getString(R.string.chat_tip_first_2)
                itemType = ChatMessageBean.ITEM_TYPE_TIP
            }
            messageList?.add(guideTipBean2)
            val guideTipBean3 = ChatMessageBean().apply {
                msgContent = resources.getString(R.string.chat_tip_first_3)
                itemType = ChatMessageBean.ITEM_TYPE_TIP
            }
            messageList?.add(guideTipBean3)

            val funBean = ChatMessageBean().apply {
                msgContent = resources.getString(R.string.chat_title_second)
                titleIconRes = R.drawable.ic_fun
                itemType = ChatMessageBean.ITEM_TYPE_TIP_TITLE
            }
            messageList?.add(funBean)
            val funTipBean1 = ChatMessageBean().apply {
                msgContent = resources.getString(R.string.chat_tip_second_1)
                itemType = ChatMessageBean.ITEM_TYPE_TIP
            }
            messageList?.add(funTipBean1)
            val funTipBean2 = ChatMessageBean().apply {
                msgContent = resources.getString(R.string.chat_tip_second_2)
                itemType = ChatMessageBean.ITEM_TYPE_TIP
            }
            messageList?.add(funTipBean2)
            val funTipBean3 = ChatMessageBean().apply {
                msgContent = resources.getString(R.string.chat_tip_second_3)
                itemType = ChatMessageBean.ITEM_TYPE_TIP
            }
            messageList?.add(funTipBean3)

            val limitBean = ChatMessageBean().apply {
                msgContent = resources.getString(R.string.chat_title_third)
                titleIconRes = R.drawable.ic_limit
                itemType = ChatMessageBean.ITEM_TYPE_TIP_TITLE
            }
            messageList?.add(limitBean)

            val limitTipBean1 = ChatMessageBean().apply {
                msgContent = resources.getString(R.string.chat_tip_third_1)
                itemType = ChatMessageBean.ITEM_TYPE_TIP
            }
            messageList?.add(limitTipBean1)
            val limitTipBean2 = ChatMessageBean().apply {
                msgContent = resources.getString(R.string.chat_tip_third_2)
                itemType = ChatMessageBean.ITEM_TYPE_TIP
            }
            messageList?.add(limitTipBean2)
            val limitTipBean3 = ChatMessageBean().apply {
                msgContent = resources.getString(R.string.chat_tip_third_3)
                itemType = ChatMessageBean.ITEM_TYPE_TIP
            }
            messageList?.add(limitTipBean3)
        }

        // A null result adds nothing, leaving only the tip rows in text mode or an empty list in
        // image mode.
        val list = MessageRepository.getInstance().queryAllDataByContentType(contentType)
        list?.forEach { message ->
            val messageBean = ChatMessageBean().apply {
                msgContent = message.msgContent
                // Any stored message with a url is shown as an image entry; all others use their
                // stored messageType directly as the item type (sendChatMessage stores 2 for user
                // text, saveResultOnIO stores 1 for replies).
                itemType = if (message.url.isNotEmpty()) ChatMessageBean.ITEM_TYPE_CHAT_RECEIVE_IMAGE else message.messageType
                time = message.timeStamp
                url = message.url
                filePath = message.filePath
            }
            messageList?.add(messageBean)
        }
    }

    override fun initListener() {
        binding?.apply {
            // Reloads only when the mode really changes, so rechecking the current button does not
            // reload the history.
            radioGroup.setOnCheckedChangeListener { _, checkId ->
                if (checkId == R.id.radioChatImage) {
                    StatisticsAgent.onFbEvent("对话页_文生图_漏斗_点击图片生成设备数")
                    if (contentType != 2) {
                        contentType = 2
                        initData()
                    }
                } else {
                    if (contentType != 1) {
                        contentType = 1
                        initData()
                    }
                }
            }

            etQuestion?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) {
                    // Turns on stackFromEnd at the first text change so the list fills from the
                    // bottom from then on.
                    linearLayoutManager?.apply {
                        if (!stackFromEnd) {
                            stackFromEnd = true
                        }
                    }

                    // Whitespace-only text counts as blank, so the clear button hides and the OCR
                    // button and audio icon come back.
                    if (!s.isBlank()) {
                        ivClear.visibility = View.VISIBLE
                        ivOcr.visibility = View.GONE
                        ivSend.setBackgroundWithTag(R.drawable.selector_chat_send_message)
                    } else {
                        ivClear.visibility = View.GONE
                        ivOcr.visibility = View.VISIBLE
                        ivSend.setBackgroundWithTag(R.drawable.ic_chat_audio)
                    }
                }
            })

            ivOcr?.setOnClickListener {
                activity?.apply {
                    // Without READ_MEDIA_IMAGES the menu opens only from ocrPermissionCallback
                    // once every requested permission is granted.
                    if (!XXPermissions.isGranted(this, Permission.READ_MEDIA_IMAGES)) {
                        XXPermissions.with(this)
                            .permission(Permission.READ_MEDIA_IMAGES)
                            .request(ocrPermissionCallback())
                    } else {
                        StatisticsAgent.onFbEvent("对话页_orc输入_漏斗_点击按钮设备数")
                        PhotoFucMenuDialog(requireActivity(), photoMenuCallback()).show()
                    }
                }
            }
            ivClear?.setOnClickListener {
                etQuestion?.setText("")
            }

            // The listener gets both the binding and this fragment.
            btnPressRecord.setOnFinishedRecordListener(
                finishedRecordListener(this),
            )

            llSend?.setOnClickListener {
                // Any exception thrown while starting the send is caught and dropped by the empty
                // getOrElse.
                runCatching {
                    activity?.let {
                        // With no connection it warns and leaves the click handler, so nothing is
                        // sent or stored.
                        if (!NetWorkUtil.netWorkConnection(it)) {
                            Toasty.warning(it, R.string.network_bad).show()
                            return@setOnClickListener
                        }
                    }

                    // sendQuestion runs in an IO coroutine tied to this fragment and gets the
                    // binding.
                    launchOnIO(this@ChatFragment) {
                        sendQuestion(this@apply)
                    }
                }.getOrElse { }
            }
        }

        // The picked Uri, or null on cancel, goes to handleGalleryResult.
        mGalleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), ::handleGalleryResult)

        mCameraLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::handleCameraResult
        )
    }

    /**
     * A plain denial does nothing; a permanent denial opens the system permission page; the photo
     * menu opens only when all permissions come back granted.
     */
    private fun ocrPermissionCallback(): OnPermissionCallback {
        return object : OnPermissionCallback {
            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                if (doNotAskAgain) {
                    activity?.let {
                        XXPermissions.startPermissionActivity(it, permissions)
                    }
                }
            }

            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                if (all) {
                    PhotoFucMenuDialog(requireActivity(), photoMenuCallback()).show()
                }
            }
        }
    }

    private fun photoMenuCallback(): PhotoFucMenuDialog.IActionCallback {
        return PhotoMenuActionCallback(this)
    }

    private fun finishedRecordListener(binding: FragmentChatBinding): RecordBootButton.OnFinishedRecordListener {
        return ChatFragmentRecordListener(binding, this)
    }

    /**
     * An empty input ends at sendChatMessage's early return, so nothing is stored or shown.
     */
    private suspend fun sendFromSendButton(fragment: ChatFragment, binding: FragmentChatBinding) {
        val message = binding.etQuestion.text.toString()
        fragment.sendChatMessage(message)
    }

    /**
     * A cancelled capture, or a null photoUri, is ignored without any message.
     */
    private fun handleCameraResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            photoUri?.let {
                invokePicOcrDialog(it)
            }
        }
    }

    /**
     * GetContent returns null when the picker closes without a choice; an exception from opening
     * the dialog is printed and dropped.
     */
    private fun handleGalleryResult(imageUri: Uri?) {
        if (imageUri != null) {
            try {
                invokePicOcrDialog(imageUri)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the edit dialog for the image; text it returns replaces the input, which also fires
     * the text watcher and switches the send icon.
     */
    private fun invokePicOcrDialog(imageUri: Uri) {
        val picOcrDialog = PicEditDialogFragment.createDialog()
            .setCallback(object : PicEditDialogFragment.OnActionCallback {
                override fun onClickItem(view: View) {}

                override fun onDismiss(view: View) {}

                override fun onResult(content: String) {
                    StatisticsAgent.onFbEvent("对话页_orc输入_漏斗_成功使用ocr对话设备数")
                    binding?.etQuestion?.setText(Editable.Factory.getInstance().newEditable(content))
                }
            })

        picOcrDialog.show(requireActivity().supportFragmentManager, TAG, imageUri)
    }

    fun openCamera() {
        if (mCameraLauncher != null) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // If no image file can be created the camera is not started.
            val photoFile = ImageUtils.createImageFile(requireContext()) ?: return
            // The authority has to match a FileProvider declared for this package, or
            // getUriForFile throws.
            photoUri = FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().packageName}.fileprovider",
                photoFile
            )
            // The camera app writes the full-size photo to this Uri.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)

            // The camera starts only when some activity resolves the capture intent; otherwise
            // nothing happens.
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                mCameraLauncher?.launch(intent)
            }
        }
    }

    fun openGallery() {
        mGalleryLauncher?.launch("image/*")
    }

    /**
     * Asks for both audio permissions at once and runs doOnGranted only when all are granted; a
     * partial grant or a permanent denial shows a warning, and a permanent denial also opens the
     * system permission page.
     */
    fun checkRecordPermission(doOnGranted: () -> Unit) {
        XXPermissions.with(this)
            .permission(Permission.RECORD_AUDIO)
            .permission(Permission.READ_MEDIA_AUDIO)
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        activity?.let {
                            Toasty.warning(it, R.string.get_record_audio_permission).show()
                            XXPermissions.startPermissionActivity(it, permissions)
                        }
                    }
                }

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (!all) {
                        activity?.let {
                            Toasty.warning(it, R.string.get_record_audio_permission).show()
                        }
                        return
                    }
                    doOnGranted()
                }
            })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only REQUEST_RECORD_PERMISSION is handled, and only the first grant result decides the
        // outcome.
        if (requestCode == REQUEST_RECORD_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                binding!!.btnPressRecord.visibility = View.VISIBLE
                // Once the record button is shown, the send button shows the keyboard icon, so its
                // tag reads "false".
                binding!!.ivSend.setBackgroundWithTag(R.drawable.ic_keyboard)
            } else {
                Toast.makeText(requireContext(), getString(R.string.recording_permission_denied_tips), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        // Cleared so coroutines that finish after the view is destroyed skip their view updates
        // through binding?.
        binding = null
        super.onDestroyView()
    }

    /**
     * Reloads the history like initData but skips list setup, so with no adapter only the list
     * field changes.
     */
    private fun refreshData() {
        lifecycleScope.launch(Dispatchers.IO) {
            getMessageList()
            withContext(Dispatchers.Main) {
                refreshVisibleItems()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshVisibleItems() {
        // Treats the list as idle again after a full reload.
        scrollState = RecyclerView.SCROLL_STATE_IDLE
        messageAdapter?.submitList(messageList)
        messageAdapter?.cancelStatus()
        messageAdapter?.notifyDataSetChanged()
        binding?.rvExpertMessage?.scrollToPosition((messageAdapter?.itemCount ?: 1) - 1)
    }

    /**
     * Puts earlier text back into the input and focuses it; nothing is sent.
     */
    fun remake(msgContent: String) {
        binding?.etQuestion?.setText(msgContent)
        binding?.etQuestion?.requestFocus()
    }

    /**
     * Copies the image file saved for this message into the gallery when the storage permission is
     * already granted; otherwise it only asks for the permission and saves nothing in this call.
     */
    fun saveGeneratedImage(chatMessage: ChatMessageBean) {
        val context = this.context ?: return
        if (XXPermissions.isGranted(context, Permission.WRITE_EXTERNAL_STORAGE)) {
            launchOnIO(this@ChatFragment) {
                // Context is read again inside the coroutine because the fragment may be detached
                // before the IO work starts.
                val ctx = this@ChatFragment.context ?: return@launchOnIO
                val file = File(chatMessage.filePath)
                ImageGenerator.saveImageToGallery(ctx, file)
                withMainContext {
                    Toasty.success(ctx, R.string.image_save_to_gallery_success).show()
                }
            }
        } else {
            XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(PermissionResultCallback(this))
        }
    }

    /**
     * Stores the user's text, shows it with a placeholder reply, then starts a chat or an image
     * request depending on contentType.
     */
    suspend fun sendChatMessage(message: String) {
        // Only an empty string stops here; whitespace-only text is still sent.
        if (message.isEmpty()) {
            return
        }
        StatisticsAgent.onFbEvent("用户输入对话内容并点击发送的设备数")
        StatisticsAgent.onFbEvent("对话页_点击发送按钮的设备数")
        // The user message is stored before any network call, so it stays in the history even when
        // the request fails.
        val bean = MessageBean().apply {
            messageType = 2
            msgContent = message
            // Qualified because inside apply the bare name would be the bean's own contentType.
            contentType = this@ChatFragment.contentType
            timeStamp = System.currentTimeMillis()
        }
        MessageRepository.getInstance().insertData(bean)
        val questionBean = ChatMessageBean().apply {
            msgContent = message
            itemType = ChatMessageBean.ITEM_TYPE_CHAT_SEND
            // Uses the stored record's timestamp so the shown entry and the database row carry the
            // same time.
            time = bean.timeStamp
        }
        // A new placeholder for each send. showSuccess and showError find it in messageList
        // through this field, so it must be set before appendMessages adds it. Image mode uses
        // itemType 5 so the same entry can later show the image.
        chatMessageBeanReceiveLoading = ChatMessageBean().apply {
            itemType = if (this@ChatFragment.contentType == 2) {
                StatisticsAgent.onFbEvent("对话页_文生图_漏斗_点击发送按钮设备数")
                ChatMessageBean.ITEM_TYPE_CHAT_RECEIVE_IMAGE
            } else {
                ChatMessageBean.ITEM_TYPE_CHAT_RECEIVE_LOADING
            }
            time = System.currentTimeMillis()
        }
        // appendMessages changes the list and the adapter, so it runs on Main.
        withMainContext {
            appendMessages(questionBean)
        }
        if (this@ChatFragment.contentType == 1) {
            chat(message)
        } else if (this@ChatFragment.contentType == 2) {
            generateImage(message)
        }
    }

    /**
     * Clears the input and adds the question and placeholder as two rows: a 12-item list grows to
     * 14, rows 12 and 13 are reported inserted, and the list scrolls to 13.
     */
    private fun addLoadingOnMain(fragment: ChatFragment, bean: ChatMessageBean) {
        fragment.binding?.etQuestion?.setText("")
        fragment.messageList?.let {
            it.add(bean)
            it.add(fragment.chatMessageBeanReceiveLoading)
            fragment.messageAdapter?.notifyItemRangeInserted(it.size - 2, 2)
            fragment.binding?.rvExpertMessage?.scrollToPosition(it.size - 1)
        }
    }

    private fun chat(message: String) {
        // Counts the chunks; ChatMessageUpdate redraws every third and scrolls every fortieth.
        val index = Ref.IntRef()
        // Starts a streaming chat with the given model name; the first callback reports overall
        // success and the second delivers text chunks.
        HttpUtil.chat("gpt-3.5-turbo", message, object : HttpUtil.CallBackResult {
            override fun onCallBack(isSuccess: Boolean) {
                // On failure ImageErrorAction runs on Main with the original message.
                if (isSuccess) {
                    showSuccess()
                } else {
                    launchOnMain(this@ChatFragment) {
                        ImageErrorAction(this@ChatFragment, message).run()
                    }
                }
            }
        }, object : HttpUtil.CallBack {
            // Each chunk carries the whole text so far and replaces whatever
            // chatMessageBeanReceive holds. showSuccess swaps in a fresh empty reply entry, so the
            // success callback has to run before the first chunk lands for the text to reach the
            // new entry. Only the final callback saves the reply.
            override fun onCallBack(result: String, isFinish: Boolean) {
                launchOnMain(this@ChatFragment) {
                    ChatMessageUpdate(this@ChatFragment, result, index, isFinish).run()
                }
            }
        })
    }

    private fun generateImage(message: String) {
        val request = ImageGenerateRequest(message = message)
        // Only the first result entry is used; with no response, no data, no url or no context
        // nothing follows, and the placeholder keeps showing.
        ImageGenerator.imageGenerator(request, {
            it?.dataList?.getOrNull(0)?.let { data ->
                data.url?.let { url ->
                    context?.let { context ->
                        ImageGenerator.downloadImage(context, url) { filePath ->
                            onImageDownloaded(this@ChatFragment, message, url, filePath)
                        }
                    }
                }
            }
        }, {
            // A failed request runs ImageErrorAction on Main with the prompt.
            launchOnMain(this@ChatFragment) {
                ImageErrorAction(this@ChatFragment, message).run()
            }
        })
    }

    /**
     * The url is always set on the placeholder, the file path only when the download produced one;
     * showSuccess then redraws that placeholder in place as the image, and showResult stores the
     * reply.
     */
    private fun onImageDownloaded(fragment: ChatFragment, message: String, url: String, filePath: String?) {
        fragment.chatMessageBeanReceiveLoading.url = url
        if (filePath != null) {
            fragment.chatMessageBeanReceiveLoading.filePath = filePath
        }
        fragment.showSuccess()
        // The prompt itself is stored as the content of the image reply.
        fragment.showResult(message, url, filePath)
    }

    /**
     * Null arguments become empty strings before storing; runCatching drops any failure to start
     * the coroutine.
     */
    fun showResult(result: String?, imageUrl: String?, filePath: String?) {
        runCatching {
            launchOnIO(this@ChatFragment) {
                saveResultAndUpdate(result ?: "", imageUrl ?: "", filePath ?: "")
            }
        }
    }

    /**
     * Stores a reply record with messageType 1 under the current mode; null text, url or path are
     * saved as empty strings.
     */
    private suspend fun saveResultOnIO(result: String?, fragment: ChatFragment, imageUrl: String?, filePath: String?) {
        val bean = MessageBean().apply {
            messageType = 1
            msgContent = result ?: ""
            contentType = fragment.contentType
            timeStamp = System.currentTimeMillis()
            url = imageUrl ?: ""
            this.filePath = filePath ?: ""
        }
        MessageRepository.getInstance().insertData(bean)
    }

    /**
     * Runs on Main. In image mode the placeholder becomes the result in place; in text mode it is
     * replaced by a new empty reply entry that the stream fills.
     */
    fun showSuccess() {
        launchOnMain(this@ChatFragment) {
            messageList?.let {
                if (contentType == 2) {
                    // indexOf gives -1 when the placeholder is no longer in the list.
                    messageAdapter?.notifyItemChanged(it.indexOf(chatMessageBeanReceiveLoading))
                } else {
                    messageAdapter?.recycleAnimation()
                    // With 14 rows and the placeholder last at 13, removal leaves 13, so row 13 is
                    // reported removed; this matches only when the placeholder was last, and the
                    // range count it.size - curSize is zero here.
                    it.remove(chatMessageBeanReceiveLoading)
                    var curSize = it.size
                    messageAdapter?.notifyItemRemoved(curSize)
                    messageAdapter?.notifyItemRangeChanged(curSize, it.size - curSize)

                    // A new reply entry for each text reply, so earlier replies keep their text.
                    chatMessageBeanReceive = ChatMessageBean().apply {
                        msgContent = ""
                        itemType = ChatMessageBean.ITEM_TYPE_CHAT_RECEIVE
                        time = System.currentTimeMillis()
                    }
                    it.add(chatMessageBeanReceive)

                    curSize = it.size
                    messageAdapter?.notifyItemInserted(curSize - 1)
                }
            }
        }
    }

    /**
     * Removes the placeholder the same way showSuccess does in text mode, turns the input, send
     * and OCR controls back on, and shows a network warning.
     */
    fun showError() {
        StatisticsAgent.onFbEvent("对话页_对话失败的设备数")
        launchOnMain(this@ChatFragment) {
            messageList?.let {
                messageAdapter?.recycleAnimation()
                it.remove(chatMessageBeanReceiveLoading)
                val curSize = it.size
                messageAdapter?.notifyItemRemoved(curSize)
                messageAdapter?.notifyItemRangeChanged(curSize, it.size - curSize)
            }
            binding?.etQuestion?.isEnabled = true
            binding?.llSend?.isEnabled = true
            binding?.ivSend?.isEnabled = true
            binding?.ivOcr?.isEnabled = true
            activity?.let {
                Toasty.warning(it, R.string.network_bad).show()
            }
        }
    }

    /**
     * A messageType of 0 keeps the current mode, and an empty prompt leaves the input untouched.
     * Another mode is checked in the radio group, whose listener reloads that mode's history.
     */
    fun setPrompt(prompt: String, messageType: Int) {
        defaultPrompt = prompt
        if (messageType != 0) {
            // check runs first so the radio listener still sees the old contentType and reloads
            // the history; assigning contentType before it would make the listener skip initData.
            binding?.radioGroup?.check(if (messageType == 2) R.id.radioChatImage else R.id.radioChatText)
            contentType = messageType
        }
        if (prompt.isNotEmpty()) {
            binding?.etQuestion?.setText(defaultPrompt)
        }
    }
}
