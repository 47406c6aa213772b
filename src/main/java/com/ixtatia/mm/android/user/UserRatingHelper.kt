/*
 * Decides when to ask the user to rate the app and leads them through a chain of dialogs.
 * schedulePrompt posts a delayed check that opens the first dialog only after five or more
 * launches and 21 days since the last reminder. cancelPendingPrompt drops pending checks. Yes
 * leads to a Play Store dialog and no leads to a feedback email dialog; following either marks the
 * app rated. Declining or cancelling a later dialog stores the current time as the last reminder,
 * which restarts the 21-day wait. Injection runs in the constructor, so the application component
 * must be available first.
 */
package com.ixtatia.mm.android.user

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.settings.AppPreferences
import com.ixtatia.mm.android.util.BuildConfiguration
import com.ixtatia.mm.android.util.CurrentTimeProvider
import com.ixtatia.mm.android.util.easteregg.EasterEggHelper
import javax.inject.Inject

class UserRatingHelper() {
    
    @Inject
    lateinit var currentTimeProvider: CurrentTimeProvider

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var easterEggHelper: EasterEggHelper

    private var context : Context? = null

    /**
     * Handler() binds to the looper of the thread that constructs this helper, so the delayed
     * check and its dialogs run on that thread.
     */
    private val handler : Handler = Handler()

    init {
        val component = OscarApplication.getInstance().getComponent()
        component.inject(this)
    }
    
    fun cancelPendingPrompt() {
        // A null token removes every callback and message on this handler, not just the rating
        // check.
        handler.removeCallbacksAndMessages(null)
    }

    fun schedulePrompt(context : Context, delayMillis : Long) {
        this.context = context
        handler.postDelayed({
            // The conditions are read when the delay expires, not when the check is scheduled, so
            // launches or reminders recorded in between still count.
            if (hasMinimumLaunches() && isPromptCooldownOver()) {
                showLikeMmaPrompt(context)
            }
        }, delayMillis)

        // This runs immediately on each call, apart from the delayed check.
        easterEggHelper.restorePreferences(appPreferences)
    }
    
    fun shouldShowPrompt(): Boolean {
        // Returns true when the app is not marked rated and no rating time falls within the last
        // 21 days.
        return !isRatedRecently() && !appPreferences.isAppRated()
    }

    fun hasMinimumLaunches() : Boolean {
        // Five is an inclusive minimum: a launch count of 5 passes and 4 does not.
        return appPreferences.getAppLaunchCount() >= 5
    }
    
    fun isPromptCooldownOver() : Boolean {
        val lastReminder = appPreferences.getLastReminderTime()
        val minPromptDate = currentTimeProvider.dateTime.minusDays(21)
        // For example, if now minus 21 days is T, a last reminder at or before T passes. A stored
        // 0 also passes.
        return minPromptDate.millis >= lastReminder
    }
    
    private fun isRatedRecently() : Boolean {
        // Zero means no rating time was stored, and that never counts as recent.
        if (appPreferences.getLastRatingTime() != 0L) {
            val minRatingCooldownDate = currentTimeProvider.dateTime.minusDays(21)
            // A rating counts as recent when its time is at or after now minus 21 days.
            return minRatingCooldownDate.millis <= appPreferences.getLastRatingTime()
        }
        return false
    }

    /**
     * @return the Play Store id of the app
     */
    private fun getPackageName() : String {
        return "com.ixtatia.mm.android"
    }

    private fun saveRatingTime() {
        // Writes the last reminder time, not the last rating time, so each call restarts the
        // 21-day cooldown checked by isPromptCooldownOver.
        appPreferences.setLastReminderTime(currentTimeProvider.dateTime.millis)
    }

    private fun createCancelListener(): DialogInterface.OnCancelListener {
        return DialogInterface.OnCancelListener {
            // declining the rating dialog is the same as "not now"
            saveRatingTime()
        }
    }

    private fun showLikeMmaPrompt(context: Context) {
        val positive = DialogInterface.OnClickListener { _, _ -> showPlaystorePrompt(context) }
        // The negative button here opens the feedback dialog instead of recording a reminder.
        val negative = DialogInterface.OnClickListener { _, _ -> showFeedbackPrompt(context) }

        buildDialog(positive, negative,
        context.getString(R.string.UserRating_likeMma_title),
        context.getString(R.string.UserRating_likeMma_info),
        context.getString(R.string.Yes),
        context.getString(R.string.Location_DontAllowButton_Android),
                context, true).show()
    }

    private fun showPlaystorePrompt(context: Context) {
        val positive = DialogInterface.OnClickListener { _, _ ->
            // go to playstore
            val intent = Intent(Intent.ACTION_VIEW)
            // Development builds link to the fixed id from getPackageName instead of their own
            // package name.
            val packageName = if (BuildConfiguration.isDevelopmentBuild()) getPackageName() else context.packageName
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
            context.startActivity(intent)

            // remember that the user rated the app
            appPreferences.setAppRated(true)
        }
        // Declining here only restarts the cooldown; the app stays unrated, so the prompt can come
        // back later.
        val negative = DialogInterface.OnClickListener { _, _ -> saveRatingTime() }

        buildDialog(positive, negative,
        context.getString(R.string.UserRating_continuePlaystore_title),
        context.getString(R.string.UserRating_continuePlaystore_info),
        context.getString(R.string.UserRating_continuePlaystore_ok),
        context.getString(R.string.Onboarding_NotNow),
                context, true).show()
    }

    private fun showFeedbackPrompt(context: Context) {
        val positive = DialogInterface.OnClickListener { _, _ ->
            // send an email
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@company.example"))
            sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                    context.getString(R.string.UserRating_feedback_email_subject))
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    context.getString(R.string.UserRating_feedback_email_info))
            // The message/rfc822 type limits the chooser to apps that handle email.
            sendIntent.type = "message/rfc822"
            context.startActivity(sendIntent)

            // remember that the user gave feedback
            appPreferences.setAppRated(true)
        }

        val negative = DialogInterface.OnClickListener { _, _ -> saveRatingTime() }

        buildDialog(positive, negative,
                context.getString(R.string.UserRating_giveFeedback_title),
                context.getString(R.string.UserRating_giveFeedback_info),
                context.getString(R.string.UserRating_giveFeedback_ok),
                context.getString(R.string.Onboarding_NotNow),
                context, true).show()
    }

    /**
     * Every caller in this class passes cancelable=true, so cancelling any of the three dialogs
     * records a reminder time through createCancelListener.
     */
    private fun buildDialog(onPositiveClickListener: DialogInterface.OnClickListener?,
                            onNegativeClickListener: DialogInterface.OnClickListener?,
                            title: String?, info: String,
                            positiveString: String,
                            negativeString: String?,
                            context: Context,
                            cancelable: Boolean): AlertDialog {
        // build the dialog
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.user_rating_dialog_theme)
        val builder = AlertDialog.Builder(contextThemeWrapper)

        if (title != null) {
            // the title is optional
            builder.setTitle(title)
        }

        builder.setMessage(info)
        builder.setPositiveButton(positiveString, onPositiveClickListener)

        // The negative button needs both its label and its listener; if either is null, the dialog
        // has only the positive button.
        if (negativeString != null && onNegativeClickListener != null) {
            // the negative button is optional
            builder.setNegativeButton(negativeString, onNegativeClickListener)
        }

        // This flag only decides whether cancelling records a reminder time. It is never passed to
        // setCancelable.
        if (cancelable) {
            builder.setOnCancelListener(createCancelListener())
        }

        return builder.create()
    }
}
