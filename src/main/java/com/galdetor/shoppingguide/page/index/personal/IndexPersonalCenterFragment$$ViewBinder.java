/*
 * Connects each annotated view field of the personal-center fragment to its view in an inflated
 * layout, and later disconnects them. bind looks up thirty ids in source through the ButterKnife
 * Finder, casts each found view to the declared type of the matching field and assigns it on
 * target. unbind sets the same thirty fields back to null. ButterKnife finds this class by the
 * fragment's class name plus the $$ViewBinder suffix, so the fragment's ButterKnife.bind and
 * ButterKnife.unbind calls land here, and the fields hold views only between those two calls.
 */
package com.galdetor.shoppingguide.page.index.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.widget.MyGridView;
import com.galdetor.shoppingguide.widget.NotifyingScrollView;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * T is bounded by the fragment type, so one binder also serves its subclasses. The fields are
 * package-private and this class is in the same package, which is what lets it assign them
 * directly without reflection.
 */
public class IndexPersonalCenterFragment$$ViewBinder<T extends IndexPersonalCenterFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every statement does the same two steps. findRequiredView searches source for the id and
     * throws IllegalStateException quoting the description string if the id is absent. castView
     * then casts the found view to the field's type and fails with the same description if the
     * view has another class. One bad view stops binding at that statement: if the layout lacked
     * R.id.tv_sign_remind, the fields up to linear_personal_sign_in would be set, and
     * tv_sign_remind and everything after it would stay unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The title bar layout is later passed to the scroll handler, and the settings layout gets
        // the fragment as its click listener in onViewReady.
        target. linear_personal_title_base = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_title_base,
                "field 'linear_personal_title_base'"),
                R.id.linear_personal_title_base,
                "field 'linear_personal_title_base'");
        target. linear_personal_to_setting = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_to_setting,
                "field 'linear_personal_to_setting'"),
                R.id.linear_personal_to_setting,
                "field 'linear_personal_to_setting'");
        // The id is scroll_personal but the field and the description use the camel-case name
        // scrollPersonal, so an error message reports the field name, not the id. The cast target
        // is NotifyingScrollView, so the layout must declare that class for the cast to pass.
        target. scrollPersonal = finder.castView(finder.findRequiredView(source,
                R.id.scroll_personal,
                "field 'scrollPersonal'"),
                R.id.scroll_personal,
                "field 'scrollPersonal'");
        // The user logo and login/register text back the getUserLogoView and getLoginRegisterView
        // getters that the presenter reads.
        target. img_personal_user_logo = finder.castView(finder.findRequiredView(source,
                R.id.img_personal_user_logo,
                "field 'img_personal_user_logo'"),
                R.id.img_personal_user_logo,
                "field 'img_personal_user_logo'");
        target. tv_personal_login_register = finder.castView(finder.findRequiredView(source,
                R.id.tv_personal_login_register,
                "field 'tv_personal_login_register'"),
                R.id.tv_personal_login_register,
                "field 'tv_personal_login_register'");
        // This sign-in group uses one RelativeLayout container, unlike the LinearLayout containers
        // around it, because its field is declared as RelativeLayout. The layout must use that
        // class at this id or the cast fails.
        target. relative_sign_base = finder.castView(finder.findRequiredView(source,
                R.id.relative_sign_base,
                "field 'relative_sign_base'"),
                R.id.relative_sign_base,
                "field 'relative_sign_base'");
        target. linear_personal_sign_in = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_sign_in,
                "field 'linear_personal_sign_in'"),
                R.id.linear_personal_sign_in,
                "field 'linear_personal_sign_in'");
        target. tv_sign_remind = finder.castView(finder.findRequiredView(source,
                R.id.tv_sign_remind,
                "field 'tv_sign_remind'"),
                R.id.tv_sign_remind,
                "field 'tv_sign_remind'");
        target. linear_not_sign_remind = finder.castView(finder.findRequiredView(source,
                R.id.linear_not_sign_remind,
                "field 'linear_not_sign_remind'"),
                R.id.linear_not_sign_remind,
                "field 'linear_not_sign_remind'");
        target. tv_not_sign_remind = finder.castView(finder.findRequiredView(source,
                R.id.tv_not_sign_remind,
                "field 'tv_not_sign_remind'"),
                R.id.tv_not_sign_remind,
                "field 'tv_not_sign_remind'");
        // The point-info group binds seven views: the container, the rules, withdraw and store
        // entries, and three text views for the point count and two monthly estimates.
        target. linear_personal_point_info = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_point_info,
                "field 'linear_personal_point_info'"),
                R.id.linear_personal_point_info,
                "field 'linear_personal_point_info'");
        target. linear_personal_module_point_info_rules = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_module_point_info_rules,
                "field 'linear_personal_module_point_info_rules'"),
                R.id.linear_personal_module_point_info_rules,
                "field 'linear_personal_module_point_info_rules'");
        target. tv_personal_module_point_info_num = finder.castView(finder.findRequiredView(source,
                R.id.tv_personal_module_point_info_num,
                "field 'tv_personal_module_point_info_num'"),
                R.id.tv_personal_module_point_info_num,
                "field 'tv_personal_module_point_info_num'");
        target. linear_personal_module_point_info_withdraw = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_module_point_info_withdraw,
                "field 'linear_personal_module_point_info_withdraw'"),
                R.id.linear_personal_module_point_info_withdraw,
                "field 'linear_personal_module_point_info_withdraw'");
        target. linear_personal_module_point_info_store = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_module_point_info_store,
                "field 'linear_personal_module_point_info_store'"),
                R.id.linear_personal_module_point_info_store,
                "field 'linear_personal_module_point_info_store'");
        target. tv_personal_module_point_info_estimate_this_month = finder.castView(finder.findRequiredView(source,
                R.id.tv_personal_module_point_info_estimate_this_month,
                "field 'tv_personal_module_point_info_estimate_this_month'"),
                R.id.tv_personal_module_point_info_estimate_this_month,
                "field 'tv_personal_module_point_info_estimate_this_month'");
        target. tv_personal_module_point_info_estimate_last_month = finder.castView(finder.findRequiredView(source,
                R.id.tv_personal_module_point_info_estimate_last_month,
                "field 'tv_personal_module_point_info_estimate_last_month'"),
                R.id.tv_personal_module_point_info_estimate_last_month,
                "field 'tv_personal_module_point_info_estimate_last_month'");
        // The goods-status row and its three entry layouts are bound one after another, in the
        // same order as the fragment's fields.
        target. linear_personal_goods_status = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_goods_status,
                "field 'linear_personal_goods_status'"),
                R.id.linear_personal_goods_status,
                "field 'linear_personal_goods_status'");
        target. linear_to_my_order = finder.castView(finder.findRequiredView(source,
                R.id.linear_to_my_order,
                "field 'linear_to_my_order'"),
                R.id.linear_to_my_order,
                "field 'linear_to_my_order'");
        target. linear_to_collect = finder.castView(finder.findRequiredView(source,
                R.id.linear_to_collect,
                "field 'linear_to_collect'"),
                R.id.linear_to_collect,
                "field 'linear_to_collect'");
        target. linear_to_footprint = finder.castView(finder.findRequiredView(source,
                R.id.linear_to_footprint,
                "field 'linear_to_footprint'"),
                R.id.linear_to_footprint,
                "field 'linear_to_footprint'");
        target. linear_personal_center_config_act_base = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_center_config_act_base,
                "field 'linear_personal_center_config_act_base'"),
                R.id.linear_personal_center_config_act_base,
                "field 'linear_personal_center_config_act_base'");
        // The cast target here is SuperDraweeView, the only view of that library type in this
        // binder.
        target. img_personal_center_config_act = finder.castView(finder.findRequiredView(source,
                R.id.img_personal_center_config_act,
                "field 'img_personal_center_config_act'"),
                R.id.img_personal_center_config_act,
                "field 'img_personal_center_config_act'");
        // The skeleton root is bound like the other views, but it comes from the same required
        // lookup, so a layout without it fails binding too.
        target. skeleton_root = finder.castView(finder.findRequiredView(source,
                R.id.skeleton_root,
                "field 'skeleton_root'"),
                R.id.skeleton_root,
                "field 'skeleton_root'");
        // The last six statements bind three pairs: a base LinearLayout and a MyGridView for each
        // tool section. A plain GridView at one of these ids would fail the MyGridView cast.
        target. linear_personal_center_tk_tools_base = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_center_tk_tools_base,
                "field 'linear_personal_center_tk_tools_base'"),
                R.id.linear_personal_center_tk_tools_base,
                "field 'linear_personal_center_tk_tools_base'");
        target. grid_personal_center_tk_tools = finder.castView(finder.findRequiredView(source,
                R.id.grid_personal_center_tk_tools,
                "field 'grid_personal_center_tk_tools'"),
                R.id.grid_personal_center_tk_tools,
                "field 'grid_personal_center_tk_tools'");
        target. linear_personal_center_activity_base = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_center_activity_base,
                "field 'linear_personal_center_activity_base'"),
                R.id.linear_personal_center_activity_base,
                "field 'linear_personal_center_activity_base'");
        target. grid_personal_center_activity = finder.castView(finder.findRequiredView(source,
                R.id.grid_personal_center_activity,
                "field 'grid_personal_center_activity'"),
                R.id.grid_personal_center_activity,
                "field 'grid_personal_center_activity'");
        target. linear_personal_center_tools_base = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_center_tools_base,
                "field 'linear_personal_center_tools_base'"),
                R.id.linear_personal_center_tools_base,
                "field 'linear_personal_center_tools_base'");
        target. grid_personal_center_tools = finder.castView(finder.findRequiredView(source,
                R.id.grid_personal_center_tools,
                "field 'grid_personal_center_tools'"),
                R.id.grid_personal_center_tools,
                "field 'grid_personal_center_tools'");
    }

    /**
     * Clears all thirty fields in the same order bind set them, dropping the fragment's references
     * to the destroyed view hierarchy. Listeners that were set on those views elsewhere are left
     * untouched. After this call every getter in the fragment that returns a bound field returns
     * null.
     */
    @Override
    public void unbind(T target) {
        target. linear_personal_title_base = null;
        target. linear_personal_to_setting = null;
        target. scrollPersonal = null;
        target. img_personal_user_logo = null;
        target. tv_personal_login_register = null;
        target. relative_sign_base = null;
        target. linear_personal_sign_in = null;
        target. tv_sign_remind = null;
        target. linear_not_sign_remind = null;
        target. tv_not_sign_remind = null;
        target. linear_personal_point_info = null;
        target. linear_personal_module_point_info_rules = null;
        target. tv_personal_module_point_info_num = null;
        target. linear_personal_module_point_info_withdraw = null;
        target. linear_personal_module_point_info_store = null;
        target. tv_personal_module_point_info_estimate_this_month = null;
        target. tv_personal_module_point_info_estimate_last_month = null;
        target. linear_personal_goods_status = null;
        target. linear_to_my_order = null;
        target. linear_to_collect = null;
        target. linear_to_footprint = null;
        target. linear_personal_center_config_act_base = null;
        target. img_personal_center_config_act = null;
        target. skeleton_root = null;
        target. linear_personal_center_tk_tools_base = null;
        target. grid_personal_center_tk_tools = null;
        target. linear_personal_center_activity_base = null;
        target. grid_personal_center_activity = null;
        target. linear_personal_center_tools_base = null;
        target. grid_personal_center_tools = null;
    }
}
