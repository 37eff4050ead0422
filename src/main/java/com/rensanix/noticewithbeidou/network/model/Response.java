package com.rensanix.noticewithbeidou.network.model;

/**
 * The server's answer envelope: result tells success, data holds the payload.
 */
public class Response<T> {
    private boolean result;
    private T data;

    public boolean isResult() {
        return result;
    }

    /**
     * Null unless the answer carried a payload.
     */
    public T getData() {
        return data;
    }
}
