// Stand-in for OkGo's Converter: turns an okhttp3 response into the body type a request asks for.
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
