package com.dtk.lib_base.entity;

/**
 * @desc 登录状态变化的 EventBus 事件.
 */
public class LoginPoster {
}
