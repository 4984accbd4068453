/*
 * Declares one no-argument callback, back(), for implementers to supply.
 */
package callback

interface BackCallback {
    fun back()
}
