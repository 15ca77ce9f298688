// Stand-in for the Cast SDK's tracks chooser dialog: the text (b) and audio (c) tracks of the
// media on the cast device, the active ids (d), the dialog (e) and the remote client (f); the
// project's adapters and listeners fill and answer it.
package com.google.android.gms.cast.framework.media;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.fragment.app.DialogFragment;
import cast.ui.CancelDialogListener;
import cast.ui.TrackAdapter;
import cast.ui.TrackSelectListener;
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

    /** Shows the tracks of the client's media; without media the dialog only closes. */
    public TracksChooserDialogFragment(b_2 client) {
        f = client;
        a = client != null && client.f() != null;
        if (a) {
            for (MediaTrack track : client.f().tracks) {
                (track.b == 1 ? b : track.b == 2 ? c : new ArrayList<MediaTrack>()).add(track);
            }
            d = client.g().k;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TrackAdapter textAdapter = new TrackAdapter(requireContext(), b, selected(b));
        TrackAdapter audioAdapter = new TrackAdapter(requireContext(), c, selected(c));
        LinearLayout lists = new LinearLayout(requireContext());
        lists.setOrientation(LinearLayout.VERTICAL);
        for (TrackAdapter adapter : new TrackAdapter[] {textAdapter, audioAdapter}) {
            ListView list = new ListView(requireContext());
            list.setAdapter(adapter);
            lists.addView(list);
        }
        e = new AlertDialog.Builder(requireContext()).setView(lists)
                .setPositiveButton(android.R.string.ok, new TrackSelectListener(this, audioAdapter, textAdapter))
                .setNegativeButton(android.R.string.cancel, new CancelDialogListener(this))
                .create();
        return e;
    }

    private int selected(List<MediaTrack> tracks) {
        for (int i = 0; d != null && i < tracks.size(); i++) {
            for (long id : d) {
                if (tracks.get(i).a == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Closes the dialog. */
    public void d() {
        if (e != null) {
            e.dismiss();
            e = null;
        }
    }
}
