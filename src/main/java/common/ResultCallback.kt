/*
 * A one-method callback that receives a nullable result of type T.
 */
package common

interface ResultCallback<T> {
    fun back(t: T?)
}
