package com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity;

import app.fragment.SettingFragment;
import app.fragment.ThemeFragment;
import app.fragment.WallpaperFragmentInner;
import app.keyboard.theme.MoreAppsAdapter;
import app.keyboard.theme.ThemeThumbnail;
import app.paging.PendingAction;
import app.click.DialogConfirmClickListener;
import app.click.ExitAppClickListener;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.y9_2;
import com.google.android.material.navigation.NavigationView;
import com.infideap.drawerbehavior.Advance3DDrawerLayout;
import com.md.animatedbottomnavigationbarlib.ABottomNavigation;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import utils.AdsHolder;
import utils.InterstitialAdCallback;

import i.j_2;

import j1.a0_2;
import j1.n_2;

import navigation.NavigationItemListener;

import ja.k_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import sa.l_2;

import y4.e_2;

/**
 * Hosts three tabs (themes, wallpapers, settings). Each fragment is added once and kept hidden,
 * and switching tabs only hides one and shows another, so a fragment keeps its state across tab
 * changes.
 */
public final class MainActivity extends j_2 {
    /**
     * Starts true and is cleared after a back press that shows a cached interstitial.
     */
    public static boolean interstitialEnabled;
    /**
     * When set, the next bottom-navigation click runs every queued action and clears this flag.
     * The list itself is not emptied, so the same actions run again on the next refresh.
     */
    public static boolean refreshPending;
    public SharedPreferences preferences;
    public final String preferencesName;

    public ThemeFragment themeFragment;
    public WallpaperFragmentInner wallpaperFragment;
    public SettingFragment settingFragment;
    public n_2 currentFragment;
    public androidx.appcompat.app.b_2 alertDialogBuilder, exitDialog;
    public final ArrayList<PendingAction> pendingActions = new ArrayList<>();

    public ABottomNavigation bottomNavigation;
    public Advance3DDrawerLayout drawerLayout;
    public NavigationView navigationView;
    public Toolbar toolbar;

    public MainActivity() {
        this.preferencesName = "Languages";
    }

    static {
        interstitialEnabled = true;
    }

    @Override
    public final void onBackPressed() {
        if (AdsHolder.interstitialAd != null) {
            i5.a_2 interstitialAd = AdsHolder.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.e(this);
            }
            showExitDialog();
            interstitialEnabled = false;
        } else {
            showExitDialog();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_main);
        View findViewById = findViewById(R.id.drawerLayout);
        this.drawerLayout = (Advance3DDrawerLayout) findViewById;
        View findViewById2 = findViewById(R.id.toolbar_main_activity);
        this.toolbar = (Toolbar) findViewById2;
        View findViewById3 = findViewById(R.id.navigationView);
        this.navigationView = (NavigationView) findViewById3;
        // Mode 0 opens the "Languages" file as private to this app.
        this.preferences = getSharedPreferences(this.preferencesName, 0);
        SharedPreferences sharedPreferences = this.preferences;
        sharedPreferences.getString("languageName", "");
        SharedPreferences sharedPreferences2 = this.preferences;
        sharedPreferences2.getString("languageName", "");
        SharedPreferences sharedPreferences3 = this.preferences;
        sharedPreferences3.getString("languageCode", "");
        SharedPreferences sharedPreferences4 = this.preferences;
        sharedPreferences4.getInt("checkedItem", 0);
        // Load an interstitial ad once, only if none is cached yet
        if (AdsHolder.interstitialAd == null) {
            Log.d("abcd", "onCreate: main ");
            Log.d("sjdsdhsjdhksd", "loadAdInterstitialAds: " + interstitialEnabled);
            // The request uses a default-built ad request, and the load result goes to
            // InterstitialAdCallback.
            e_2.a_2 builder = new e_2.a_2();
            e_2 build2 = new e_2(builder);
            i5.a_2.b(this, getResources().getString(R.string.interstitial_id), build2, new InterstitialAdCallback(this));
        }

