/*
 * Base observer for single-result API calls. It can register its Disposable in a
 * CompositeDisposable, passes items to onSuccess and turns errors into an ApiError for onFailure.
 * A terminal signal or the first onNext removes the subscription from the composite through
 * finish.
 */
package observer

import error.ApiError
import d4.TokenManager
import error.ErrorParser
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.util.EndConsumerHelper
import java.io.PrintWriter
import java.io.StringWriter

abstract class BaseObserver<VM> constructor(
    private var compositeDisposable: CompositeDisposable?
) : Observer<VM> {

    var disposable: Disposable? = null
        private set

    constructor() : this(null)

    /**
     * CompositeDisposable.delete removes the Disposable without disposing it, and nulling the
     * composite turns later calls into no-ops.
     */
    private fun finish() {
        disposable?.let {
            compositeDisposable?.delete(it)
            compositeDisposable = null
        }
    }

    override fun onSubscribe(d: Disposable) {
        // validate rejects a second subscription, disposes the new Disposable and reports it.
        if (EndConsumerHelper.validate(disposable, d, javaClass)) {
            compositeDisposable?.add(d)
            disposable = d
            onBefore()
        }
    }

    fun onBefore() {

    }

    override fun onError(e: Throwable) {
        onFailure(ErrorParser.parse(e))
        e.printStackTrace()
        finish()
    }

    /**
     * An override that doesn't call super skips the report, the upload and the token handling.
     */
    open fun onFailure(error: ApiError?) {
        ErrorReporter.instance.report(error)
        uploadErrorMessage(error)
        // An expired-token code hands control to TokenManager after the report.
        if (error?.code == ApiError.TOKEN_EXPIRED) TokenManager.instance.handle("TOKEN_EXPIRED")
    }


    /**
     * 把错误堆栈写入字符串缓冲区，结果没有被使用
     */
    fun uploadErrorMessage(error: ApiError?) {
        try {
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            error?.printStackTrace(printWriter)
            printWriter.flush()
            printWriter.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    abstract fun onSuccess(t: VM)

    /**
     * finish after the first item detaches the observer, so later items still reach onSuccess but
     * nothing is removed again.
     */
    override fun onNext(t: VM & Any) {
        onSuccess(t)
        finish()
    }

    override fun onComplete() {
        finish()
    }
}
