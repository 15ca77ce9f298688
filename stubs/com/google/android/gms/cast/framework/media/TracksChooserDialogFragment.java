// Stand-in for the Cast SDK's tracks chooser dialog: whether media is connected (a), the text (b)
// and audio (c) tracks of the media on the cast device, the active ids (d), the dialog (e) and the
// remote client (f).
package com.google.android.gms.cast.framework.media;

import android.app.Dialog;
import androidx.fragment.app.DialogFragment;
import com.google.android.gms.cast.MediaTrack;
import java.util.ArrayList;
import java.util.List;

public class TracksChooserDialogFragment extends DialogFragment {
    public boolean a;
    public List<MediaTrack> b = new ArrayList<>();
    public List<MediaTrack> c = new ArrayList<>();
    public long[] d;
    public Dialog e;
    public b_2 f;

    /** Closes the dialog. */
    public void d() {
        if (e != null) {
            e.dismiss();
            e = null;
        }
    }
}
