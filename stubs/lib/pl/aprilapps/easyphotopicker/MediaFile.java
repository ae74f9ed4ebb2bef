// Stand-in for EasyImage (pl.aprilapps.easyphotopicker), which the package registry does not
// serve. A picked image: the picker's uri and its copy in the app's cache dir.
package pl.aprilapps.easyphotopicker;

import android.net.Uri;

import java.io.File;

public class MediaFile {
    private final Uri uri;
    private final File file;

    public MediaFile(Uri uri, File file) {
        this.uri = uri;
        this.file = file;
    }

    public Uri getUri() {
        return uri;
    }

    public File getFile() {
        return file;
    }
}
