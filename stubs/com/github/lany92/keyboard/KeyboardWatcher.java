// Stand-in for KeyboardWatcher (com.github.lany92.keyboard), which no registry reachable here
// serves: tells its listener when the soft keyboard opens or closes, judged from how much of the
// window's height the visible frame has lost.
package com.github.lany92.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardStateChange(boolean isShow, int keyboardHeight);
    }

    private final View decorView;
    private final SoftKeyboardStateListener listener;
    private final Rect visibleFrame = new Rect();
    private boolean shown;

    public KeyboardWatcher(Activity activity, SoftKeyboardStateListener listener) {
        this.decorView = activity.getWindow().getDecorView();
        this.listener = listener;
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        decorView.getWindowVisibleDisplayFrame(visibleFrame);
        int windowHeight = decorView.getRootView().getHeight();
        int keyboardHeight = windowHeight - visibleFrame.bottom;
        // A loss of more than a quarter of the window is the keyboard, not a navigation bar.
        boolean isShow = windowHeight > 0 && keyboardHeight > windowHeight / 4;
        if (isShow != shown) {
            shown = isShow;
            listener.onSoftKeyboardStateChange(isShow, isShow ? keyboardHeight : 0);
        }
    }
}
