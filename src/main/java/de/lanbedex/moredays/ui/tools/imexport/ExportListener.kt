/*
 * Callback pair that reports whether an export finished or failed; the failure may arrive with a
 * null exception.
 */
package de.lanbedex.moredays.ui.tools.imexport

interface ExportListener {

    fun onCompleted()

    fun onError(e: Exception?)
}
