/*
 * Robolectric tests that BaseActivity and BaseFragment run initView, initData and initListener in
 * that order on the layout they show. Both test subclasses hand their hooks to one recorder. Each
 * test ends with a click on the title to prove that the listener sits on the displayed view.
 */
package com.core.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BaseClassesTest {

    // Records the hook order; data and listener read the view that initView found, so a wrong
    // order throws UninitializedPropertyAccessException.
    class Hooks {
        val calls = mutableListOf<String>()
        private lateinit var title: TextView

        fun view(root: View) {
            title = root.requireViewById(R.id.tvTitle)
            calls += "initView"
        }

        fun data() {
            title.text = "data"
            calls += "initData"
        }

        fun listener() {
            title.setOnClickListener { calls += "click" }
            calls += "initListener"
        }
    }

    class HookActivity : BaseActivity() {
        val hooks = Hooks()

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme has to be set before super.onCreate to apply to the window.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override fun initView() {
            // The content view must exist before hooks.view looks up tvTitle in the decor view.
            setContentView(R.layout.dialog_rate_us)
            hooks.view(window.decorView)
        }

        override fun initData() = hooks.data()

        override fun initListener() = hooks.listener()
    }

    class HookFragment : BaseFragment() {
        val hooks = Hooks()

        override fun layoutRes(): Int = R.layout.dialog_rate_us

        override fun initView(rootView: View) = hooks.view(rootView)

        override fun initData() = hooks.data()

        override fun initListener() = hooks.listener()
    }

    @Test
    fun activityRunsItsHooksInOrderOnCreate() {
        // setup() drives create, start and resume, so every hook has run before the click.
        val activity = Robolectric.buildActivity(HookActivity::class.java).setup().get()
        activity.requireViewById<View>(R.id.tvTitle).performClick()
        assertEquals(listOf("initView", "initData", "initListener", "click"), activity.hooks.calls)
        // Also checks that the running application is the instance BaseApplication exposes.
        assertSame(activity.application, BaseApplication.instance)
    }

    @Test
    fun fragmentRunsItsHooksOnItsInflatedLayout() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HookFragment()
        // commitNow attaches the fragment synchronously, so its view exists when requireView is
        // called.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val title = fragment.requireView().requireViewById<TextView>(R.id.tvTitle)
        title.performClick()
        // The title shows the text initData wrote, proving the data hook ran on the inflated
        // layout.
        assertEquals("data", title.text.toString())
        assertEquals(listOf("initView", "initData", "initListener", "click"), fragment.hooks.calls)
    }
}
