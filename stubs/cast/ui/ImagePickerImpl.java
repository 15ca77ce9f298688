// Stand-in for the Cast SDK's image picker binder: the project's stub answers its calls through
// the helper.
package cast.ui;


public final class ImagePickerImpl extends ImagePickerStub {
    public final CastImageHelper helper;

    public ImagePickerImpl(CastImageHelper helper, Object unused) {
        this.helper = helper;
    }

    /** Without media metadata there is nothing to pick from. */
    @Override
    public ImagePickerResult pickImage() {
        return new ImagePickerResult(null);
    }
}
