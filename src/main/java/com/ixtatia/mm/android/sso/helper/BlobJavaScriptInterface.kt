/*
 * Receives a PDF from page JavaScript as a base64 data URL, writes the decoded bytes into the
 * public Downloads folder, and posts a notification that opens a viewer chooser for the saved
 * file. Control runs from decodeBase64Data through the permission check to savePdf and then
 * showPdfNotification. The injected builder and sender are filled in init, so they are ready
 * before any script call can arrive.
 */
package com.ixtatia.mm.android.sso.helper

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Base64
import android.webkit.JavascriptInterface
import androidx.core.content.FileProvider
import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder
import com.ixtatia.mm.android.errorhandling.ui.model.UiErrorType
import com.ixtatia.mm.android.pushnotifications.NotificationSender
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mm.android.util.permissions.IPermissionsCallback
import com.ixtatia.mm.android.util.permissions.PermissionsHelper
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject

class BlobJavaScriptInterface(private val context: Context, private val permissionsHelper: PermissionsHelper) {

    /**
     * Lateinit fields are set by the inject call in init; reading one before construction finishes
     * throws.
     */
    @Inject
    lateinit var uiErrorActionBuilder: UiOscarErrorActionBuilder
    @Inject
    lateinit var notificationSender: NotificationSender

    init {
        val applicationComponent = OscarApplication.getInstance().appComponent
        applicationComponent.inject(this)
    }

    /**
     * Called by the script that PdfBlobDownloadListener builds. WebView runs JavaScript interface
     * methods on its own thread, not the main thread.
     */
    @JavascriptInterface
    fun decodeBase64Data(base64Data: String) {
        savePdfWithPermissionCheck(base64Data)
    }

    private fun showPdfNotification(file: File) {
        val applicationContext = context.applicationContext
        // The authority is the package name plus ".fileprovider"; if it does not match a declared
        // FileProvider, getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, applicationContext.packageName + ".fileprovider", file)
        val target = Intent(Intent.ACTION_VIEW)
        target.setDataAndType(uri, "application/pdf")
        // The read grant lets whichever app the user picks open the content URI.
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val intent = Intent.createChooser(target, AppResources.getString(R.string.Intent_Chooser_Title_Android))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        notificationSender.sendNotification(
                "PDF_DOWNLOAD",
                0,
                context,
                intent,
                AppResources.getString(R.string.Pdf_Download_Notification_Title),
                AppResources.getString(R.string.Pdf_Download_Notification_Content))
    }

    private fun savePdfWithPermissionCheck(base64Data: String) {
        // If the helper returns true, the file is saved at once. Otherwise saving waits for the
        // outcome of the permission request.
        val hasPermission = permissionsHelper.checkRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (hasPermission) {
            savePdf(base64Data)
        } else {
            // The first callback saves on grant. The second reports a localized error through the
            // error builder with the given Throwable.
            permissionsHelper.requestPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    IPermissionsCallback {
                        savePdf(base64Data)
                    },
                    IPermissionsCallback {
                        uiErrorActionBuilder
                                .withErrorType(UiErrorType.LOAD_USERDATA_ERROR)
                                .withMessage(AppResources.getString(R.string.Write_Storage_Permission_Error))
                                .build()
                                .handle(Throwable("User declined WRITE_EXTERNAL_STORAGE permissions"))
                    })
        }
    }

    private fun savePdf(base64Data: String) {
        // The name is built from month name, day, year, hour, minute and AM/PM marker. Two saves
        // in the same minute produce the same path, and the later one replaces the earlier.
        val DATE_FORMAT = "MMMM_d_yyyy_h:mm_a"
        // SimpleDateFormat without a locale uses the default locale, so the month name and AM/PM
        // marker are localized.
        val dateFormat = SimpleDateFormat(DATE_FORMAT)
        val calendar = Calendar.getInstance()
        val date = dateFormat.format(calendar.time)

        val filename = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .toString() + "/MMAInbox_" + date + ".pdf"

        val pdfFile = File(filename)

        // The anchored regex removes only the leading prefix that FileReader.readAsDataURL adds
        // for PDFs. Input without that prefix is decoded unchanged.
        val parsedBase64Data = base64Data.replaceFirst("^data:application/pdf;base64,".toRegex(), "")

        // Decoding happens before the file is opened, so malformed base64 throws here and no file
        // is created.
        val pdfAsBytes = Base64.decode(parsedBase64Data, Base64.DEFAULT)

        // Passing false truncates any existing file at that path, and use closes the stream even
        // if write throws.
        FileOutputStream(pdfFile, false).use { os ->
            os.write(pdfAsBytes)
            os.flush()
            // Sent after flush, so the bytes have been written before the user can open the file
            // from the notification.
            showPdfNotification(pdfFile)

        }
    }
}
