package com.belmevan.gasdeliveryapp.Utils;

/**
 * Generic single-method callback that hands a value of type T to success.
 */
public interface SocketMessageInterface<T> {
    void success(T t);
}
