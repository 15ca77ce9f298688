/*
 * Answers binder transactions for the image picker interface by transaction code. Codes 1 and 4
 * read metadata and return its first image, code 2 returns a new callback object, code 3 returns a
 * fixed integer, and any other code returns false. Each branch casts this to ImagePickerImpl to
 * reach its helper, so subclasses must be that class.
 */
package cast.ui;

import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderStub;
import binder.ParcelUtils;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.common.images.WebImage;

import java.util.Objects;


public abstract class ImagePickerStub extends BinderStub implements ImagePicker {
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        if (code == 1) {
            MediaMetadata mediaMetadata = (MediaMetadata) ParcelUtils.readParcelable(data, MediaMetadata.CREATOR);
            // The int after the metadata is read only to move past it; enforceNoDataAvail then
            // checks that nothing is left.
            data.readInt();
            ParcelUtils.enforceNoDataAvail(data);
            WebImage firstImage = ((ImagePickerImpl) this).helper.getFirstImage(mediaMetadata);
            // writeNoException comes before the result, so the reply follows the layout the caller
            // reads.
            reply.writeNoException();
            ParcelUtils.writeParcelable(reply, firstImage);
            return true;
        } else if (code == 2) {
            CastImageHelper helper = ((ImagePickerImpl) this).helper;
            ImageCallback imageCallback = new ImageCallback<>(helper);
            reply.writeNoException();
            ParcelUtils.writeStrongInterface(reply, imageCallback);
            return true;
        } else if (code == 3) {
            reply.writeNoException();
            reply.writeInt(12451000);
            return true;
        } else if (code != 4) {
            return false;
        } else {
            MediaMetadata mediaMetadata2 = (MediaMetadata) ParcelUtils.readParcelable(data, MediaMetadata.CREATOR);
            ImageHints imageHints2 = (ImageHints) ParcelUtils.readParcelable(data, ImageHints.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            CastImageHelper helper2 = ((ImagePickerImpl) this).helper;
            Objects.requireNonNull(helper2);
            int hintsValue = imageHints2.type;
            WebImage firstImage2 = helper2.getFirstImage(mediaMetadata2);
            reply.writeNoException();
            ParcelUtils.writeParcelable(reply, firstImage2);
            return true;
        }
    }

    public ImagePickerStub() {
        // The descriptor string passed to the base names the interface that callers must use.
        super("com.google.android.gms.cast.framework.media.IImagePicker");
    }
}
