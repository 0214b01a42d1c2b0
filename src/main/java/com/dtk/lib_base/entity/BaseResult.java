/*
 * Generic response envelope whose fields are only read here, with no setters or constructor.
 */
package com.dtk.lib_base.entity;

/**
 * @desc 接口统一返回: code 为 0 表示成功, 否则 msg 说明错误, data 为空.
 */
public class BaseResult<T> {

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        // Only code 0 passes; an instance whose code was never assigned keeps the int default 0
        // and so also counts as success.
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
