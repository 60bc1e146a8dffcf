/*
 * Generic reply envelope from the ad server: a status code, a payload of type T and an error text.
 */
package com.tendcloud.wd.adpld.bean;

public class ResultBean<T> {
    private int code;
    private T data;
    private String error;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
