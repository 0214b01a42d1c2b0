/*
 * Read-only and Serializable, so it can travel in Intent extras; jump_value stays a plain string
 * whatever jump_type means.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * @desc 跳转信息: jump_type 跳转类型(1 商品详情), jump_value 其参数(商品id, 地址等).
 */
public class JumpBean implements Serializable {

    private int jump_type;
    private String jump_value;

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
