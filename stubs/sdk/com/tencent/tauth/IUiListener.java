// Stand-in for the QQ (Tencent) open SDK: the callback that login, share and user-info
// calls answer through. Written from the app's callers (share/*Listener.java).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
