/*
 * Gives a text view a light font from the app's assets; the first view built loads the typeface,
 * and later ones reuse it through a static field.
 */
package font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotoLightTextView extends AppCompatTextView {

    /**
     * Null until a load succeeds; then shared by all instances of this class.
     */
    private static Typeface fontFace;

    public RobotoLightTextView(Context context) {
        super(context);
        setup(context);
    }

    public RobotoLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public RobotoLightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    private void setup(Context context) {
        try {
            if (fontFace == null) {
                fontFace = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Light.ttf");
            }
            setTypeface(fontFace);
        } catch (RuntimeException e) {
            // Failure leaves the default typeface in place and the cache empty.
            e.printStackTrace();
        }
    }
}
