package cast.ui;

import android.content.DialogInterface;

import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.TracksChooserDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Collects the audio and text choices from the dialog's two adapters and sends them as the active
 * track ids.
 */
public final class TrackSelectListener implements DialogInterface.OnClickListener {
    public final TrackAdapter audioAdapter;
    public final TracksChooserDialogFragment fragment;
    public final TrackAdapter textAdapter;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TracksChooserDialogFragment fragment = this.fragment;
        TrackAdapter audioAdapter = this.audioAdapter;
        TrackAdapter textAdapter = this.textAdapter;
        // When fragment.isMediaConnected is false, only fragment.dismissDialog() runs and no track ids are sent.
        if (!fragment.isMediaConnected) {
            fragment.dismissDialog();
            return;
        }
        RemoteMediaClient client = fragment.remoteMediaClient;
        Objects.requireNonNull(client, "null reference");
        // Same early exit when the client has no media session.
        if (!client.hasMediaSession()) {
            fragment.dismissDialog();
            return;
        }
        ArrayList<Long> selectedIds = new ArrayList<>();
        MediaTrack selectedTrack = audioAdapter.getSelectedTrack();
        if (selectedTrack != null) {
            long trackId = selectedTrack.id;
            // An audio track id of -1 is left out; the text track id is added without that check.
            if (trackId != -1) {
                selectedIds.add(Long.valueOf(trackId));
            }
        }
        MediaTrack selectedTrack2 = textAdapter.getSelectedTrack();
        if (selectedTrack2 != null) {
            selectedIds.add(Long.valueOf(selectedTrack2.id));
        }
        long[] activeIds = fragment.activeTrackIds;
        if (activeIds != null && activeIds.length > 0) {
            // Keep active tracks that are neither text nor audio tracks of the dialog.
            HashSet<Long> knownIds = new HashSet<>();
            for (MediaTrack track : fragment.audioTracks) {
                knownIds.add(track.id);
            }
            for (MediaTrack track : fragment.textTracks) {
                knownIds.add(track.id);
            }
            for (long id : activeIds) {
                Long boxedId = Long.valueOf(id);
                if (!knownIds.contains(boxedId)) {
                    selectedIds.add(boxedId);
                }
            }
        }
        // Example: audio 3, text 5, active [1, 3, 9], list ids {3, 4, 5} give [3, 5, 1, 9], sorted
        // to [1, 3, 5, 9].
        long[] trackIds = new long[selectedIds.size()];
        for (int i = 0; i < selectedIds.size(); i++) {
            trackIds[i] = selectedIds.get(i);
        }
        Arrays.sort(trackIds);
        // The request below is issued only on the main thread, so this click must arrive there.
        Preconditions.checkMainThread("Must be called from the main thread.");
        // If the client can send requests, it sends one with the sorted ids; otherwise
        // reportNoMediaSession() tells that nothing can be sent.
        if (client.canSendRequests()) {
            client.send(new ActiveTracksRequest(client, trackIds, 0));
        } else {
            client.reportNoMediaSession();
        }
        // fragment.dismissDialog() runs on every path, after any request.
        fragment.dismissDialog();
    }

    public TrackSelectListener(TracksChooserDialogFragment fragment, TrackAdapter audioAdapter, TrackAdapter textAdapter) {
        this.fragment = fragment;
        this.audioAdapter = audioAdapter;
        this.textAdapter = textAdapter;
    }
}