        i.c_2 toggle = new i.c_2(this, this.drawerLayout, this.toolbar);
        d1.b_2 drawer = this.drawerLayout;
        drawer.a(toggle);
        // Tints the toggle arrow white. The arrow is invalidated only when the colour actually
        // changes.
        int color = getResources().getColor(R.color.white);
        k.e_2 arrowDrawable = toggle.c;
        if (color != arrowDrawable.a.getColor()) {
            arrowDrawable.a.setColor(color);
            arrowDrawable.invalidateSelf();
        }
        d1.b_2 toggleDrawer = toggle.b;
        View f = toggleDrawer.f(8388611);
        // Syncs the toggle to the start drawer: 1.0 when it is open, 0.0 when closed. The same
        // check picks which of the two descriptions is applied below.
        toggle.e(f != null && d1.b_2.n(f) ? 1.0f : 0.0f);
        View i = toggleDrawer.f(8388611);
        int i2 = i != null && d1.b_2.n(i) ? toggle.e : toggle.d;
        // Flag f makes this warning log at most once per toggle.
        if (!toggle.f && !toggle.a.a()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f = true;
        }
        toggle.a.e(arrowDrawable, i2);
        // Configure the 3D drawer animation for the start gravity
        Advance3DDrawerLayout advance3DDrawerLayout17 = this.drawerLayout;
        int w = advance3DDrawerLayout17.w(8388611);
        // Get-or-create lookup of the start gravity's settings entry in W. Later blocks repeat the
        // lookup and find this same entry, so their fields add to it rather than replace it.
        HashMap<Integer, com.infideap.drawerbehavior.a_2.a_3> hashMap5 = advance3DDrawerLayout17.W;
        com.infideap.drawerbehavior.a_2.a_3 t;
        if (!hashMap5.containsKey(Integer.valueOf(w))) {
            t = advance3DDrawerLayout17.new a_2();
            hashMap5.put(Integer.valueOf(w), t);
        } else {
            t = hashMap5.get(Integer.valueOf(w));
        }
        t.a = 0.9f;
        advance3DDrawerLayout17.setStatusBarBackground(null);
        advance3DDrawerLayout17.setSystemUiVisibility(0);
        t.b = 0;
        t.d = 0.0f;
        Advance3DDrawerLayout advance3DDrawerLayout11 = this.drawerLayout;
        int w2 = advance3DDrawerLayout11.w(8388611);
        HashMap<Integer, com.infideap.drawerbehavior.a_2.a_3> hashMap6 = advance3DDrawerLayout11.W;
        com.infideap.drawerbehavior.a_2.a_3 t2;
        if (!hashMap6.containsKey(Integer.valueOf(w2))) {
            t2 = advance3DDrawerLayout11.new a_2();
            hashMap6.put(Integer.valueOf(w2), t2);
        } else {
            t2 = hashMap6.get(Integer.valueOf(w2));
        }
        t2.b = 0;
        t2.d = 0.0f;
        t2.c = 8.0f;
        Advance3DDrawerLayout advance3DDrawerLayout12 = this.drawerLayout;
        int w3 = advance3DDrawerLayout12.w(8388611);
        HashMap<Integer, com.infideap.drawerbehavior.a_2.a_3> hashMap7 = advance3DDrawerLayout12.W;
        com.infideap.drawerbehavior.a_2.a_3 t3;
        if (!hashMap7.containsKey(Integer.valueOf(w3))) {
            t3 = advance3DDrawerLayout12.new a_2();
            hashMap7.put(Integer.valueOf(w3), t3);
        } else {
            t3 = hashMap7.get(Integer.valueOf(w3));
        }
        t3.e = 25.0f;
        Advance3DDrawerLayout advance3DDrawerLayout13 = this.drawerLayout;
        int w4 = advance3DDrawerLayout13.w(8388611);
        HashMap<Integer, com.infideap.drawerbehavior.a_2.a_3> hashMap8 = advance3DDrawerLayout13.W;
        // Only makes sure entries exist for the start and end gravities. No fields are set here.
        boolean containsKey = hashMap8.containsKey(Integer.valueOf(w4));
        if (!containsKey) {
            Advance3DDrawerLayout.a_2 hdt = advance3DDrawerLayout13.new a_2();
            hashMap8.put(Integer.valueOf(w4), hdt);
        }
        Advance3DDrawerLayout advance3DDrawerLayout14 = this.drawerLayout;
        int w5 = advance3DDrawerLayout14.w(8388613);
        HashMap<Integer, com.infideap.drawerbehavior.a_2.a_3> hashMap9 = advance3DDrawerLayout14.W;
        boolean containsKey2 = hashMap9.containsKey(Integer.valueOf(w5));
        if (!containsKey2) {
            Advance3DDrawerLayout.a_2 hdt2 = advance3DDrawerLayout14.new a_2();
            hashMap9.put(Integer.valueOf(w5), hdt2);
        }
        NavigationView navigationView1 = this.navigationView;
        navigationView1.setNavigationItemSelectedListener(new NavigationItemListener(this));
        // All three fragments are created and added hidden before any is shown. The themes
        // fragment becomes current.
        this.themeFragment = new ThemeFragment();
        this.wallpaperFragment = new WallpaperFragmentInner();
        this.settingFragment = new SettingFragment();
        View findViewById4 = findViewById(R.id.bottomNavigation);
        this.bottomNavigation = (ABottomNavigation) findViewById4;
        ThemeFragment themeFragment2 = this.themeFragment;
        showFragment(themeFragment2);
        WallpaperFragmentInner wallpaperFragment2 = this.wallpaperFragment;
        showFragment(wallpaperFragment2);
        SettingFragment settingFragment2 = this.settingFragment;
        showFragment(settingFragment2);
        ThemeFragment themeFragment3 = this.themeFragment;
        this.currentFragment = themeFragment3;
        // Ids 1 to 3 given here must match the ids the click listener maps to fragments.
        getBottomNavigation().c(1, true);
        getBottomNavigation().a(new ABottomNavigation.a_2(1, R.drawable.ic_baseline_keyboard_24, "Themes"));
        getBottomNavigation().a(new ABottomNavigation.a_2(2, R.drawable.wallpaper, "Wallpapers"));
        getBottomNavigation().a(new ABottomNavigation.a_2(3, R.drawable.settings, "Settings"));
        // Swaps the visible fragment when a bottom navigation item is clicked
        final class MyAnalysis extends ta.i_2 implements l_2 {
            public MyAnalysis() {
                super(1);
            }

