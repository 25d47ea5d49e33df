package com.lanrozo.shoppingguide.model;

/**
 * The server's answer: a status (1 = ok) and the data of the route.
 */
public class BaseResponse<T> {

    /**
     * Gson fills both fields. A missing status stays 0, which is not ok.
     */
    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
