/*
 * Shows one wallpaper, whose Glide load source comes from the "CurrentWallpaper" intent extra, and
 * wires three floating buttons to handlers that each receive this activity. Glide loads the same
 * source three times: a preload into its cache, a drawable request into the image view with a
 * placeholder, and a bitmap request whose result is kept in wallpaperBitmap. Handlers work through
 * the public fields; for example, SharePreDrawListener reads wallpaperImage and the content
 * resolver from the activity it is given.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.widget.s2_2;

import app.click.ActionClickListener;
import app.click.KeyboardClickListener;
import app.click.WallpaperClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import f4.d_2;

import androidx.appcompat.app.AppCompatActivity;

public final class WallpaperViewAndSet extends AppCompatActivity {

    public boolean loaded;
    public FloatingActionButton
            setWallpaperButton,
            shareWallpaperButton,
            wallpaperFloatingButton;

    public ImageView wallpaperImage;
    /**
     * Null until the bitmap callback below runs, so code reading it must handle null.
     */
    public Bitmap wallpaperBitmap;
    /**
     * getStringExtra gives null when the extra is missing, and that null is then passed to every
     * Glide load below.
     */
    public String currentWallpaper;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R.layout.activity_wallpaper_view_and_set);
        this.wallpaperImage = findViewById(R.id.wallpaperimageview);
        this.wallpaperFloatingButton = findViewById(R.id.wallpaperfloatingactionbutton);
        this.setWallpaperButton = findViewById(R.id.setwallpaper);
        this.shareWallpaperButton = findViewById(R.id.sharewallpaper);

        currentWallpaper = getIntent().getStringExtra("CurrentWallpaper");
        Log.d("sshdsjkdhskjhds", "onCreate:" + currentWallpaper);


        // Warms Glide's cache for the source so the display request that follows can be served
        // from it.
        Glide.with(this)
                .load(currentWallpaper)
                .preload();
        // The placeholder drawable stays in the view until the real image arrives.
        RequestBuilder<Drawable> request = Glide.with(this)
                .load(currentWallpaper)
                .placeholder(R.drawable.wallpaperplacholder);
        ImageView imageView = wallpaperImage;
        request.into(imageView);
        FloatingActionButton floatingActionButton = shareWallpaperButton;
        floatingActionButton.setOnClickListener(new ActionClickListener(this, 1));

        // Keep a bitmap copy of the wallpaper once it has loaded
        RequestBuilder<Bitmap> bitmapRequest = Glide.with(this)
                .asBitmap()
                .load(currentWallpaper);
        // Whatever reaches f is cast to Bitmap, which holds because asBitmap was requested; the
        // value s2_2.b returns replaces wallpaperBitmap.
        bitmapRequest.into(new e4.g_2(1000, 1000) {
            @Override
            public final void f(Object obj, d_2 transition) {
                Bitmap bitmap = s2_2.b((Bitmap) obj);
                WallpaperViewAndSet.this.wallpaperBitmap = bitmap;
            }
        });
        FloatingActionButton floatingActionButton2 = wallpaperFloatingButton;
        floatingActionButton2.setOnClickListener(new KeyboardClickListener(this, 0));
        FloatingActionButton floatingActionButton3 = setWallpaperButton;
        floatingActionButton3.setOnClickListener(new WallpaperClickListener(0, this));
    }
}
