// Stand-in for the Cast SDK's tracks chooser dialog: whether media is connected, the text and audio
// tracks of the media on the cast device, the active ids, the dialog and the remote client.
package com.google.android.gms.cast.framework.media;

import android.app.Dialog;
import androidx.fragment.app.DialogFragment;
import com.google.android.gms.cast.MediaTrack;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds no dialog itself, unlike the Cast SDK fragment, which lists tracks to choose.
 */
public class TracksChooserDialogFragment extends DialogFragment {
    public boolean isMediaConnected;
    public List<MediaTrack> textTracks = new ArrayList<>();
    public List<MediaTrack> audioTracks = new ArrayList<>();
    public long[] activeTrackIds;
    public Dialog dialog;
    public RemoteMediaClient remoteMediaClient;

    /** Closes the dialog. */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
