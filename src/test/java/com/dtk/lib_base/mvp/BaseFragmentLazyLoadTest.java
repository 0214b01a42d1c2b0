/*
 * Checks under Robolectric that a BaseFragment page loads once, and only after its views exist and
 * it is visible. The test adds a hidden page and toggles its visibility hint, then adds a page
 * that keeps the default hint, counting loads on each.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentLazyLoadTest {

    /** A page written the way the tabs are: prepared after its views, loading once when visible. */
    public static class Page extends BaseFragment {
        int loads;
        boolean loaded;

        @Override
        public void initPresenter() {
        }

        @Override
        protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView = new FrameLayout(inflater.getContext());
        }

        @Override
        protected void onViewReady() {
            // The flag is set before the call, so a page that is already visible loads as soon as
            // its views are ready.
            isPrepared = true;
            lazyLoad();
        }

        @Override
        protected void lazyLoad() {
            // The loaded flag turns every later visibility change into a no-op, which is why loads
            // never goes above 1.
            if (isVisibleToUser && isPrepared && !loaded) {
                loaded = true;
                loads++;
            }
        }
    }

    @Test
    public void loadsOnlyOncePreparedAndVisible() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Page hidden = new Page();
        hidden.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hidden).commitNow();
        // The views are ready but the hint is false, so nothing has loaded yet.
        assertEquals(0, hidden.loads);

        hidden.setUserVisibleHint(true);
        hidden.setUserVisibleHint(false);
        hidden.setUserVisibleHint(true);
        // The visibility hint changes must reach lazyLoad for the first true to load, and loaded
        // keeps the second true from counting.
        assertEquals(1, hidden.loads);

        Page shown = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shown).commitNow();
        // A Fragment's user-visible hint defaults to true, so this page loads as soon as it is
        // attached.
        assertEquals(1, shown.loads);
    }
}
