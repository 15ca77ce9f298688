/*
 * Picks the image to show for cast media metadata: both lookups return the first WebImage in the
 * metadata, and the constructor builds an ImagePickerImpl that refers back to this helper.
 */
package cast.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.common.images.WebImage;

public final class CastImageHelper {
    public final ImagePickerImpl pickerImpl;

    @Deprecated
    @Nullable
    public final WebImage getFirstImage(@Nullable MediaMetadata metadata) {
        // Null metadata, or metadata without images, gives null; otherwise element 0 of
        // metadata.images is returned.
        if (metadata == null || !metadata.hasImages()) {
            return null;
        }
        // Element 0 is the first listed image, and the list is non-empty here because hasImages
        // returned true.
        return (WebImage) metadata.images.get(0);
    }

    @Nullable
    public final WebImage getImage(@Nullable MediaMetadata metadata, @NonNull ImageHints imgHints) {
        int i = imgHints.type;
        return getFirstImage(metadata);
    }

    public CastImageHelper() {
        this.pickerImpl = new ImagePickerImpl(this, null);
    }
}
