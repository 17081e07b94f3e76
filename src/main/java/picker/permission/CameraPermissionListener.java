package picker.permission;

/**
 * Camera capture in the media picker: the permission request starting, and the capture itself once
 * it may go ahead.
 */
public interface CameraPermissionListener {
    void onPermissionRequested();

    void takePhoto();
}
