/*
 * Starts MainActivity under Robolectric to check which bottom tab is selected at first and that
 * tapping a tab switches the selection. It also checks that a push intent delivered to the running
 * activity starts its web page exactly once.
 */
package com.galdetor.shoppingguide;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.galdetor.shoppingguide.page.web.WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsBottomBarWithHomeSelected() {
        // setupActivity runs create, start and resume, so the tab bar is laid out as it is after a
        // launch.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View bar = activity.findViewById(R.id.main_bottom_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("首页", ((TextView) activity.findViewById(R.id.main_tab_home)).getText().toString());
        assertTrue(activity.findViewById(R.id.main_tab_home).isSelected());

        activity.findViewById(R.id.main_tab_personal).performClick();
        assertTrue(activity.findViewById(R.id.main_tab_personal).isSelected());
    }

    @Test
    public void aPushedWebPageOpensOnceAfterTheNineTabWasShown() {
        // The nine tab is opened before the push arrives, so the push is handled with that tab
        // already shown.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.main_tab_nine).performClick();
        IntentDataBean push = new IntentDataBean();
        push.setType(6);
        push.setUrl("https://m.example.com/festival/1212");
        // newIntent hands the push extras to the running activity as a new intent instead of
        // starting another instance.
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", push));
        assertEquals(WebPageActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // The queue is empty after one entry, so the push started no second activity.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
