/*
 * Mirrors MediaImagesPermissionListener for the storage permission. A grant launches the theme
 * screen's crop launcher, a denial shows its storage permission dialog, and a rationale request
 * continues the prompt without explaining it. The only state is the theme screen passed in at
 * construction.
 */
package app.click;

import android.annotation.SuppressLint;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.CreateMyOwnTheme;

/**
 * Handles the READ_EXTERNAL_STORAGE check, which PermissionRequestClickListener starts on every
 * API level below 33.
 */
public final class StoragePermissionListener implements PermissionListener {

    public final CreateMyOwnTheme theme;

    public StoragePermissionListener(CreateMyOwnTheme theme) {
        this.theme = theme;
    }

    @Override
    @SuppressLint("MissingPermission")
    public final void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        // No input is passed to the launcher, so the theme screen's registered contract decides
        // what is opened for cropping.
        this.theme.getCropLauncher().launch(null);
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        permissionDeniedResponse.isPermanentlyDenied();
        // Temporary and permanent denials both reach the same dialog, with the theme screen passed
        // for both arguments.
        CreateMyOwnTheme.Companion.showStoragePermissionDialog(this.theme, this.theme);
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest,
                                                         PermissionToken permissionToken) {
        // Skipping the rationale sends the user straight to the system prompt again.
        permissionToken.continuePermissionRequest();
    }
}
