/*
 * Gives an editable text field the regular font from the app's assets, applied in setup after the
 * superclass constructor has handled attributes.
 */
package font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class RobotoRegularEditText extends AppCompatEditText {

    public RobotoRegularEditText(Context context) {
        super(context);
        setup(context);
    }

    public RobotoRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public RobotoRegularEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    private void setup(Context context) {
        try {
            // Each field loads its own typeface; nothing is shared between instances.
            Typeface fontFace = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Regular.ttf");
            setTypeface(fontFace);
        } catch (RuntimeException e) {
            // Only a stack trace is printed; the field stays usable with its default font.
            e.printStackTrace();
        }
    }
}
