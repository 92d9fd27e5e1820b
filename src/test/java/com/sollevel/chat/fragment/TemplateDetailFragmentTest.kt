/*
 * Hosts TemplateDetailFragment for kinds 1 to 5 in a plain activity. For each kind it fills the
 * question, taps make, and polls until an answer shows, expecting the first line to name the kind
 * and each answer to cost one credit. Remote config is initialized first so the balance starts at
 * 10, and pointAppHere directs the app's requests to LocalBackend. A last check creates two
 * instances before showing the first, to show that each fragment keeps its own kind.
 */
package com.sollevel.chat.fragment

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.core.mmkv.CreditPref
import com.sollevel.chat.R
import com.sollevel.chat.firebase.RemoteConfig
import com.sollevel.chat.network.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older template page, hosted with newInstance: its five generators answer through MyApi. */
@RunWith(RobolectricTestRunner::class)
class TemplateDetailFragmentTest {

    @Test
    fun theFiveGeneratorsAnswerThroughMyApiAndEachCostsACredit() {
        LocalBackend.pointAppHere()
        RemoteConfig.INSTANCE.initialize()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val kinds = listOf("code", "writing", "homework", "song", "poem")
        // newInstance(index + 1) pairs 1 with code, 2 with writing, 3 with homework, 4 with song
        // and 5 with poem.
        kinds.forEachIndexed { index, kind ->
            val fragment = TemplateDetailFragment.newInstance(index + 1)
            // commitNow so the fragment's view exists before it is read.
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
            val view = fragment.requireView()
            // Each form that asks for a word count labels it.
            val wordLimit = view.findViewById<TextView>(R.id.tv_word_limit)
            // Checked only when visible, since not every form asks for a word count.
            if (wordLimit.isShown) assertEquals(activity.getString(R.string.word_number), wordLimit.text.toString())
            view.findViewById<EditText>(R.id.et_question).setText("the moon")
            view.findViewById<View>(R.id.btn_make).performClick()
            val answer = view.findViewById<TextView>(R.id.tv_answer)
            // The answer arrives from another thread; the loop idles the main looper every 20 ms
            // for up to 10 seconds, and after that the assertion reports the empty text.
            val deadline = System.currentTimeMillis() + 10_000
            while (answer.text.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals("$kind for: the moon", answer.text.lines().first())
        }
        // Starting at 10 credits, five answers leave 5.
        assertEquals(10 - kinds.size, CreditPref.getCredit())

        // A page keeps its own kind when another is made before it is shown.
        val code = TemplateDetailFragment.newInstance(1)
        TemplateDetailFragment.newInstance(3)
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, code).commitNow()
        // The language-limit field is expected for kind 1, so seeing it shows the page kept its
        // own kind despite the later newInstance(3).
        assertTrue(code.requireView().findViewById<View>(R.id.et_language_limit).isShown)
    }
}
