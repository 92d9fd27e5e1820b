package com.sollevel.chat.network

import com.google.gson.annotations.SerializedName

/**
 * Answer of the image endpoint: `{"data":[{"url":"..."}]}`, one item per generated image.
 */
data class ImageGenerateResponse(
    @SerializedName("data")
    val dataList: List<ImageData>? = null
)

data class ImageData(
    val url: String? = null
)
