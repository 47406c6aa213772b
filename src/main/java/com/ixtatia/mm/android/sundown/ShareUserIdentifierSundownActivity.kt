/*
 * Returns the stored account identifier to an activity that started this one for a result, then
 * finishes at once without showing anything. The identifier is sent only when the caller's package
 * has the app's own package prefix and its signature matches this app's signature. In every other
 * case the same extra carries an empty string, and the result code is RESULT_OK either way.
 */
package com.ixtatia.mm.android.sundown

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.settings.AppPreferences
import javax.inject.Inject

class ShareUserIdentifierSundownActivity: AppCompatActivity() {
    @Inject
    lateinit var appPreferences: AppPreferences

    companion object {
        const val INTENT_EXTRA_ACCOUNT_IDENTIFIER: String = "ACCOUNT_IDENTIFIER"
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        val component = OscarApplication.getInstance()
        component.getAppComponent().inject(this)
        // callingActivity is null unless the caller used a for-result start, so callingPackage
        // becomes null. orEmpty() then fails the prefix check, and the reply carries an empty
        // identifier.
        val callingPackage = callingActivity?.packageName

        val returnIntent = Intent()

        // The isInitialized check keeps the preferences from being read if injection left the
        // field unset.
        if (callingPackage.orEmpty().startsWith("com.ixtatia") && packageManager.checkSignatures(packageName, callingPackage.orEmpty()) == PackageManager.SIGNATURE_MATCH && this::appPreferences.isInitialized) returnIntent.putExtra(INTENT_EXTRA_ACCOUNT_IDENTIFIER, appPreferences.getAccountIdentifier()) else returnIntent.putExtra(INTENT_EXTRA_ACCOUNT_IDENTIFIER, "")
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }
}
