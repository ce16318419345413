/*
 * Observer whose only action is an error toast: the server message while a network is active,
 * otherwise the network message; the other callbacks do nothing.
 */
package com.bellatra.mall.base

import com.bellatra.mall.util.ToastUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

 open class ErrorToastObserver<T> : Observer<T> {
    override fun onError(e: Throwable) {

        var msg=if(AppSdk.isNetworkAvailable()) AppConfig.serverErrorMsg else AppConfig.networkErrorMsg

        ToastUtil.showToast(msg)
    }
    override fun onSubscribe(d: Disposable) {

    }
    override fun onComplete() {
    }
    override fun onNext(t: T) {
    }
}
