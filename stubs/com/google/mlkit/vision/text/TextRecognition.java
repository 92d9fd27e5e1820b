// Stand-in for ML Kit's TextRecognition (com.google.mlkit:text-recognition, not served here). Recognition is done
// by Debian's Tesseract (packages tesseract-ocr, tesseract-ocr-eng): the image is written to a PNG and read with
// `tesseract <png> stdout -l <language>` on a background thread; the text or the failure comes back through the
// task (play-services-tasks, served), whose listeners run on the main thread. A script whose Tesseract data is
// not installed is read as "eng".
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TextRecognition {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "tesseract");
        thread.setDaemon(true);
        return thread;
    });
    private static List<String> installedLanguages;

    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        String language = options.getTesseractLanguage();
        return image -> {
            TaskCompletionSource<Text> source = new TaskCompletionSource<>();
            WORKER.execute(() -> {
                try {
                    source.setResult(new Text(recognize(image, language)));
                } catch (Exception e) {
                    source.setException(e);
                }
            });
            return source.getTask();
        };
    }

    private static String recognize(InputImage image, String language) throws IOException, InterruptedException {
        Bitmap bitmap = image.getBitmapInternal();
        if (image.getRotationDegrees() != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(image.getRotationDegrees());
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        File png = File.createTempFile("ocr", ".png");
        try {
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            String lang = installedLanguages().contains(language) ? language : "eng";
            String out = run("tesseract", png.getPath(), "stdout", "-l", lang);
            // Tesseract ends its page with a form feed and blank lines; ML Kit's text has none.
            return out.replace("\f", "").trim();
        } finally {
            png.delete();
        }
    }

    private static synchronized List<String> installedLanguages() throws IOException, InterruptedException {
        if (installedLanguages == null) {
            // The first line is a heading ("List of available languages in ..."), a language a line follows.
            installedLanguages = Arrays.asList(run("tesseract", "--list-langs").trim().split("\\s*\n\\s*"));
        }
        return installedLanguages;
    }

    private static String run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            in.transferTo(out);
        }
        if (process.waitFor() != 0) {
            throw new IOException(command[0] + " exited with " + process.exitValue());
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
