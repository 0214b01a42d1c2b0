/*
 * Returns the raw status int; callers compare it against 1 themselves.
 */
package com.dtk.lib_base.entity;

/**
 * @desc 代理分享开关: status 为 1 时打开.
 */
public class ProxySysSwitchBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
