package com.dtk.lib_base.entity;

/**
 * Envelope of every API answer: {"code":0,"status":0,"msg":"...","data":...}. Success is status 0
 * (ApiStatus.SUCCESS); some callers also require code 0.
 */
public class BaseResult<T> {
    private int code;
    private int status;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
