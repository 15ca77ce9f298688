package ui.result;

import kotlin.jvm.internal.Intrinsics;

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
        ListActivity activity = this.activity;
        Uri uri = (Uri) obj;
        int flags = ListActivity.flags;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null result carries no Uri and is ignored.
        if (uri != null) {
            String uriString = uri.toString();
            Intrinsics.checkNotNullExpressionValue(uriString, "toString(...)");
            activity.loadUri(uriString, true);
        }
    }
}
