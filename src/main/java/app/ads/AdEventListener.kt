/*
 * Callbacks through which ad loaders report readiness, opening, clicks and failures.
 */
package app.ads

interface AdEventListener {
    fun onAdReady()
    fun onAdOpened()
    fun onAdClicked()
    fun onAdFailed()
}
