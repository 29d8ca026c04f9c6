/*
 * Callback contract whose success carries an event tag, so one listener can route several kinds of
 * request by that tag.
 */
package com.jm.imagetext.listeners;

public interface BaseMultiLoadedListener<T> {

    /***
     * 如果都是正确则返回，返回完整的T类，可以由presenter决定如何分发，具体可以根据event——tag来觉得事件发生的定义
     */
    void onSuccess(int event_tag, T data);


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
