/*
 * Drives ChatAdapter inside a Robolectric-laid-out RecyclerView. It checks that the adapter keeps
 * using the very list object passed to submitList, so a row added to that list and announced with
 * notifyItemInserted is counted and bound. It also checks that cancelStatus stops the loading
 * animation the adapter holds. The activity, adapter and four-row list are fields, so a test
 * submits the list first and then builds the view through laidOutList.
 */
package com.sollevel.chat.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.base.BaseApplication
import com.sollevel.chat.R
import com.sollevel.chat.model.ChatMessageBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ChatAdapterTest {

    /**
     * setup() moves the activity through its lifecycle, so the RecyclerView gets a live context to
     * inflate rows against.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val adapter = ChatAdapter(null)
    private val list = mutableListOf(
        ChatMessageBean(itemType = 0, msgContent = "Examples", titleIconRes = R.drawable.ic_eg),
        ChatMessageBean(itemType = 3, msgContent = "Ask me"),
        ChatMessageBean(itemType = 2, msgContent = "Hello"),
        ChatMessageBean(itemType = 4),
    )

    /**
     * Measures and lays out at a fixed 1080 by 4000 pixels so that rows are placed;
     * findViewHolderForAdapterPosition only returns holders for rows that have been laid out.
     */
    private fun laidOutList() = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        adapter = this@ChatAdapterTest.adapter
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    private fun RecyclerView.text(position: Int, id: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theFragmentsListStaysTheShownListAndAReloadStopsTheLoadingRow() {
        adapter.submitList(list)
        val rv = laidOutList()
        // The row goes straight into the submitted list, not through submitList, so the count of 5
        // below holds only if the adapter reads this same list object.
        list.add(3, ChatMessageBean(itemType = 1, msgContent = "Hi there"))
        adapter.notifyItemInserted(3)
        // A second measure and layout pass binds the inserted row, so its holder and text can be
        // read at position 3.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        assertEquals(5, adapter.itemCount)
        assertEquals("Hi there", rv.text(3, R.id.tv_receive_msg))

        // Takes the adapter's loading animation before cancelStatus; the !! fails the test if the
        // adapter holds none at this point.
        val loading = adapter.createVideoAnim!!
        adapter.cancelStatus()
        assertFalse(loading.isRunning)
    }
}
