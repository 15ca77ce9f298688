/*
 * Keeps one track row's label and radio views, stored as that row view's tag.
 */
package cast.ui;

import android.widget.RadioButton;
import android.widget.TextView;

public final class TrackRowHolder {
    public final TextView label;
    public final RadioButton radio;

    public TrackRowHolder(TextView label, RadioButton radio) {
        this.label = label;
        this.radio = radio;
    }
}
