// Stand-in for EasyImage (pl.aprilapps.easyphotopicker), which the package registry does not
// serve. Written in Java, as the callers override onMediaFilesPicked with both Array<MediaFile>
// and Array<out MediaFile>, which only a Java array parameter accepts.
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback {

    public abstract void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source);

    public void onImagePickerError(Throwable error, MediaSource source) {
    }

    public void onCanceled(MediaSource source) {
    }
}
