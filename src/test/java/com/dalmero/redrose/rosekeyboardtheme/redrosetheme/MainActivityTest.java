/*
 * Checks MainActivity's toolbar, its drawer and the drawer's menu items, the bottom tabs, and the
 * "fragment_to_load" extra that picks the first tab. It also checks the back press: a cached
 * interstitial is shown first, then an exit dialog listing more apps. Ad state sits in static
 * fields (AdsHolder.interstitialAd and MainActivity.interstitialEnabled). Those fields keep their
 * values from one test to the next, so resetAds restores them before each test, and the back-press
 * test depends on that order.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.ApplyKeyboardActivity;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.MainActivity;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Language.Language;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import ads.AdsHolder;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void resetAds() {
        // No interstitial is cached at the start, so only one loaded during this test's start can
        // be shown.
        AdsHolder.interstitialAd = null;
        // The back-press test expects this flag on before the ad shows and off after it.
        MainActivity.interstitialEnabled = true;
    }

    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The settle lets posted work run, such as ad loading and fragment commits, before the
        // test looks at the screen.
        AppHost.settle(100);
        return activity;
    }

    private static MainActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static void clickTab(MainActivity activity, String title) {
        View item = null;
        for (int i = 0; i < activity.bottomNavigation.getChildCount(); i++) {
            View child = activity.bottomNavigation.getChildAt(i);
            // The tab is matched by content description. The last matching child wins, and
            // assertNotNull names the tab when none matches.
            if (title.contentEquals(child.getContentDescription())) {
                item = child;
            }
        }
        assertNotNull(title, item);
        item.performClick();
        // Lets the fragment switch commit before visibility is asserted.
        AppHost.settle(100);
    }

    @Test
    public void startsOnTheThemesTabWithToolbarAndBottomBar() {
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar_main_activity);
        assertEquals("Red Rose Keyboard Theme", toolbar.getTitle().toString());
        assertTrue(AppHost.texts(activity.bottomNavigation).containsAll(
                Arrays.asList("Themes", "Wallpapers", "Settings")));
        assertTrue(activity.themeFragment.isVisible());
        assertFalse(activity.wallpaperFragment.isVisible());
        assertFalse(activity.settingFragment.isVisible());
    }

    @Test
    public void drawerToggleOpensAndClosesTheDrawerTurningTheContent() {
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar_main_activity);
        // The drawer toggle is the toolbar's ImageButton child; if there are several, the last one
        // is kept.
        ImageButton toggle = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toggle = (ImageButton) toolbar.getChildAt(i);
            }
        }
        assertNotNull(toggle);
        View root = activity.getWindow().getDecorView();
        View content = activity.drawerLayout.getChildAt(0);
        toggle.performClick();
        // The drawer slides over several frames, so the root is drawn repeatedly until the
        // condition holds or drawUntil gives up.
        assertTrue(AppHost.drawUntil(root, () -> activity.drawerLayout.isDrawerOpen(GravityCompat.START)));
        // While open, the content behind the drawer is scaled to 0.9 and turned 25 degrees about
        // the Y axis. The tolerances allow for an animation that stops just short of its end.
        assertEquals(0.9f, content.getScaleX(), 0.01f);
        assertEquals(25f, content.getRotationY(), 0.5f);

        toggle.performClick();
        assertTrue(AppHost.drawUntil(root, () -> !activity.drawerLayout.isDrawerVisible(GravityCompat.START)));
        // Closing restores the content's scale to 1.
        assertEquals(1f, content.getScaleX(), 0.01f);
    }

    @Test
    public void drawerItemsOpenTheLanguageAndEnableKeyboardScreens() {
        MainActivity activity = start();
        // Passing false opens the drawer without animation, so it is already open when the menu
        // item runs.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        // The language item starts the Language activity and also closes the drawer, which the
        // following wait confirms.
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_language, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Language.class.getName(), started.getComponent().getClassName());
        assertTrue(AppHost.drawUntil(activity.getWindow().getDecorView(),
                () -> !activity.drawerLayout.isDrawerVisible(GravityCompat.START)));

        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_enable_keyboard, 0);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyKeyboardActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void bottomBarShowsTheClickedTabAndHidesTheOneBefore() {
        MainActivity activity = start();
        clickTab(activity, "Wallpapers");
        assertTrue(activity.wallpaperFragment.isVisible());
        assertFalse(activity.themeFragment.isVisible());
        // Clicking the tab already shown must leave it visible and must not hide it.
        clickTab(activity, "Wallpapers");
        assertTrue(activity.wallpaperFragment.isVisible());
        clickTab(activity, "Settings");
        assertTrue(activity.settingFragment.isVisible());
        assertFalse(activity.wallpaperFragment.isVisible());
        clickTab(activity, "Themes");
        assertTrue(activity.themeFragment.isVisible());
        assertFalse(activity.settingFragment.isVisible());
    }

    @Test
    public void theExtraOpensTheSettingsTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("fragment_to_load", "Settings");
        MainActivity activity = start(intent);
        assertTrue(activity.settingFragment.isVisible());
        assertFalse(activity.themeFragment.isVisible());
        // currentFragment follows the tab chosen by the extra, not just the visible fragment.
        assertEquals(activity.settingFragment, activity.currentFragment);
    }

    @Test
    public void backShowsTheCachedInterstitialThenTheExitDialog() {
        MainActivity activity = start();
        // Starting the activity alone must load an interstitial and cache it in AdsHolder.
        assertNotNull("the loaded interstitial is cached", AdsHolder.interstitialAd);
        // The log is cleared so the "shown" message can only come from this back press.
        ShadowLog.clear();
        activity.onBackPressed();
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.contains("shown")));
        // The flag is turned off once the ad has been shown; the dialog's cancel button turns it
        // back on.
        assertFalse(MainActivity.interstitialEnabled);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView moreApps = dialog.findViewById(R.id.moreappsrecycler);
        AppHost.layout(moreApps, 600, 600);
        // The exit dialog lists four apps; tapping the first starts an ACTION_VIEW intent whose
        // data ends with that app's package.
        assertEquals(4, moreApps.getAdapter().getItemCount());
        moreApps.getChildAt(0).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().endsWith("com.example.keyboardthemes.first"));
        // With no app for the link the tap opens nothing and the dialog stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        moreApps.getChildAt(1).performClick();
        // Checking is turned off again so later starts in this test are recorded as usual.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.canceldialog).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(MainActivity.interstitialEnabled);

        // With no ad cached, the next back press opens the exit dialog straight away, and its exit
        // button finishes the activity.
        AdsHolder.interstitialAd = null;
        activity.onBackPressed();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        second.findViewById(R.id.exitdialog).performClick();
        assertTrue(activity.isFinishing());
    }
}
