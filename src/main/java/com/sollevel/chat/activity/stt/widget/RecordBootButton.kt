/*
 * A press-and-hold voice button: pressing it opens a full-screen dialog and starts microphone
 * recording to a file in internal storage, and releasing it either discards the file or hands its
 * bytes to GoogleSttViewModel for recognition. A background ObtainDecibelThread polls the
 * recorder's amplitude every 500 ms to drive the level bar, and it ends the recording once 60 s
 * have passed. The polling thread and the main thread share mRecorder, and both lock on this view
 * when touching it. Dragging far enough from the press point switches the dialog into its cancel
 * look, and releasing there deletes the recording. Finishing always runs on the main thread.
 */
package com.sollevel.chat.activity.stt.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.media.MediaRecorder
import android.os.Looper
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton

import com.core.firebase.StatisticsAgent
import com.sollevel.chat.R
import com.sollevel.chat.activity.stt.GoogleSttViewModel
import com.sollevel.chat.activity.stt.MediaManager
import com.sollevel.chat.activity.stt.SttConstants
import com.sollevel.chat.util.DisplayUtils
import com.sollevel.chat.util.FileUtil
import com.sollevel.chat.utils.Logger

import java.io.File
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("AppCompatCustomView")
class RecordBootButton @JvmOverloads @Throws(IOException::class)
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatButton(context, attrs, defStyle) {

  /**
   * Recordings live in a "record" folder under the app's internal files directory.
   */
  private val filePath = context.filesDir.toString() + "/record"
  /**
   * Each finish or cancel calls updateFileName, so the next press records into a new file.
   */
  private var mFileName = filePath + "/voice_" +
    System.currentTimeMillis() + ".wav"
  @Volatile
  private var mRecorder: MediaRecorder? = null

  private var recordDialog: Dialog? = null
  private var wxVoiceButton: RecordVoiceButton? = null
  private var mStateTV: TextView? = null
  var ivClose: ImageView? = null
  private var ivBottomBg: ImageView? = null
  private var ivMic: ImageView? = null

  private var dialogView: View? = null
  /**
   * downY is set on ACTION_DOWN, and moveY is the finger's offset from it in pixels, negative when
   * the finger moves up.
   */
  private var downY: Float = 0f
  private var moveY: Int = 0

  /**
   * Both limits are in milliseconds: recordings under 1000 ms are deleted, and at 60000 ms the
   * polling thread finishes the recording itself.
   */
  private val MIN_INTERVAL_TIME = 1000
  private val MAX_INTERVAL_TIME = 60000
  private var startTime: Long = 0
  private var sttModel: GoogleSttViewModel? = null

  private var mThread: ObtainDecibelThread? = null
  private var runningObtainDecibelThread = true
  private var finishedListener: OnFinishedRecordListener? = null

  private var updateUITime: Long = 0

  /**
   * Lets the last-ten-seconds vibration fire once per recording; finishRecord sets it back to
   * true.
   */
  @Volatile
  private var firstNotice = true
  private var dialogHeight: Int = 0
  private var bottomMargin: Int = 0

  private var tvCancelTips: TextView? = null

  init {
    init()
  }

  /**
   * onPickupCompleted fires on the main thread once a recording is long enough to send, and
   * onRecordResults later receives the transcript, or null.
   */
  interface OnFinishedRecordListener {
    fun onRecordResults(transcripts: String?)
    fun onPickupCompleted()
  }

  /**
   *
   * @param m vertical offset from the touch-down point
   * @param validate whether to update the dialog's views
   * @return whether is close-button recognized
   */
  private fun isMoveToClose(m: Int, validate: Boolean): Boolean {
    // margin is the space from the close icon's bottom edge to the dialog's bottom edge. For
    // example, with a 2000 px dialog, an icon bottom at 400, an icon height of 150 and
    // bottomMargin at 180, the threshold is 1600 - 150 - 180 = 1270, so a drag of more than 1270
    // px counts. Because of abs, the drag counts in either direction.
    var margin = dialogHeigt-ivClose!!.bottom
    val res = Math.abs(m) > margin - ivClose!!.height - bottomMargin

    if (res) {
      // With validate false the method only measures the drag, as the release branch of
      // onTouchEvent needs.
      if (validate) {
        ivClose!!.background = context.getDrawable(R.drawable.bg_record_close_pressed)
        ivClose!!.setImageResource(R.drawable.ic_close_dark)
        tvCancelTips!!.visibility = View.VISIBLE
        mStateTV!!.visibility = View.INVISIBLE
        ivBottomBg!!.setImageResource(R.drawable.bg_record_bottom_dark)
        ivMic!!.setImageResource(R.drawable.ic_mic_light)
      }
    } else {
      if (validate) {
        ivClose!!.background = context.getDrawable(R.drawable.bg_record_close_normal)
        ivClose!!.setImageResource(R.drawable.ic_close_light)
        tvCancelTips!!.visibility = View.INVISIBLE
        mStateTV!!.visibility = View.VISIBLE
        ivBottomBg!!.setImageResource(R.drawable.bg_record_bottom)
        ivMic!!.setImageResource(R.drawable.ic_mic_dark)
      }
    }
    return res
  }

  /**
   * This reads the dialog's height until the value is nonzero and then caches it. It gives 0
   * before the dialog has been laid out.
   */
  private val dialogHeigt: Int
    get() {
      if (this.dialogHeight == 0) {
        this.dialogHeight = this.dialogView!!.height
      }
      return this.dialogHeight
    }

  @Throws(IOException::class)
  private fun init() {
    // 60 dp in pixels, used to move the cancel threshold by that amount.
    bottomMargin = DisplayUtils.dp2px(60f)
    sttModel = GoogleSttViewModel(context)
  }


  /** 启动线程来获取分贝值  */
  private inner class ObtainDecibelThread : Thread() {

    override fun run() {
      while (runningObtainDecibelThread) {
        // maxAmplitude peaks at 32767 and resets on each read; dividing by 35 and capping at 200
        // means any peak of 7000 or more draws the full bar. It is read under the lock that
        // stopRecording releases the recorder under, and a thread left over from an earlier press
        // ends here.
        var volume = synchronized(this@RecordBootButton) {
          if (mRecorder == null || !runningObtainDecibelThread || mThread !== this) {
            return
          }
          mRecorder!!.maxAmplitude / 35
        }
        volume = Math.min(200, volume)
        // Example: at 52,000 ms elapsed, remainSeconds is (60000 - 52000) / 1000 = 8, so the
        // device vibrates once and the level bar stops updating until the recording ends.
        val consume = System.currentTimeMillis() - startTime
        if (consume > MAX_INTERVAL_TIME) {
          // finishRecord reposts itself to the main thread, and break stops this thread from
          // polling again.
          finishRecord()
          break
        }

        var remainSeconds: Long = (MAX_INTERVAL_TIME - consume)/1000
        var inChangeRedColor = remainSeconds < 10
        if (inChangeRedColor) {
          if (firstNotice) {
            firstNotice = false
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(500)
          }
        } else {
          // The dialog's views belong to the main thread, which also clears them.
          post { wxVoiceButton?.addVoiceSize(volume) }
        }

        try {
          // Because the loop polls every 500 ms, the automatic finish can come up to half a second
          // after the 60 s limit.
          sleep(500)
        } catch (e: InterruptedException) {
          e.printStackTrace()
        }

      }
    }
  }

  private fun finishRecord() {

    // Stopping the recorder and dismissing the dialog must happen on the main thread, so calls
    // from the polling thread are reposted.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      post{ finishRecord() }
      return
    }

    val consume = System.currentTimeMillis() - startTime
    firstNotice = true
    val file = File(mFileName)

    // If the recorder never produced the file, this returns before the name is changed.
    stopRecording()
    if (!file.exists()) {
      return
    }

    // file still refers to the finished recording, so mFileName can move on to a fresh name before
    // the bytes are read.
    updateFileName()

    Logger.d("""录音文件地址：$mFileName""")

    if (consume < MIN_INTERVAL_TIME) {
      Logger.d("录音时间太短 < $MIN_INTERVAL_TIME")
      file.delete()
    } else {
      val listener = finishedListener
      listener?.onPickupCompleted()

      StatisticsAgent.onFbEvent("对话页_语音输入_漏斗_进行语音输入设备数")

      try {
        // The file is read and deleted on the IO dispatcher, off the main thread.
        GlobalScope.launch(Dispatchers.IO) {
          val data = FileUtil.readFileByBytes(file)
          file.delete()
          sttModel!!.recognizer(data) {
            finishedListener?.onRecordResults(it)
          }
        }
      } catch (e: IOException) {
        e.printStackTrace()
        finishedListener?.onRecordResults(null)
      }

    }
  }

  private fun initDialogAndStartRecord() {
    recordDialog = Dialog(context, R.style.like_toast_dialog_style)
    dialogView = AppCompatButton.inflate(context, R.layout.dialog_record, null)
    wxVoiceButton = dialogView!!.findViewById<RecordVoiceButton>(R.id.btn_wx_voice)
    mStateTV = dialogView!!.findViewById(R.id.rc_audio_state_text)
    tvCancelTips = dialogView!!.findViewById(R.id.tv_audio_state_cancel)
    ivClose = dialogView!!.findViewById(R.id.iv_close)
    ivBottomBg = dialogView!!.findViewById(R.id.iv_bottom_bg)
    ivMic = dialogView!!.findViewById(R.id.iv_mic)
    mStateTV?.visibility = View.VISIBLE
    recordDialog!!.setContentView(dialogView!!, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    val dialogWindow = recordDialog!!.window
    if (dialogWindow != null) {
      val decorView = dialogWindow.decorView
      decorView.setPadding(0, 0, 0, 0)

      val lp = dialogWindow.attributes
      dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
      lp.width = WindowManager.LayoutParams.MATCH_PARENT
      lp.height = WindowManager.LayoutParams.MATCH_PARENT
      dialogWindow.attributes = lp
    }

    // The dialog is shown and the event logged only when the recorder started; if it fails, the
    // press shows nothing.
    if (startMediaRecording()) {
      StatisticsAgent.onFbEvent("对话页_语音输入_漏斗_点击按住对话按钮设备数")
      recordDialog!!.show()
    }
  }

  private fun startMediaRecording(): Boolean {
    // A recorder left behind by a failed stop is reset and reused here. MediaRecorder requires the
    // source, then the format, then the encoder, all before prepare.
    if (mRecorder != null) {
      mRecorder!!.reset()
    } else {
      mRecorder = MediaRecorder()
    }
    mRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
    mRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
    mRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
    mRecorder!!.setAudioSamplingRate(SttConstants.SAMPLE_RATE)
    FileUtil.makeDirectory(File(mFileName))
    mRecorder!!.setOutputFile(mFileName)

    try {
      mRecorder!!.prepare()
      mRecorder!!.start()
      // 记录开始录音时间
      startTime = System.currentTimeMillis()
    } catch (e: Exception) {
      e.printStackTrace()
      // Releasing and clearing the recorder makes the next press build a new one.
      mRecorder!!.release()
      mRecorder = null
      return false
    }

    // Replacing mThread makes any older polling thread fail its mThread !== this check and exit.
    runningObtainDecibelThread = true
    mThread = ObtainDecibelThread()
    mThread!!.start()

    return true
  }

  private fun stopRecording() {
    // The flag and mThread are cleared before taking the lock, so a polling thread waiting on it
    // returns instead of reading a released recorder.
    runningObtainDecibelThread = false
    if (mThread != null) {
      mThread = null
    }
    synchronized(this) {
      if (mRecorder != null) {
        try {
          // MediaRecorder.stop throws a RuntimeException when no valid audio was captured. In that
          // case mRecorder stays set, and startMediaRecording resets it later.
          mRecorder!!.stop()
          mRecorder!!.reset()
          mRecorder!!.release()
          mRecorder = null
        } catch (e: RuntimeException) {
          e.printStackTrace()
        }
      }
    }
    if (recordDialog != null) {
      recordDialog!!.dismiss()
      recordDialog = null
    }

    // Clearing wxVoiceButton makes onTouchEvent stop applying the cancel styling once the dialog
    // is gone.
    if (wxVoiceButton != null) {
      wxVoiceButton!!.quit()
      wxVoiceButton = null
    }
  }


  private fun toast(content: String) {
    Toast.makeText(context, content, Toast.LENGTH_SHORT).show()
  }

  private fun updateFileName(){
    mFileName = filePath + "/voice_" +
      System.currentTimeMillis() + ".wav"
  }

  /**
   * Deletes the current recording without telling the listener.
   */
  fun cancelRecord() {
    stopRecording()
    val file = File(mFileName)
    file.delete()
    updateFileName()
  }

  fun setOnFinishedRecordListener(listener: OnFinishedRecordListener?) {
    finishedListener = listener
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    val action = event.action
    moveY = (event.y - downY).toInt()

    // mStateTV is never cleared, so the non-null wxVoiceButton is what limits the cancel styling
    // to an open dialog.
    if (mStateTV != null && wxVoiceButton != null && isMoveToClose(moveY, true)) {
      wxVoiceButton!!.setCancel(true)
    } else if (mStateTV != null) {
      wxVoiceButton?.setCancel(false)
    }

    when (action) {
      MotionEvent.ACTION_DOWN -> {
        downY = event.y

        MediaManager.reset()
        initDialogAndStartRecord()
      }

      // The release uses the same drag threshold as the styling, but it leaves the views
      // untouched.
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (isMoveToClose(moveY, false)) {
        cancelRecord()
      } else {
        finishRecord()
      }
      else -> {
      }
    }
    // Returning true for every event keeps the MOVE and UP events after the press coming to this
    // view.
    return true
  }

  companion object {

    private val WT_VOICE = 1
    private val WT_TXT = 2
  }
}
