/*
 * Picks an ML Kit text recognizer from a language code. Chinese, Japanese, Korean and the
 * Devanagari codes each get their own model options, and every other code falls back to the Latin
 * default options. getRecognizerBySysLocale feeds the language of the system's preferred locale
 * into the same choice.
 */
package com.sollevel.chat.activity.ocr

import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.devanagari.DevanagariTextRecognizerOptions
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

object MLKitUtils {
    fun getRecognizer(languageCode: String): TextRecognizer {
        // Matching is exact on the string, so a form like "zh-CN" or "ZH" gets the Latin default;
        // "hi", "mr" and "ne" all share the Devanagari recognizer.
        return when (languageCode) {
            "zh" ->
                TextRecognition.getClient(ChineseTextRecognizerOptions.Builder().build())
            "ja" ->
                TextRecognition.getClient(JapaneseTextRecognizerOptions.Builder().build())
            "ko" ->
                TextRecognition.getClient(KoreanTextRecognizerOptions.Builder().build())
            "hi", "mr", "ne" ->
                TextRecognition.getClient(DevanagariTextRecognizerOptions.Builder().build())
            else ->
                TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        }
    }

    fun getRecognizerBySysLocale(): TextRecognizer {
        return getRecognizer(OcrUtils.getSysPreferredLocale().language)
    }
}
