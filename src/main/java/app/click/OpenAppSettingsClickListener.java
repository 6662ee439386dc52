/*
 * Dialog button handler that opens the system's app details settings page for this app's own
 * package, where a denied permission can be granted by hand. The theme screen receives the result
 * under request code 300.
 */
package app.click;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.CreateMyOwnTheme;

public final class OpenAppSettingsClickListener implements DialogInterface.OnClickListener {

    public final CreateMyOwnTheme theme;

    public OpenAppSettingsClickListener(CreateMyOwnTheme theme) {
        this.theme = theme;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package-scheme URI with this app's package name targets its own details page, not the
        // general settings list.
        intent.setData(Uri.fromParts("package", this.theme.getPackageName(), null));
        this.theme.startActivityForResult(intent, 300);
    }
}
