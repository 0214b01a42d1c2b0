/*
 * Checks that JumpRouter.jump, given an IntentDataBean with a jump type and a url, starts the page
 * that type maps to from a Robolectric-built host Activity. A type outside the table must start
 * nothing. After every jump the test reads the host's queue of started intents.
 */
package com.galdetor.shoppingguide.util.jump.navigation;

import android.app.Activity;
import android.content.Intent;

import com.dtk.lib_base.entity.IntentDataBean;
import com.galdetor.shoppingguide.page.brand.BrandActivity;
import com.galdetor.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.galdetor.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.galdetor.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.galdetor.shoppingguide.page.rank.SnapUpActivity;
import com.galdetor.shoppingguide.page.search0724.SearchActivity;
import com.galdetor.shoppingguide.page.web.WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Every jump type opens its page; an unknown type opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class JumpRouterTest {

    @Test
    public void eachTypeOpensItsPage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Each row pairs a JumpRouter type code with the Activity class it should open, so a type
        // with no row here is not covered.
        Object[][] cases = {
                {JumpRouter.TYPE_GOODS, GoodsDetailActivity.class},
                {JumpRouter.TYPE_SEARCH, SearchActivity.class},
                {JumpRouter.TYPE_BRAND, BrandActivity.class},
                {JumpRouter.TYPE_HALF_PRICE, HalfFareNewActivity.class},
                {JumpRouter.TYPE_NINE_GATHER, NineGatherGoodsListActivity.class},
                {JumpRouter.TYPE_WEB, WebPageActivity.class},
                {JumpRouter.TYPE_SNAP_UP, SnapUpActivity.class},
        };
        for (Object[] c : cases) {
            IntentDataBean bean = new IntentDataBean();
            bean.setType((Integer) c[0]);
            // Every case gets the same placeholder url, because the test checks only which class
            // opens, not what the page receives.
            bean.setUrl("v");
            JumpRouter.jump(bean, activity);
            // getNextStartedActivity takes the intent off the shadow's queue, so each turn reads
            // only its own start; if jump started nothing this is null and the next line fails
            // with a NullPointerException.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) c[1]).getName(), started.getComponent().getClassName());
        }
        IntentDataBean unknown = new IntentDataBean();
        unknown.setType(99);
        JumpRouter.jump(unknown, activity);
        // The loop emptied the queue, so null here shows that the jump with type 99 and no url
        // started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
