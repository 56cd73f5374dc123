// Stand-in for the QQ open SDK, which no registry serves: the result listener of a QQ call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    default void onWarning(int code) {
    }
}
