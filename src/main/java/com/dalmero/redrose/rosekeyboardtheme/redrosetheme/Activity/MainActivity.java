/*
 * Runs the app's main screen: a toolbar with a 3D-animated navigation drawer, and a bottom
 * navigation bar that switches among the theme, wallpaper and settings fragments. onCreate adds
 * all three fragments hidden to the flFragment container, shows one, and from then on each tab
 * click hides currentFragment and shows the selected one in a single transaction. When the static
 * refreshPending flag is set, the next tab click first calls a() on every entry of pendingActions
 * and clears the flag. A back press shows a cached interstitial ad if AdsHolder holds one, then an
 * exit dialog with a grid of more-apps thumbnails.
 */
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

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.navigation.NavigationView;
import com.infideap.drawerbehavior.Advance3DDrawerLayout;
import com.md.animatedbottomnavigationbarlib.ABottomNavigation;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import ads.AdsHolder;
import ads.InterstitialAdCallback;

import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import navigation.NavigationItemListener;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class MainActivity extends AppCompatActivity {
    /**
     * Set to true by the static initializer and to false once a back press has shown an ad; in
     * this class it is otherwise only written to the log.
     */
    public static boolean interstitialEnabled;
    /**
     * Read and reset by the tab listener: while true, the next tab click runs the pending actions
     * before switching fragments.
     */
    public static boolean refreshPending;
    public SharedPreferences preferences;
    /**
     * Name of the SharedPreferences file, fixed to "Languages" by the constructor and opened in
     * onCreate.
     */
    public final String preferencesName;

    public ThemeFragment themeFragment;
    public WallpaperFragmentInner wallpaperFragment;
    public SettingFragment settingFragment;
    /**
     * The fragment now visible; the tab listener hides it before showing another and compares
     * against it so that reselecting the open tab does nothing.
     */
    public Fragment currentFragment;
    public AlertDialog alertDialogBuilder, exitDialog;
    /**
     * Actions run in list order by the tab listener whenever refreshPending is true.
     */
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
        // The ad is only shown when one is cached; either way the exit dialog follows, so the ad
        // and the dialog open together.
        if (AdsHolder.interstitialAd != null) {
            InterstitialAd interstitialAd = AdsHolder.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show(this);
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
        // Mode 0 opens the preferences file as private to this app.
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
            // Starts an asynchronous load with the ad unit id from resources; the result goes to
            // InterstitialAdCallback, which receives this activity.
            InterstitialAd.load(this, getResources().getString(R.string.interstitial_id), new AdRequest.Builder().build(),
                    new InterstitialAdCallback(this));
        }

        // The toggle ties the drawer to the toolbar's navigation icon; syncState sets the icon to
        // match the drawer's current open or closed state, and the icon is tinted white.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, this.drawerLayout, this.toolbar, R.string.drawer_open, R.string.drawer_close);
        this.drawerLayout.addDrawerListener(toggle);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
        toggle.syncState();
        // Configure the 3D drawer animation for the start gravity
        Advance3DDrawerLayout advance3DDrawerLayout17 = this.drawerLayout;
        // While the start drawer opens, the main content shrinks to 90 percent and turns 25
        // degrees with an elevation of 8, with no scrim dimming it.
        advance3DDrawerLayout17.setViewScale(GravityCompat.START, 0.9f);
        advance3DDrawerLayout17.setStatusBarBackground(null);
        advance3DDrawerLayout17.setSystemUiVisibility(0);
        advance3DDrawerLayout17.setViewScrimColor(GravityCompat.START, 0);
        advance3DDrawerLayout17.setDrawerElevation(GravityCompat.START, 0.0f);
        advance3DDrawerLayout17.setViewElevation(GravityCompat.START, 8.0f);
        advance3DDrawerLayout17.setViewRotation(GravityCompat.START, 25.0f);
        NavigationView navigationView1 = this.navigationView;
        // Drawer menu selections go to NavigationItemListener, which is given this activity.
        navigationView1.setNavigationItemSelectedListener(new NavigationItemListener(this));
        this.themeFragment = new ThemeFragment();
        this.wallpaperFragment = new WallpaperFragmentInner();
        this.settingFragment = new SettingFragment();
        View findViewById4 = findViewById(R.id.bottomNavigation);
        this.bottomNavigation = (ABottomNavigation) findViewById4;
        ThemeFragment themeFragment2 = this.themeFragment;
        // All three fragments are added hidden, each in its own transaction, so the final
        // transaction in onCreate only needs to show one of them, and tab clicks only add a
        // fragment if it is not added yet.
        showFragment(themeFragment2);
        WallpaperFragmentInner wallpaperFragment2 = this.wallpaperFragment;
        showFragment(wallpaperFragment2);
        SettingFragment settingFragment2 = this.settingFragment;
        showFragment(settingFragment2);
        ThemeFragment themeFragment3 = this.themeFragment;
        // The theme fragment is the default, kept when the launching intent names no other tab.
        this.currentFragment = themeFragment3;
        // Tab 1 is selected before the three models are added; ids 1, 2 and 3 map to themes,
        // wallpapers and settings.
        getBottomNavigation().show(1, true);
        getBottomNavigation().add(new ABottomNavigation.Model(1, R.drawable.ic_baseline_keyboard_24, "Themes"));
        getBottomNavigation().add(new ABottomNavigation.Model(2, R.drawable.wallpaper, "Wallpapers"));
        getBottomNavigation().add(new ABottomNavigation.Model(3, R.drawable.settings, "Settings"));
        // Swaps the visible fragment when a bottom navigation item is clicked
        final class TabClickListener implements Function1<ABottomNavigation.Model, Unit> {

            @Override
            public final Unit invoke(ABottomNavigation.Model it) {
                Fragment selectedFragment = null;
                // An id other than 1, 2 or 3 leaves selectedFragment null, so no switch happens,
                // though pending actions still run.
                int i = it.id;
                if (i == 1) {
                    selectedFragment = MainActivity.this.themeFragment;
                } else if (i == 2) {
                    selectedFragment = MainActivity.this.wallpaperFragment;
                } else if (i == 3) {
                    selectedFragment = MainActivity.this.settingFragment;
                }
                Log.d("ssdhgsdsdgsjdg", "onCreate: ");
                if (MainActivity.refreshPending) {
                    Log.d("ssdhgsdsdgsjdg", "onCreate:true ");
                    Iterator<PendingAction> it2 = pendingActions.iterator();
                    while (it2.hasNext()) {
                        it2.next().a();
                    }
                    MainActivity.refreshPending = false;
                }
                // Clicking the tab that is already showing skips the transaction, leaving the
                // fragment manager untouched.
                if (selectedFragment != null && !selectedFragment.equals(currentFragment)) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    Fragment previousFragment = currentFragment;
                    if (previousFragment != null) {
                        transaction.hide(previousFragment);
                    }
                    // Hides the old fragment, adds the new one to flFragment when it is not added,
                    // then shows it in one transaction.
                    if (!selectedFragment.isAdded()) {
                        transaction.add(R.id.flFragment, selectedFragment);
                    }
                    transaction.show(selectedFragment);
                    transaction.commit();
                    // Updated after the commit so the next click hides this fragment.
                    currentFragment = selectedFragment;
                }
                return Unit.INSTANCE;
            }
        }

        getBottomNavigation().setOnClickMenuListener(new TabClickListener());
        // The "fragment_to_load" extra picks the starting tab: "Settings" selects tab 3 and the
        // settings fragment, "Themes" selects tab 1; null or any other value keeps the theme
        // fragment set above.
        String intentData = getIntent().getStringExtra("fragment_to_load");

        Fragment fragmentToShow;
        if ("Settings".equals(intentData)) {
            getBottomNavigation().show(3, true);
            fragmentToShow = this.settingFragment;
            this.currentFragment = fragmentToShow;
        } else if ("Themes".equals(intentData)) {
            getBottomNavigation().show(1, true);
            fragmentToShow = this.themeFragment;
            this.currentFragment = fragmentToShow;
        }
        // Shows whichever fragment is current; it was added hidden above, and the other two stay
        // hidden until a tab click.
        getSupportFragmentManager().beginTransaction().show(this.currentFragment).commit();
    }

    /**
     * Builds a new dialog on every call from the exit_dialog layout: cancel goes to
     * DialogConfirmClickListener with argument 0, exit to ExitAppClickListener, and the four
     * thumbnails, each a store page link with a drawable, fill a two-column grid through
     * MoreAppsAdapter.
     */
    public final void showExitDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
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
        ThemeThumbnail[] themeThumbnailArr = new ThemeThumbnail[4];
        themeThumbnailArr[0] = new ThemeThumbnail("https://play.google.com/store/apps/details?id=com.example.keyboardthemes.first", R.drawable.pinkthumbmoreapps);
        themeThumbnailArr[1] = new ThemeThumbnail("https://play.google.com/store/apps/details?id=com.example.keyboardthemes.second", R.drawable.goldkbdthumbnail);
        themeThumbnailArr[2] = new ThemeThumbnail("https://play.google.com/store/apps/details?id=com.example.keyboardthemes.third", R.drawable.bluekbdthumbnail);
        themeThumbnailArr[3] = new ThemeThumbnail("https://play.google.com/store/apps/details?id=com.example.keyboardthemes.fourth", R.drawable.gifheartthumbmoreapps);
        List<ThemeThumbnail> thumbnails = Arrays.asList(themeThumbnailArr);

        MoreAppsAdapter adapter = new MoreAppsAdapter(this, thumbnails);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        dialogBuilder.setView(inflate);

        this.exitDialog = dialogBuilder.create();
        // Not cancelable, so the back key and outside taps do not dismiss it; only its buttons do.
        this.exitDialog.setCancelable(false);

        Dialog dialog = this.exitDialog;
        Window window = dialog.getWindow();
        // getWindow can return null, so the background resource is applied only when a window
        // exists.
        if (window != null) {
            window.setBackgroundDrawableResource(17170445);
        }
        Dialog dialog2 = this.exitDialog;
        dialog2.show();
    }

    // Adds the fragment to the container and keeps it hidden
    public final void showFragment(Fragment fragment) {
        // commit schedules the transaction rather than running it at once; the fragment is added
        // and hidden together when the manager executes it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.flFragment, fragment);
        transaction.hide(fragment);
        transaction.commit();
    }

    public final ABottomNavigation getBottomNavigation() {
        ABottomNavigation aBottomNavigation = this.bottomNavigation;
        return aBottomNavigation;
    }


}
