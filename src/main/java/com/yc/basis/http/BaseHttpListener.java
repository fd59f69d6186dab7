package com.yc.basis.http;

/**
 * Answer of a server call, on the main thread. The library has already toasted an error.
 */
public interface BaseHttpListener {
    void success(Object o);

    void error(String msg);
}
