/*
 * Starts the permission check that must pass before an image is picked on the theme screen,
 * choosing the permission by API level. Dexter runs the check and reports to one of two listeners.
 * Each listener opens the crop launcher on a grant and shows the permission dialog on a denial.
 */
package app.click;

import android.os.Build;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.CreateMyOwnTheme;

public final class PermissionRequestClickListener implements View.OnClickListener {

    public final CreateMyOwnTheme theme;

    public PermissionRequestClickListener(CreateMyOwnTheme theme) {
        this.theme = theme;
    }

    @Override
    public final void onClick(View view) {
        // On API 33 and later only the media images permission is asked for, with its own
        // listener.
        if (Build.VERSION.SDK_INT >= 33) {
            Dexter.withContext(this.theme).withPermission("android.permission.READ_MEDIA_IMAGES")
                    .withListener(new MediaImagesPermissionListener(this.theme))
                    .check();
            // Returning here stops the older storage check from also running on new devices.
            return;
        }
        // Runs below API 33 only.
        Dexter.withContext(this.theme).withPermission("android.permission.READ_EXTERNAL_STORAGE")
                .withListener(new StoragePermissionListener(this.theme))
                .check();
    }
}
