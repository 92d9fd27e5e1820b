/*
 * Gives a button a bold font loaded from the app's assets; every constructor calls the superclass
 * first, so the typeface set here overrides one from XML attributes.
 */
package font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class RobotoBoldButton extends AppCompatButton {

    public RobotoBoldButton(Context context) {
        super(context);
        setup(context);
    }

    public RobotoBoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public RobotoBoldButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    private void setup(Context context) {
        try {
            // Loaded anew for each button; nothing is cached.
            Typeface fontFace = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Bold.ttf");
            setTypeface(fontFace);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

}
