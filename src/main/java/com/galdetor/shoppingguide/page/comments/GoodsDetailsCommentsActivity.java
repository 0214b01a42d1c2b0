/*
 * Hosts a goods item's reviews and questions as two pager pages with tabs, both built from the
 * goods id in the launch intent. newIntent builds that intent. parseIntent must read the id before
 * initViews creates the fragments. The tab extra chooses the starting page, and
 * onQuestionItemClick stacks a question detail fragment above the pager.
 */
package com.galdetor.shoppingguide.page.comments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.galdetor.shoppingguide.base.BaseFgActivity;
import com.galdetor.shoppingguide.widget.TitledPagerAdapter;

import java.util.Arrays;

/**
 * @desc 商品评价与问大家, 两个标签页; 点击问题打开问题详情.
 */
public class GoodsDetailsCommentsActivity extends BaseFgActivity {

    public static final String EXTRA_GOODS_ID = "goods_id";
    public static final String EXTRA_TAB = "tab";
    public static final int TAB_COMMENTS = 0;
    public static final int TAB_QUESTIONS = 1;
    /**
     * Titles are matched by position to the fragment list in initViews, so the order must stay
     * reviews first and questions second, in line with TAB_COMMENTS 0 and TAB_QUESTIONS 1.
     */
    private static final String[] TITLES = {"评价", "问大家"};

    private String goodsId;

    public static Intent newIntent(Context context, String goodsId, int tab) {
        return new Intent(context, GoodsDetailsCommentsActivity.class)
                .putExtra(EXTRA_GOODS_ID, goodsId)
                .putExtra(EXTRA_TAB, tab);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details_comments;
    }

    @Override
    protected void parseIntent() {
        goodsId = intent.getStringExtra(EXTRA_GOODS_ID);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUITopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitle("商品评价");
        topBar.addBackButton().setOnClickListener(v -> onBackPressed());
        ViewPager pager = findViewById(R.id.comments_pager);
        pager.setAdapter(new TitledPagerAdapter(getSupportFragmentManager(),
                Arrays.asList(FragmentComments.newInstance(goodsId), FragmentGoodsQuestionList.newInstance(goodsId)),
                Arrays.asList(TITLES)));
        CustomTabLayout tabLayout = findViewById(R.id.comments_tab);
        tabLayout.setViewPager(pager);
        // A missing tab extra falls back to TAB_COMMENTS, the reviews page.
        pager.setCurrentItem(intent.getIntExtra(EXTRA_TAB, TAB_COMMENTS));
    }

    /**
     * 问题详情盖在标签页上, 返回键回到列表
     */
    public void onQuestionItemClick() {
        // add rather than replace keeps the pager fragments alive beneath the detail, and
        // addToBackStack lets the back key remove just the detail.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.comments_detail_content, FragmentGoodsQuestionDetail.newInstance(goodsId))
                .addToBackStack(null)
                .commit();
    }
}
