package com.core.eventbus

/**
 * Posted on EventBus after a full-screen ad closed; the chat screen then offers the reward video.
 */
class MainShowRewardDialogBean
