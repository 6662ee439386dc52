/*
 * Checks the Wallpapers tab and the WallpaperViewAndSet viewer it opens. The tab pages a
 * three-column grid, and a tap starts the viewer with the item's thumbnail URL. The round button
 * toggles the set and share buttons, and each set choice hands the loaded bitmap to
 * WallpaperManager for the chosen screens. Share saves the image to the media store and starts a
 * chooser. viewer builds the activity and waits for its bitmap, and set drives the choice sheet,
 * so tests call viewer first. Pixel helpers come from ApplyThemeTest.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.MainActivity;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.WallpaperViewAndSet;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.NewResponseItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The Wallpapers tab and the wallpaper viewer: set and share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    /**
     * Tests below build other URLs from this one: "?1" and "?2" for the same file, and an added x
     * for the image that never comes.
     */
    static final String WALL = "http://127.0.0.1:" + AppHost.PORT + "/images/wall_3.png";

    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
    }

    static WallpaperViewAndSet viewer(String wallpaper) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperViewAndSet.class)
                .putExtra("CurrentWallpaper", wallpaper);
        WallpaperViewAndSet activity = Robolectric.buildActivity(WallpaperViewAndSet.class, intent).setup().get();
        // The test fails if the bitmap never loads, so every viewer returned has one.
        assertTrue(AppHost.waitFor(() -> activity.wallpaperBitmap != null));
        return activity;
    }

    /** Opens the set sheet and taps one of its choices. */
    static void set(WallpaperViewAndSet activity, int choice) {
        activity.setWallpaperButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(choice).performClick();
        // With a loaded image, a choice closes the sheet and also finishes the viewer; compare the
        // unloaded case in the set test.
        assertTrue(!sheet.isShowing() && activity.isFinishing());
    }

    @Test
    public void theTabShowsTheWallpapersInThreeColumnsAndATapOpensOne() {
        MainActivity activity = ThemeListsTest.start();
        // Child 1 is the second tab, whose fragment is read next.
        activity.bottomNavigation.getChildAt(1).performClick();
        AppHost.settle(100);
        RecyclerView list = activity.wallpaperFragment.requireView().findViewById(R.id.recyclerViewwallpaper);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        ThemeListsTest.assertPagesFromServer(list);
        View first = list.getChildAt(0);
        // The item is read at the first row's adapter position, so its thumbnail URL is what the
        // tap must pass as CurrentWallpaper.
        NewResponseItem item = (NewResponseItem) ((PagingDataAdapter<?, ?>) list.getAdapter()).snapshot()
                .get(list.getChildAdapterPosition(first));
        first.findViewById(R.id.wallthumbnail).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperViewAndSet.class.getName(), started.getComponent().getClassName());
        assertEquals(item.getWall_thumb(), started.getStringExtra("CurrentWallpaper"));
    }

    @Test
    public void theRoundButtonShowsAndHidesSetAndShare() {
        WallpaperViewAndSet activity = viewer(WALL);
        assertEquals(View.GONE, activity.setWallpaperButton.getVisibility());
        activity.wallpaperFloatingButton.performClick();
        assertEquals(View.VISIBLE, activity.setWallpaperButton.getVisibility());
        assertEquals(View.VISIBLE, activity.shareWallpaperButton.getVisibility());
        activity.wallpaperFloatingButton.performClick();
        assertEquals(View.GONE, activity.shareWallpaperButton.getVisibility());
    }

    @Test
    public void setOnHomeLockAndBothGivesTheImageToWallpaperManager() throws Exception {
        WallpaperManager manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        // An image that never comes: the sheet closes and the viewer stays open.
        WallpaperViewAndSet unloaded = Robolectric.buildActivity(WallpaperViewAndSet.class, new Intent(
                RuntimeEnvironment.getApplication(), WallpaperViewAndSet.class).putExtra("CurrentWallpaper", WALL + "x")).setup().get();
        for (int choice : new int[] {R.id.homescreen, R.id.lockscreen, R.id.bothscreen}) {
            unloaded.setWallpaperButton.performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(choice).performClick();
            assertTrue(!sheet.isShowing() && !unloaded.isFinishing());
        }
        WallpaperViewAndSet home = viewer(WALL + "?1");
        set(home, R.id.homescreen);
        // assertSame compares bitmap objects, not pixels: the home viewer's own bitmap must be the
        // system wallpaper, and the lock screen stays unset.
        assertSame(home.wallpaperBitmap, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));

        WallpaperViewAndSet lock = viewer(WALL + "?2");
        set(lock, R.id.lockscreen);
        // Setting the lock screen leaves the system bitmap from the home step in place.
        assertSame(home.wallpaperBitmap, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertSame(lock.wallpaperBitmap, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));

        WallpaperViewAndSet both = viewer(WALL);
        set(both, R.id.bothscreen);
        assertSame(both.wallpaperBitmap, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertSame(both.wallpaperBitmap, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        // Beyond identity, the middle pixel must equal that of the image as served.
        assertEquals(ApplyThemeTest.middle(ApplyThemeTest.served(WALL)), ApplyThemeTest.middle(both.wallpaperBitmap));
    }

    @Test
    public void shareOpensTheChooserWithTheShownImage() throws Exception {
        WallpaperViewAndSet activity = viewer(WALL);
        // The shown image, not its placeholder.
        assertTrue(AppHost.waitFor(() -> shadowOf(activity.wallpaperImage.getDrawable()).getCreatedFromResId()
                != R.drawable.wallpaperplacholder));
        // The media store's first image: Robolectric has no provider for it.
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Saving the shared image must write to media id 1; the bytes land in saved for decoding
        // below.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        // Gives the views a 400 by 700 layout so the image has a size to capture; the shared width
        // is later checked against it.
        AppHost.layout(activity.getWindow().getDecorView(), 400, 700);
        activity.shareWallpaperButton.performClick();
        // Runs pre-draw listeners by hand, as nothing is drawn here on its own; the chooser is
        // looked for only after this.
        activity.wallpaperImage.getViewTreeObserver().dispatchOnPreDraw();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        Bitmap shared = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        assertEquals(activity.wallpaperImage.getWidth(), shared.getWidth());
        // The media store keeps it as a JPEG, which shifts colours a little.
        int expected = ApplyThemeTest.middle(activity.wallpaperBitmap);
        int actual = ApplyThemeTest.middle(shared);
        // Shifts 0, 8 and 16 pick blue, green and red; alpha is not checked. Each channel may
        // differ by up to 8: blue 0x99 against 0x9C passes, against 0xA2 fails.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertEquals((expected >> shift) & 0xFF, (actual >> shift) & 0xFF, 8);
        }
        // The media store cannot keep a second image: nothing is shared and the viewer stays.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2), new OutputStream() {
                    @Override
                    public void write(int b) {
                    }

                    @Override
                    public void close() throws IOException {
                        throw new IOException("full");
                    }
                });
        activity.shareWallpaperButton.performClick();
        activity.wallpaperImage.getViewTreeObserver().dispatchOnPreDraw();
        // null means the failed share started no chooser or other activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
