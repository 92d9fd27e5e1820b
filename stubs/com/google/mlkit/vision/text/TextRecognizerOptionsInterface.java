// Stand-in for ML Kit's TextRecognizerOptionsInterface (com.google.mlkit:text-recognition, not served here): each
// script's options name the Tesseract language that reads that script.
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
    /** Tesseract's language code for this script, such as "eng" or "chi_sim". */
    String getTesseractLanguage();
}
