package com.core.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * onCreate runs initView, initData and initListener in that order: initView sets the content view
 * and binding that the other two read.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
        initListener()
    }

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}

    open fun getTAG(): String = javaClass.simpleName
}
