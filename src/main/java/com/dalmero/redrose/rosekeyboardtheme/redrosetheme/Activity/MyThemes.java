/*
 * Lists the user's saved keyboard themes in a RecyclerView, with a text view that opens theme
 * customizing through AddCustomClickListener. onCreate binds the views and creates the
 * ThemesAdapter, then posts a ProgressHideTask on the main looper to run 1000 ms later. onRestart
 * runs a new ProgressHideTask at once, with no delay. The fields are public, and each helper
 * object is given this activity.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import app.click.AddCustomClickListener;
import app.click.ProgressHideTask;

import utils.ThemeItem;
import utils.ThemesAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import storage.ThemeDatabase;

public final class MyThemes extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public ArrayList<ThemeItem> themes;
    public TextView noThemesText, addCustomText;
    public ThemeDatabase database;
    public ProgressBar progressBar;
    public ThemesAdapter themesAdapter;
    public RecyclerView themesRecycler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_my_themes);
        View findViewById = findViewById(R.id.tvnothemes);
        this.noThemesText = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.customize);
        this.addCustomText = (TextView) findViewById2;
        this.themesAdapter = new ThemesAdapter(this);
        this.themesRecycler = (RecyclerView) findViewById(R.id.recyclerview);
        View findViewById3 = findViewById(R.id.progressbar);
        this.progressBar = (ProgressBar) findViewById3;
        TextView textView = this.addCustomText;
        // AddCustomClickListener receives this activity and the argument 0.
        textView.setOnClickListener(new AddCustomClickListener(this, 0));
        Handler handler2 = new Handler(Looper.getMainLooper());
        ProgressHideTask progressHideTask = new ProgressHideTask(this);
        // The first run waits 1000 ms after onCreate, on the main thread, so the progress bar
        // stays visible for at least that second.
        handler2.postDelayed(progressHideTask, 1000);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Back from the editor: list the themes again, with the one just saved.
        new ProgressHideTask(this).run();
    }
}
