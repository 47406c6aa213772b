/*
 * Shows a parking pass PDF, whose address arrives in the "confirmationPdfUrl" intent extra, inside
 * a WebView that loads it through the embedded Google Docs viewer. It also shows a toolbar with
 * close, info and profile buttons. onCreate binds the views, sets the profile badge from
 * ParkingPreferences, and then configures and loads the WebView. Its WebViewClient shows the
 * progress bar while a page loads. Toolbar taps either finish the activity or send the
 * "start_legal" or "open_profile" broadcast.
 */
package com.ixtatia.mbparkingkit.offstreet.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixtatia.mbparkingkit.R
import com.ixtatia.mbparkingkit.ui.CircleBadgeView
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mbparkingkit.util.ParkingPreferences

class OffstreetViewPassActivity : AppCompatActivity(), View.OnClickListener{
  
    private lateinit var tvTitle: TextView
    private lateinit var imageClose: ImageView
    private lateinit var imageInfo: ImageView
    private lateinit var imgProfile: ImageView
    private lateinit var txtProfileIconCircleBadge: CircleBadgeView
    private lateinit var progressBar: ProgressBar
    private lateinit var appPreference: ParkingPreferences
    private lateinit var webViewPass: WebView
    private var confirmationPdfUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offstreet_view_pass)
        confirmationPdfUrl = intent.getStringExtra("confirmationPdfUrl")
        // The !! makes onCreate throw if getInstance returns null.
        appPreference = ParkingPreferences.getInstance(this)!!
        tvTitle = findViewById(R.id.toolbar_leafpage_title)
        imageClose = findViewById(R.id.toolbar_leafpage_close_button)
        imageInfo = findViewById(R.id.toolbar_leafpage_info_button)
        progressBar = findViewById(R.id.offstreet_view_pass_progress_bar)
        imgProfile = findViewById(R.id.toolbar_profile)
        txtProfileIconCircleBadge = findViewById(R.id.circle_badge)
        // The badge takes the stored profile message count once, at creation, and is not refreshed
        // while the activity stays open.
        txtProfileIconCircleBadge.counter = appPreference.profileMessageCount
        tvTitle.setTypeface(null, Typeface.BOLD)
        tvTitle.text = AppResources.getString(R.string.parking_pass)
        imageClose.setOnClickListener(this)
        imageInfo.setOnClickListener(this)
        imgProfile.setOnClickListener(this)
        webViewPass = findViewById(R.id.webview_view_pass)
        webViewPass.settings.javaScriptEnabled = true
        webViewPass.settings.allowFileAccess = false
        // The PDF is shown through the embedded Google Docs viewer
        webViewPass.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(confirmationPdfUrl))
        webViewPass.webViewClient = object : WebViewClient() {
            // Links followed inside the viewer load in this same WebView rather than being handed
            // to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // The progress bar is visible from the start of each page load until
                // onPageFinished hides it.
                progressBar.visibility = View.VISIBLE
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                progressBar.visibility = View.GONE
                super.onPageFinished(view, url)
            }
        }
    }



    override fun onClick(v: View?) {

        // The !! throws if a null view is passed, and ids other than the three toolbar buttons
        // fall through with no action.
        val id = v!!.id
        if (id == R.id.toolbar_leafpage_close_button) {
            finish()
        } else if (id == R.id.toolbar_leafpage_info_button) {
            sendBroadcast(Intent("start_legal"))
        } else if (id == R.id.toolbar_profile) {
            sendBroadcast(Intent("open_profile"))
        }
    }
}