            @Override
            public final Object j(Object o) {
                ABottomNavigation.a_2 it = (ABottomNavigation.a_2) o;
                // An id outside 1 to 3 leaves this null, so no switch happens, though pending
                // actions still run.
                n_2 selectedFragment = null;
                int i = it.b;
                if (i == 1) {
                    selectedFragment = MainActivity.this.themeFragment;
                } else if (i == 2) {
                    selectedFragment = MainActivity.this.wallpaperFragment;
                } else if (i == 3) {
                    selectedFragment = MainActivity.this.settingFragment;
                }
                Log.d("ssdhgsdsdgsjdg", "onCreate: ");
                // Runs on any click, including a click on the tab that is already current.
                if (MainActivity.refreshPending) {
                    Log.d("ssdhgsdsdgsjdg", "onCreate:true ");
                    Iterator<PendingAction> it2 = pendingActions.iterator();
                    while (it2.hasNext()) {
                        it2.next().a();
                    }
                    MainActivity.refreshPending = false;
                }
                // Clicking the current tab changes nothing.
                if (selectedFragment != null && !selectedFragment.equals(currentFragment)) {
                    a0_2 parentFragmentManager = MainActivity.this.s();
                    j1.a_2 transaction = new j1.a_2(parentFragmentManager);
                    n_2 previousFragment = currentFragment;
                    if (previousFragment != null) {
                        transaction.j(previousFragment);
                    }
                    // Hides the old fragment, adds the new one to flFragment when r() is false,
                    // then shows it in one transaction.
                    if (!selectedFragment.r()) {
                        transaction.f(R.id.flFragment, selectedFragment, (String) null, 1);
                    }
                    transaction.m(selectedFragment);
                    transaction.d(false);
                    currentFragment = selectedFragment;
                }
                return k_2.a;
            }
        }

