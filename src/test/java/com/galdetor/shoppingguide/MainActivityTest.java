package com.galdetor.shoppingguide;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsBottomBarWithHomeSelected() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View bar = activity.findViewById(R.id.main_bottom_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("首页", ((TextView) activity.findViewById(R.id.main_tab_home)).getText().toString());
        assertTrue(activity.findViewById(R.id.main_tab_home).isSelected());

        activity.findViewById(R.id.main_tab_personal).performClick();
        assertTrue(activity.findViewById(R.id.main_tab_personal).isSelected());
    }
}
