/*
 * Gives a button a medium-weight font from the app's assets; each constructor lets the superclass
 * apply XML attributes first, then overrides the typeface.
 */
package font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class RobotoMediumButton extends AppCompatButton {
    public RobotoMediumButton(Context context) {
        super(context);
        setup(context);
    }

    public RobotoMediumButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public RobotoMediumButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    private void setup(Context context) {
        try {
            // No cache: every button reads the asset again.
            Typeface fontFace = Typeface.createFromAsset(context.getAssets(),"font/Roboto-Medium.ttf");
            setTypeface(fontFace);
        }catch (RuntimeException e){
            // The exception is only printed, so a missing font asset does not stop the button from
            // being constructed.
            e.printStackTrace();
        }
    }
}
