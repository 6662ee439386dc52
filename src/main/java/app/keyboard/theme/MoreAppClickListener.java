package app.keyboard.theme;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class MoreAppClickListener implements View.OnClickListener {
    // Member variables
    public final MoreAppsAdapter adapter;
    public final int position;

    public MoreAppClickListener(MoreAppsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MoreAppsAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Context context = adapter.context;

        // position is the one captured at bind time, and get throws if the list has since shrunk
        // below it.
        Uri uri = Uri.parse(adapter.apps.get(position).url);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // NO_HISTORY keeps the opened page off the back stack. NEW_DOCUMENT with MULTIPLE_TASK
        // opens a separate task on every tap.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        // If nothing handles the flagged intent, a plain VIEW intent is tried. A second
        // ActivityNotFoundException is caught too, and the tap then opens nothing.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(adapter.apps.get(position).url)
            );
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException notFound) {
                // No app for the link: the dialog stays as it is.
            }



        }



    }

}
