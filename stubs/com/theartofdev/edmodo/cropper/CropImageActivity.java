// Stand-in for the Android Image Cropper library's CropImageActivity, written for this
// project. Holds only what the app uses: it takes an image (asking the user to pick one when
// no source is given), cuts the centred frame with the requested aspect ratio, saves it as a
// PNG in the cache folder and returns its Uri. There is no crop UI.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private static final int PICK_IMAGE_REQUEST = 200;

    private CropImageOptions options;

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        Uri source = null;
        if (extras != null) {
            extras.setClassLoader(CropImageOptions.class.getClassLoader());
            source = extras.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
            options = extras.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        }
        if (options == null) {
            options = new CropImageOptions();
        }

        if (source != null) {
            crop(source);
        } else if (savedInstanceState == null) {
            startActivityForResult(
                    new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_REQUEST) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            crop(data.getData());
        } else {
            cancel();
        }
    }

    private void crop(Uri source) {
        Bitmap image;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            image = in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            image = null;
        }
        if (image == null) {
            cancel();
            return;
        }

        Bitmap cropped = options.fixAspectRatio ? cutCentre(image) : image;
        try {
            File file = File.createTempFile("cropped_", ".png", getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            setResult(RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT",
                    new CropImage.ActivityResult(Uri.fromFile(file))));
            finish();
        } catch (IOException e) {
            cancel();
        }
    }

    /** Cuts the largest centred rectangle with the options' aspect ratio. */
    private Bitmap cutCentre(Bitmap image) {
        options.validate();
        long width = image.getWidth();
        long height = image.getHeight();
        long cropWidth = width;
        long cropHeight = height;
        if (width * options.aspectRatioY > height * options.aspectRatioX) {
            cropWidth = height * options.aspectRatioX / options.aspectRatioY;
        } else {
            cropHeight = width * options.aspectRatioY / options.aspectRatioX;
        }
        int w = (int) Math.max(1, cropWidth);
        int h = (int) Math.max(1, cropHeight);
        return Bitmap.createBitmap(image, (int) (width - w) / 2, (int) (height - h) / 2, w, h);
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
