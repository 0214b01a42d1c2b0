/*
 * Shows the signed-in user's messages. initViews wires the list and a LoadStatusView whose retry
 * reruns initData. initData requests the messages and switches that view between loading, content,
 * empty and error, so it needs initViews to have set loadStatusView first.
 */
package com.galdetor.shoppingguide.page.personal.msg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.galdetor.shoppingguide.account.UserBean;
import com.galdetor.shoppingguide.account.UserManager;
import com.galdetor.shoppingguide.base.BaseActivity;
import com.galdetor.shoppingguide.page.index.personal.net.PersonalApi;
import com.galdetor.shoppingguide.util.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 消息中心: 用户的消息列表, 没有消息时显示空页面.
 */
public class MessageActivity extends BaseActivity {

    private LoadStatusView loadStatusView;
    /**
     * Created with null data, which BaseQuickAdapter treats as an empty list; each row shows a
     * title, text and time.
     */
    private final BaseQuickAdapter<MessageBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_message, null) {
                @Override
                protected void convert(BaseViewHolder helper, MessageBean item) {
                    helper.setText(R.id.message_title, item.getTitle())
                            .setText(R.id.message_text, item.getText())
                            .setText(R.id.message_time, item.getTime());
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUITopBar topBar = (QMUITopBar) findViewById(R.id.message_top_bar);
        topBar.setTitle("消息中心");
        topBar.addBackButton().setOnClickListener(v -> finish());
        RecyclerView recycler = (RecyclerView) findViewById(R.id.message_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        loadStatusView = (LoadStatusView) findViewById(R.id.load_status_view);
        loadStatusView.setRetryClickListener(v -> initData());
    }

    @Override
    protected void initData() {
        loadStatusView.showLoading();
        // With no stored user, a null user_id is sent, which Retrofit leaves out of the query.
        UserBean user = UserManager.getInstance().getUser(this);
        lifecycleProvider.add(RetrofitClient.getInstance().getRetrofit().create(PersonalApi.class)
                .getMessages(user == null ? null : user.getUser_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!result.isSuccess() || result.getData() == null) {
                        // Throwing inside the success consumer makes RxJava route the error to the
                        // error consumer below, so server failures and network failures both end
                        // in showError.
                        throw new IllegalStateException(result.getMsg());
                    }
                    // The new list replaces any earlier one even when empty, so a retry never
                    // leaves old messages behind the empty view.
                    adapter.setNewData(result.getData());
                    if (result.getData().isEmpty()) {
                        loadStatusView.showEmpty();
                    } else {
                        loadStatusView.showContent();
                    }
                }, e -> {
                    LogUtil.error("messages: " + e);
                    loadStatusView.showError();
                }));
    }
}
