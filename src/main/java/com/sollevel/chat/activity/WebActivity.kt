package com.sollevel.chat.activity

import android.view.View
import com.core.base.BaseActivity
import com.sollevel.chat.databinding.ActivityWebBinding

/**
 * Shows a page (the terms of use and privacy pages bundled in the assets) with its title in the
 * toolbar; back closes it. Extras: "web_title", "web_url".
 */
class WebActivity : BaseActivity() {
    private lateinit var binding: ActivityWebBinding

    override fun initView() {
        super.initView()
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.llBack.visibility = View.VISIBLE
        binding.toolbar.llVip.visibility = View.GONE
        binding.toolbar.tvToolbarTitle.text = intent.getStringExtra("web_title")
        binding.webView.loadUrl(intent.getStringExtra("web_url") ?: "")
    }

    override fun initListener() {
        super.initListener()
        binding.toolbar.llBack.setOnClickListener { finish() }
    }
}
