// The file list's preview lookup, { url, position -> FileListHolder.getPreviewItemId(url, position) },
// a lambda class that R8 placed under this package name; FileListHolder reads it as a_2.g.
package androidx.media3.datasource.cache;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.listener.SourceImageViewIdGet;
import com.hello.sandbox.ui.file.FileListHolder;

public final class a_2 implements SourceImageViewIdGet<OpenImageUrl> {
    public static final a_2 g = new a_2();

    @Override
    public int getImageViewId(OpenImageUrl data, int position) {
        return FileListHolder.Companion.getPreviewItemId(data, position);
    }
}
