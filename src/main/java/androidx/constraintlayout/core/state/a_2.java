// The photo grid's preview lookup, { url, position -> FileListImageHolder.getImageItemId(url, position) },
// a lambda class that R8 placed under this package name; FileListImageHolder reads it as a_2.j.
package androidx.constraintlayout.core.state;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.listener.SourceImageViewIdGet;
import com.hello.sandbox.ui.file.FileListImageHolder;

public final class a_2 implements SourceImageViewIdGet<OpenImageUrl> {
    public static final a_2 j = new a_2();

    @Override
    public int getImageViewId(OpenImageUrl data, int position) {
        return FileListImageHolder.Companion.getImageItemId(data, position);
    }
}
