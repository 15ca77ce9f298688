/*
 * Receives an activity result expected to be a Uri, since the cast throws otherwise; a non-null
 * Uri goes to the activity's loadUri as a string with true, and null is ignored.
 */
package ui.result;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import top.drararen.blackboxa.view.list.ListActivity;

public final class UriResultCallback implements ActivityResultCallback {
    public final ListActivity activity;
    public UriResultCallback(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Uri uri = (Uri) obj;
        if (uri != null) {
            activity.loadUri(uri.toString(), true);
        }
    }
}
