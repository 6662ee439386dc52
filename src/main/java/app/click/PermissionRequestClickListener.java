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
        // There is no else, so on API 33 and later both permission checks run, each with its own
        // listener.
        if (Build.VERSION.SDK_INT >= 33) {
            Dexter.withContext(this.theme).withPermission("android.permission.READ_MEDIA_IMAGES")
                    .withListener(new MediaImagesPermissionListener(this.theme))
                    .check();
        }
        // Runs on every API level.
        Dexter.withContext(this.theme).withPermission("android.permission.READ_EXTERNAL_STORAGE")
                .withListener(new StoragePermissionListener(this.theme))
                .check();
    }
}
