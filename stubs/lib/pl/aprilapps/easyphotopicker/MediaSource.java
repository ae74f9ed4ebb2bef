// Stand-in for EasyImage (pl.aprilapps.easyphotopicker), which the package registry does not
// serve. Only the source the stand-in offers: the system picker.
package pl.aprilapps.easyphotopicker;

public enum MediaSource {
    GALLERY
}
