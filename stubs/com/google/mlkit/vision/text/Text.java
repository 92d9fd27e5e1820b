// Stand-in for ML Kit's recognized Text (com.google.mlkit:text-recognition, not served here): the text that
// Tesseract read, lines joined by '\n'.
package com.google.mlkit.vision.text;

public class Text {
    private final String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
