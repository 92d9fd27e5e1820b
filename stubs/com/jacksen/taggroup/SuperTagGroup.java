// Stand-in for SuperTagGroup (com.jacksen.taggroup), which no registry reachable here serves:
// a plain view group for the template page's hidden tone section, which nothing fills.
package com.jacksen.taggroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SuperTagGroup extends FrameLayout {

    public SuperTagGroup(Context context) {
        this(context, null);
    }

    public SuperTagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
