/*
 * Lists media tracks as rows, each with a label and a radio button, and keeps track of which row
 * is selected. getView builds or reuses a row, tags its radio button with the row position and
 * sets the label. onClick reads that position back, stores it as selectedIndex and redraws the
 * list so only that row is checked. getSelectedTrack returns the track at selectedIndex when the
 * index is in range.
 */
package cast.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.MediaTrack;
import com.hello.miheapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class TrackAdapter extends ArrayAdapter implements View.OnClickListener {
    public final Context context;
    public int selectedIndex;

    public TrackAdapter(Context context, List tracks, int selectedIndex) {
        // A null track list becomes an empty list, so getCount returns 0 instead of failing.
        super(context, R.layout.cast_tracks_chooser_dialog_row_layout, tracks == null ? new ArrayList() : tracks);
        this.context = context;
        this.selectedIndex = selectedIndex;
    }

    @Nullable
    public final MediaTrack getSelectedTrack() {
        int i = this.selectedIndex;
        // An index outside the list, such as -1 or a value equal to getCount, gives null instead
        // of an exception.
        if (i < 0 || i >= getCount()) {
            return null;
        }
        return (MediaTrack) getItem(this.selectedIndex);
    }

    @Override
    public final View getView(int position, @Nullable View convertView, ViewGroup parent) {
        TrackRowHolder trackRowHolder;
        // A row is inflated only when no recycled view is passed in; its holder is stored as the
        // tag, so reused rows skip the view lookups.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Objects.requireNonNull(layoutInflater, "null reference");
            convertView = layoutInflater.inflate(R.layout.cast_tracks_chooser_dialog_row_layout, parent, false);
            trackRowHolder = new TrackRowHolder((TextView) convertView.findViewById(com.kwad.sdk.R.id.text), (RadioButton) convertView.findViewById(com.kwad.sdk.R.id.radio));
            convertView.setTag(trackRowHolder);
        } else {
            Object tag = convertView.getTag();
            Objects.requireNonNull(tag, "null reference");
            trackRowHolder = (TrackRowHolder) tag;
        }
        // The position tag is set again on every bind because a recycled row may have shown
        // another position.
        trackRowHolder.radio.setTag(Integer.valueOf(position));
        trackRowHolder.radio.setChecked(this.selectedIndex == position);
        convertView.setOnClickListener(this);
        MediaTrack mediaTrack = (MediaTrack) getItem(position);
        Objects.requireNonNull(mediaTrack, "null reference");
        String name = mediaTrack.name;
        Locale locale = TextUtils.isEmpty(mediaTrack.language) ? null : Locale.forLanguageTag(mediaTrack.language);
        // Fall back to a caption label, the language name or a numbered default.
        if (TextUtils.isEmpty(name)) {
            if (mediaTrack.subtype == 2) {
                name = this.context.getString(R.string.cast_tracks_chooser_dialog_closed_captions);
            } else if (locale != null) {
                name = locale.getDisplayLanguage();
                if (TextUtils.isEmpty(name)) {
                    name = this.context.getString(R.string.cast_tracks_chooser_dialog_default_track_name, Integer.valueOf(position + 1));
                }
            } else {
                // For example, position 2 with no name and no language gets the default name
                // formatted with 3, since numbering starts at one.
                name = this.context.getString(R.string.cast_tracks_chooser_dialog_default_track_name, Integer.valueOf(position + 1));
            }
        }
        trackRowHolder.label.setText(name);
        return convertView;
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        Objects.requireNonNull(tag, "null reference");
        TrackRowHolder trackRowHolder = (TrackRowHolder) tag;
        Object tag2 = trackRowHolder.radio.getTag();
        Objects.requireNonNull(tag2, "null reference");
        // The clicked row's position comes from its radio tag; notifyDataSetChanged then rebinds
        // the rows, which clears the previously checked radio.
        this.selectedIndex = ((Integer) tag2).intValue();
        notifyDataSetChanged();
    }
}
