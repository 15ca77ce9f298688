// Stand-in for the Cast SDK's image picker answer: the image chosen.
package cast.ui;

import com.google.android.gms.common.images.WebImage;

public class ImagePickerResult {
    public final WebImage image;

    public ImagePickerResult(WebImage image) {
        this.image = image;
    }
}
