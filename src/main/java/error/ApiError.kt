package error

/** A failed request: the server's or the parser's code and a message to show. */
class ApiError(val code: Int?, val displayMessage: String?) : Exception(displayMessage) {

    companion object {
        const val TOKEN_EXPIRED = 401
        const val NETWORK = 1001
        const val PARSE = 1002
        const val UNKNOWN = 1000
    }
}
