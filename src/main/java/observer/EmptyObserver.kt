/*
 * Observer that ignores every signal, including errors, so a subscription's outcome is discarded.
 */
package observer

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class EmptyObserver<T> : Observer<T> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T & Any) {}

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
