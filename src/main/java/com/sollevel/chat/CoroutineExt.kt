package com.sollevel.chat

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coroutines on the owner's lifecycle scope, so they are cancelled when the activity or fragment
 * is destroyed. A class can be passed as the block by implementing suspend (CoroutineScope) -> Unit.
 */
fun LifecycleOwner.launchOnIO(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch(Dispatchers.IO, block = block)

fun LifecycleOwner.launchOnMain(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch(Dispatchers.Main, block = block)

@JvmName("launchOnIOFor")
fun launchOnIO(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
    owner.launchOnIO(block)

@JvmName("launchOnMainFor")
fun launchOnMain(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
    owner.launchOnMain(block)

suspend fun <T> withMainContext(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Main, block)
