package com.sollevel.chat.util

import android.content.ClipboardManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.core.base.BaseApplication
import com.core.mmkv.MyMmkv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class UtilTest {

    @Test
    fun deviceIdIsStableAcrossCalls() {
        MyMmkv.init(RuntimeEnvironment.getApplication())
        val id = DeviceIdUtil.getDeviceId()
        assertTrue(id.isNotEmpty())
        assertEquals(id, DeviceIdUtil.getDeviceId())
    }

    @Test
    fun md5IsLowerCaseHexOfUtf8() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Builder.getMD5Str("abc"))
        assertEquals("66ddcd97cfdeabb2f6fb8a999b4bc76f", MD5Builder.getMD5Str("é"))
    }

    @Test
    fun recordingFolderIsMadeAndTheFileReadBack() {
        val root = Files.createTempDirectory("rec").toFile()
        val file = File(root, "a/b/voice_1.amr")
        assertTrue(FileUtil.makeDirectory(file))
        file.writeBytes(byteArrayOf(1, 2, 3))
        assertEquals(listOf<Byte>(1, 2, 3), FileUtil.readFileByBytes(file).toList())
        root.deleteRecursively()
    }

    @Test
    fun copiedTextLandsOnTheClipboard() {
        ClipboardUtils.copyString("answer")
        val manager = BaseApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("answer", manager.primaryClip!!.getItemAt(0).text.toString())
    }
}
