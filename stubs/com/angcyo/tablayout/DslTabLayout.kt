// Stand-in for DslTabLayout (com.angcyo.tablayout), which no registry reachable here serves:
// a tab strip written from this app's callers, with only the members they use.
package com.angcyo.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/** Keeps a pager in step with the tab strip; the app forwards tab selections to it. */
interface ViewPagerDelegate {
    fun onSetCurrentItem(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean)
}

/** The selection callbacks that [DslTabLayout.configTabLayoutConfig] sets. */
class DslTabLayoutConfig(val tabLayout: DslTabLayout) {
    var onSelectIndexChange: (fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean, fromUser: Boolean) -> Unit =
        { _, _, _, _ -> }
    var onSelectViewChange: (fromView: View?, selectViewList: List<View>, reselect: Boolean, fromUser: Boolean) -> Unit =
        { _, _, _, _ -> }
}

/** Lays its child tabs out in one row and selects one on a click or through [setCurrentItem]. */
class DslTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    var _viewPagerDelegate: ViewPagerDelegate? = null

    /** Tabs share the width equally when they fit that way. */
    var itemAutoEquWidth = false

    /** Tabs always share the width equally. */
    var itemIsEquWidth = false

    private val config = DslTabLayoutConfig(this)

    private var selectIndex = -1

    fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit) {
        this.config.config()
    }

    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        val toView = getChildAt(index) ?: return
        val fromIndex = selectIndex
        val fromView = getChildAt(fromIndex)
        val reselect = fromIndex == index
        if (reselect && !fromUser) return
        selectIndex = index
        fromView?.isSelected = false
        toView.isSelected = true
        if (notify) {
            config.onSelectViewChange(if (reselect) null else fromView, listOf(toView), reselect, fromUser)
            config.onSelectIndexChange(fromIndex, listOf(index), reselect, fromUser)
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(indexOfChild(it), true, true) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val tabs = (0 until childCount).map { getChildAt(it) }.filter { it.visibility != GONE }
        val available = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        tabs.forEach { measureChildWithMargins(it, widthMeasureSpec, 0, heightMeasureSpec, 0) }
        val widest = tabs.maxOfOrNull { it.measuredWidth + it.margins() } ?: 0
        val equal = tabs.isNotEmpty() && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED &&
            (itemIsEquWidth || (itemAutoEquWidth && widest * tabs.size <= available))
        if (equal) {
            val each = available / tabs.size
            tabs.forEach {
                it.measure(
                    MeasureSpec.makeMeasureSpec(maxOf(0, each - it.margins()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(it.measuredHeight, MeasureSpec.EXACTLY)
                )
            }
        }
        val contentWidth = tabs.sumOf { it.measuredWidth + it.margins() }
        val contentHeight = tabs.maxOfOrNull {
            val lp = it.layoutParams as MarginLayoutParams
            it.measuredHeight + lp.topMargin + lp.bottomMargin
        } ?: 0
        setMeasuredDimension(
            resolveSize(contentWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(contentHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        val innerHeight = b - t - paddingTop - paddingBottom
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            left += lp.leftMargin
            val top = paddingTop + (innerHeight - child.measuredHeight) / 2
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            left += child.measuredWidth + lp.rightMargin
        }
    }

    private fun View.margins(): Int = (layoutParams as MarginLayoutParams).let { it.leftMargin + it.rightMargin }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is LayoutParams

    override fun generateDefaultLayoutParams() = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?) = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?) = LayoutParams(p)

    class LayoutParams : MarginLayoutParams {
        constructor(width: Int, height: Int) : super(width, height)
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(source: ViewGroup.LayoutParams?) : super(source)
    }
}
