package observer

/**
 * Every callback does nothing, so errors are swallowed as well.
 */
class EmptyObserver<T> : n7.m_2<T> {

    override fun onSubscribe(d: q7.b_2) {}

    override fun onNext(t: T) {}

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
