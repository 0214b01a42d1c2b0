/*
 * Holds the one running application object in a static field so other code can reach a Context
 * without passing one around. It sets up the toast helper once at start, and keeps the
 * server-supplied theme colours in memory for the pages that read them.
 */
package com.galdetor.shoppingguide;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.galdetor.shoppingguide.model.SystemDt;
import com.galdetor.shoppingguide.widget.c.ToastManager;

/**
 * @desc 应用入口: 保存全局实例, 初始化只需一次的组件.
 */
public class GuideApplication extends Application {

    /**
     * Set in onCreate. getInstance and getContext return null if they are called before the
     * application has been created.
     */
    private static GuideApplication instance;

    private SystemDt.DataEntity.CustomColorEntity customColorEntity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastManager.getInstance().init(this);
    }

    public static GuideApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * @desc 全局图片占位图; 没有配置时为 null, 图片加载改用资源占位图.
     */
    public Drawable getPlaceholderDrawable() {
        return null;
    }

    /**
     * @desc 服务器配置的主题色, 取到首页头部配置前为 null.
     */
    public SystemDt.DataEntity.CustomColorEntity getCustomColorEntity() {
        return customColorEntity;
    }

    public void setCustomColorEntity(SystemDt.DataEntity.CustomColorEntity customColorEntity) {
        this.customColorEntity = customColorEntity;
    }
}
