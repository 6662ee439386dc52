package com.dalmero.redrose.rosekeyboardtheme.redrosetheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import app.fragment.ForYouFragment;
import app.fragment.Fragment3dInner;
import app.fragment.GifsFragment;
import app.fragment.HotThemeFragment;
import app.fragment.ThemeFragmentInner;

/** The Themes tab's five lists, paged from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ThemeListsTest {
    /**
     * Order follows the pager: entry i is the fragment class shown at tab position i, and showList
     * matches on it.
     */
    static final Class<?>[] LISTS = {ThemeFragmentInner.class, HotThemeFragment.class, ForYouFragment.class,
            Fragment3dInner.class, GifsFragment.class};

    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
    }

    /**
     * Runs even when a test fails, so the next test never starts offline or without a server.
     */
    @After
    public void online() throws Exception {
        AppHost.startServer();
        setOnline(true);
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.settle(100);
        return activity;
    }

    /** Shows the tab at this position and gives its list fragment. */
    static Fragment showList(MainActivity activity, int position) {
        ViewPager2 pager = activity.themeFragment.requireView().findViewById(R.id.viewPager);
        pager.setCurrentItem(position, false);
        // A one-element array, because the lambda may only capture effectively final locals.
        Fragment[] shown = new Fragment[1];
        assertTrue(AppHost.waitFor(() -> {
            for (Fragment fragment : activity.themeFragment.getChildFragmentManager().getFragments()) {
                // A fragment that exists but has no view yet does not count, and of several
                // matches the last is kept.
                if (fragment.getClass() == LISTS[position] && fragment.getView() != null) {
                    shown[0] = fragment;
                }
            }
            return shown[0] != null;
        }));
        return shown[0];
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null when there is none; a view that is not a ViewGroup ends its branch.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The ids of the loaded items. */
    static Set<Integer> ids(PagingDataAdapter<?, ?> adapter) {
        Set<Integer> ids = new HashSet<>();
        for (Object item : adapter.snapshot()) {
            try {
                // Items need a public getId returning int or Integer; invoke boxes an int, and a
                // missing method fails the test through AssertionError.
                ids.add((Integer) item.getClass().getMethod("getId").invoke(item));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return ids;
    }

    static Set<Integer> range(int from, int to) {
        Set<Integer> ids = new HashSet<>();
        // Both ends are included: range(1, 8) holds 8 ids, and a from above to gives an empty set.
        for (int id = from; id <= to; id++) {
            ids.add(id);
        }
        return ids;
    }

    /** Waits for the list's page 1, then scrolls to its end until page 2 has come. */
    static void assertPagesFromServer(RecyclerView list) {
        PagingDataAdapter<?, ?> adapter = (PagingDataAdapter<?, ?>) list.getAdapter();
        // Page 1 must bring at least 8 items with ids 1 to 8. Scrolling to the last position makes
        // the list ask for more, and ids 1 to 16 then show that page 2 brought the next 8.
        assertTrue(AppHost.waitFor(() -> adapter.getItemCount() >= 8));
        assertTrue(AppHost.waitFor(() -> list.getChildCount() > 0));
        assertTrue(ids(adapter).containsAll(range(1, 8)));
        list.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(AppHost.waitFor(() -> ids(adapter).containsAll(range(1, 16))));
    }

    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline; otherwise a connected, available Wi-Fi network
        // is set.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
    }

    @Test
    public void eachListShowsTheServersFirstItemsAndReachesPage2() {
        MainActivity activity = start();
        for (int position = 0; position < LISTS.length; position++) {
            Fragment list = showList(activity, position);
            assertPagesFromServer(find(list.requireView(), RecyclerView.class));
        }
    }

    @Test
    public void retryWhileOfflineSaysSoThenReloadsOnline() throws Throwable {
        // Server and network are both down before the activity starts, so every list's first load
        // fails.
        AppHost.stopServer();
        setOnline(false);
        MainActivity activity = start();
        for (int position = 0; position < LISTS.length; position++) {
            View page = showList(activity, position).requireView();
            View retry = page.findViewById(R.id.retry);
            View progress = find(page, ProgressBar.class);
            assertTrue(LISTS[position].getSimpleName(), AppHost.waitFor(() -> retry.getVisibility() == View.VISIBLE));
            assertEquals(View.GONE, progress.getVisibility());
            retry.performClick();
            // The toast text must match exactly, trailing space included, and the retry control
            // stays visible because nothing has loaded.
            assertEquals("No Internet Connection ", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, retry.getVisibility());
        }
        AppHost.startServer();
        setOnline(true);
        for (int position = 0; position < LISTS.length; position++) {
            View page = showList(activity, position).requireView();
            View retry = page.findViewById(R.id.retry);
            // Checked right after the click, inside whileServerHolds: retry hides and the progress
            // bar shows while the load is under way.
            AppHost.whileServerHolds(() -> {
                retry.performClick();
                assertEquals(View.GONE, retry.getVisibility());
                assertEquals(View.VISIBLE, find(page, ProgressBar.class).getVisibility());
            });
            RecyclerView list = find(page, RecyclerView.class);
            assertNotNull(list);
            assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() >= 8));
            // Once 8 items are in, the progress bar is hidden again.
            assertEquals(View.GONE, find(page, ProgressBar.class).getVisibility());
        }
    }
}
