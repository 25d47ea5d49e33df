package com.lanrozo.shoppingguide.network;

import com.lanrozo.shoppingguide.model.BaseResponse;

import rx.Subscriber;

/**
 * Takes an API answer: its data when the status is 1 and the data is there, otherwise (or on an error) a failure.
 */
public abstract class ApiCallback<T> extends Subscriber<BaseResponse<T>> {

    public abstract void onData(T data);

    public abstract void onFail();

    @Override
    public void onNext(BaseResponse<T> response) {
        // A status other than 1, or null data, goes to onFail, so onData never receives null.
        if (response.getStatus() == 1 && response.getData() != null) {
            onData(response.getData());
        } else {
            onFail();
        }
    }

    @Override
    public void onError(Throwable e) {
        onFail();
    }

    /**
     * Nothing to do here, because every answer already ended in onData or onFail.
     */
    @Override
    public void onCompleted() {
    }
}
