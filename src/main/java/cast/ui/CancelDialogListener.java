package cast.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.gms.cast.framework.media.TracksChooserDialogFragment;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final TracksChooserDialogFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cancels the Dialog held in fragment.dialog; setting it to null afterwards makes later clicks
        // do nothing.
        Dialog current = this.fragment.dialog;
        if (current != null) {
            current.cancel();
            this.fragment.dialog = null;
        }
    }

    public CancelDialogListener(TracksChooserDialogFragment fragment) {
        this.fragment = fragment;
    }
}
