/*
 * Shows a preview of a keyboard theme: a background image, a small thumbnail and a theme name, all
 * taken from intent extras, plus an EditText that gets focus. If either image extra is null or
 * empty, bundled drawables and the app name are shown instead. Otherwise Glide loads both URIs as
 * bitmaps and hands them to PreviewThumbnailCallback and PreviewBackgroundCallback. An
 * EditTextTask is posted 200 ms after onCreate, and a back press opens MainActivity and finishes
 * this activity.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import tasks.EditTextTask;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import androidx.appcompat.app.AppCompatActivity;

import app.click.PreviewBackgroundCallback;
import app.click.PreviewThumbnailCallback;

import ta.q_2;

public final class PreviewActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public ShapeableImageView smallPreviewIcon;
    public RelativeLayout previewBackground;
    public TextView themeNameText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_preview);
        Intent intent = getIntent();
        this.previewBackground = (RelativeLayout) findViewById(R.id.previewactivitybg);
        this.smallPreviewIcon = (ShapeableImageView) findViewById(R.id.smallpreviewicon);
        this.themeNameText = (TextView) findViewById(R.id.themename);
        // The thumbnail and the background come from their own extras.
        String str = intent.getStringExtra("smallpreviewicon");

        String str2 = intent.getStringExtra("ThemevaluePreview");

        String str4 = intent.getStringExtra("themename");
        // Both image extras must be present and non-empty; for example, a thumbnail URI without a
        // "ThemevaluePreview" extra falls back to the defaults, and the theme name extra is then
        // ignored in favour of app_name.
        if (str == null || "".equals(str) || str2 == null || "".equals(str2)) {
            // No theme passed in: show the app's default preview
            RelativeLayout relativeLayout = this.previewBackground;
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.blurr_previewscreen));
            ShapeableImageView shapeableImageView = this.smallPreviewIcon;
            shapeableImageView.setBackground(getResources().getDrawable(R.drawable.icon));

            TextView textView = this.themeNameText;
            textView.setText(getResources().getString(R.string.app_name));
        } else {
            if (str != "") {
                Uri parse = Uri.parse(str);
                // The thumbnail bitmap gets rounded corners with a radius of 15 and a margin of 2
                // before it reaches the callback.
                RequestBuilder<Bitmap> thumbnailRequest = Glide.with(this).asBitmap().load(parse).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(15, 2)));

                // Loading is asynchronous; PreviewThumbnailCallback receives this activity and is
                // handed the bitmap once Glide has it.
                thumbnailRequest.into(new PreviewThumbnailCallback(this));
            }
            if (str2 != "") {
                Uri parse2 = Uri.parse(str2);
                // The background is loaded untransformed, at full shape.
                RequestBuilder<Bitmap> backgroundRequest = Glide.with(this).asBitmap().load(parse2);
                PreviewBackgroundCallback callback = new PreviewBackgroundCallback(this);

                backgroundRequest.into(callback);
            }
            TextView textView2 = this.themeNameText;
            // The name comes straight from the "themename" extra and can be null when the extra is
            // absent.
            textView2.setText(str4);
        }
        q_2 editText = new q_2<>();
        View findViewById = findViewById(R.id.edittextpreview);
        // The EditText is stored in the q_2 object's t field so the posted task can reach it.
        editText.t = findViewById;
        Object t = editText.t;
        ((EditText) t).requestFocus();
        Handler handler = new Handler(Looper.getMainLooper());
        EditTextTask editTextTask = new EditTextTask(this, 1, editText);
        handler.postDelayed(editTextTask, 200);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed is called first, then a fresh MainActivity is started and this
        // activity is finished.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
