package com.core.utils

/**
 * Frame-by-frame animator of the guide pages. The pages only hold a field of this type and now
 * animate with Lottie, so nothing is called on it.
 */
class FrameAnimation
