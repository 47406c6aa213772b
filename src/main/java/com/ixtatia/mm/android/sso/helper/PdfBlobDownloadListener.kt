/*
 * Intercepts WebView downloads and hands the callback either the original URL or a javascript:
 * URL. For a PDF blob URL on the portal host, it passes a script that fetches the blob inside the
 * page, because only that page can resolve the blob URL. The script then turns the blob into a
 * base64 data URL and passes it to the native decodeBase64Data bridge. All other downloads pass
 * through unchanged.
 */
package com.ixtatia.mm.android.sso.helper

import android.webkit.DownloadListener

class PdfBlobDownloadListener(private val onPdfBlobDownloadListener: OnPdfBlobDownloadListener) : DownloadListener {

    /**
     * Implementations receive the string to load, which is either a plain URL or a script URL.
     */
    interface OnPdfBlobDownloadListener {
        fun load(url: String)
    }

    companion object {
        /**
         * The URL is placed inside a single-quoted JavaScript string. Only a 200 response reaches
         * the bridge; any other status ends silently.
         */
        private fun buildBlobDownloadScript(url: String) = "javascript: " +
                "var xhr = new XMLHttpRequest();" +
                "xhr.open('GET', '$url', true);" +
                "xhr.setRequestHeader('Content-type', 'application/pdf');" +
                "xhr.responseType = 'blob';" +
                "xhr.onload = function(e) {" +
                "    if (this.status == 200) {" +
                "        var blobData = this.response;" +
                "        var reader = new FileReader();" +
                "        reader.readAsDataURL(blobData);" +
                "        reader.onloadend = function() {" +
                "            base64data = reader.result;" +
                "            MmaSsoWebView.decodeBase64Data(base64data);" +
                "        }" +
                "    }" +
                "};" +
                "xhr.send();"

        private fun isPdfBlobUrl(url: String, mimeType: String): Boolean {
            return mimeType.toLowerCase() == "application/pdf"
                    && url.startsWith("blob:https://")
                    && url.contains(".portal.vendor.example/")
        }
    }

    override fun onDownloadStart(
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long
    ) {
        val appliedUrl = if (isPdfBlobUrl(url, mimetype)) {
            buildBlobDownloadScript(url)
        } else {
            url
        }

        onPdfBlobDownloadListener.load(appliedUrl)
    }
}
