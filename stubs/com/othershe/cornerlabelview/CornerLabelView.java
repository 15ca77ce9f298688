// Stand-in for the CornerLabelView library (not served here): a corner tag on an item.
package com.othershe.cornerlabelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CornerLabelView extends TextView {
    public CornerLabelView(Context context) {
        super(context);
    }

    public CornerLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
