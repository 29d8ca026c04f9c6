/*
 * Callback contract for loaders with one kind of result, so success carries only the data.
 */
package com.jm.imagetext.listeners;

public interface BaseSingleLoadedListener<T> {

    /***
     * 如果都是正确则返回
     */
    void onSuccess(T data);


    /*
    * 错误回调，回调接口返回后台返回的错误信息
    * */
    void onError(String msg);

    /***
     * 异常回调，返回本身出现的异常，比如网络异常、反序列化异常等
     *
     */
    void onException(String msg);

}