        getBottomNavigation().setOnClickMenuListener((l_2) new MyAnalysis());
        // "Settings" or "Themes" picks the starting tab. A missing or other value keeps themes.
        String intentData = getIntent().getStringExtra("fragment_to_load");

        n_2 fragmentToShow;
        if ("Settings".equals(intentData)) {
            getBottomNavigation().c(3, true);
            fragmentToShow = this.settingFragment;
            this.currentFragment = fragmentToShow;
        } else if ("Themes".equals(intentData)) {
            getBottomNavigation().c(1, true);
            fragmentToShow = this.themeFragment;
            this.currentFragment = fragmentToShow;
        }
        // Shows whichever fragment is current. The other two stay hidden from showFragment.
        a0_2 fragmentManager = s();
        j1.a_2 transaction = new j1.a_2(fragmentManager);
        n_2 fragment = this.currentFragment;
        transaction.m(fragment);
        transaction.d(false);
    }

    /**
     * Builds a new dialog on every call. Cancel goes to DialogConfirmClickListener and exit to
     * ExitAppClickListener.
     */
    public final void showExitDialog() {
        androidx.appcompat.app.b_2.a_2 dialogBuilder = new androidx.appcompat.app.b_2.a_2(this);
        LayoutInflater from = LayoutInflater.from(this);
        View inflate = from.inflate(R.layout.exit_dialog, null);
        View findViewById2 = inflate.findViewById(R.id.moreappsrecycler);
        RecyclerView recyclerView = (RecyclerView) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.canceldialog);
        TextView cancelBtn = (TextView) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.exitdialog);
        TextView exitBtn = (TextView) findViewById4;
        cancelBtn.setOnClickListener(new DialogConfirmClickListener(this, 0));
        exitBtn.setOnClickListener(new ExitAppClickListener(this));
        // Four thumbnails in a two-column grid give two rows.
        ThemeThumbnail[] themeThumbnailArr = new ThemeThumbnail[4];
        themeThumbnailArr[0] = new ThemeThumbnail("https://play.google.com/store/apps/details?id=com.example.keyboardthemes.first", R.drawable.pinkthumbmoreapps);
        themeThumbnailArr[1] = new ThemeThumbnail("https://play.google.com/store/apps/details?id=com.example.keyboardthemes.second", R.drawable.goldkbdthumbnail);
        themeThumbnailArr[2] = new ThemeThumbnail("https://play.google.com/store/apps/details?id=com.example.keyboardthemes.third", R.drawable.bluekbdthumbnail);
        themeThumbnailArr[3] = new ThemeThumbnail("https://play.google.com/store/apps/details?id=com.example.keyboardthemes.fourth", R.drawable.gifheartthumbmoreapps);
        List<ThemeThumbnail> thumbnails = y9_2.d(themeThumbnailArr);

        MoreAppsAdapter adapter = new MoreAppsAdapter(this, thumbnails);
        recyclerView.setLayoutManager(new GridLayoutManager(2));
        recyclerView.setAdapter(adapter);
        dialogBuilder.a.o = inflate;

        this.exitDialog = dialogBuilder.a();
        // Back presses and outside taps do not dismiss it, so only the two buttons close it.
        this.exitDialog.setCancelable(false);

        Dialog dialog = this.exitDialog;
        Window window = dialog.getWindow();
        // getWindow() can return null, hence the guard.
        if (window != null) {
            window.setBackgroundDrawableResource(17170445);
        }
        Dialog dialog2 = this.exitDialog;
        dialog2.show();
    }

    // Adds the fragment to the container and keeps it hidden
    public final void showFragment(n_2 fragment) {
        a0_2 fragmentManager = s();
        j1.a_2 transaction = new j1.a_2(fragmentManager);
        transaction.f(R.id.flFragment, fragment, (String) null, 1);
        transaction.j(fragment);
        transaction.d(false);
    }

    public final ABottomNavigation getBottomNavigation() {
        ABottomNavigation aBottomNavigation = this.bottomNavigation;
        return aBottomNavigation;
    }


}
