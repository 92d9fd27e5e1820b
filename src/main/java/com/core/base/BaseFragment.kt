package com.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Inflates layoutRes(), then runs initView(root), initData and initListener in that order once the
 * view exists: initView binds the views that the other two read.
 */
abstract class BaseFragment : Fragment() {

    @LayoutRes
    abstract fun layoutRes(): Int

    abstract fun initView(rootView: View)

    abstract fun initData()

    abstract fun initListener()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(layoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
        initListener()
    }
}
