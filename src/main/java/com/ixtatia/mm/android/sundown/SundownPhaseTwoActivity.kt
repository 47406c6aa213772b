/*
 * Shows the phase-two sundown screen using the phase-one layout and pager adapter. It builds a
 * greeting whose account identifier, when present, can be tapped to copy it to the clipboard and
 * confirm with a banner. onCreate reads the injected appPreferences, so the injection in
 * setupLayout must have run by then. On each resume the presenter checks the market, and the
 * onMarketEnabled callback opens the app start screen.
 */
package com.ixtatia.mm.android.sundown

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.legal.LegalActivity
import com.ixtatia.mm.android.onboarding.ViewPagerIndicator
import com.ixtatia.mm.android.onboarding.appstart.AppStartActivity
import com.ixtatia.mm.android.settings.AppPreferences
import com.ixtatia.mm.android.sundown.presenter.ISundownPhaseTwoContract
import com.ixtatia.mm.android.sundown.presenter.SundownPhaseTwoPresenter
import com.ixtatia.mm.android.util.Strings
import com.ixtatia.mm.android.util.UrlUtils
import com.ixtatia.mm.android.util.activity.BaseOscarActivity
import com.ixtatia.mm.android.view.buttons.OscarButton
import com.ixtatia.mm.android.view.dialog.InfoBanner
import java.util.Locale
import javax.inject.Inject

class SundownPhaseTwoActivity : BaseOscarActivity(), ISundownPhaseTwoContract.ISundownPhaseTwoListener {

  private lateinit var presenter: ISundownPhaseTwoContract.ISundownPhaseTwoPresenter
  @Inject
  lateinit var appPreferences: AppPreferences

  override fun onMarketEnabled() {
    AppStartActivity.start(this)
  }

  override fun setupLayout() {
    OscarApplication.getInstance().getComponent().inject(this)
  }

  override fun onBackPressed() {
    // Removing the whole task makes back leave the app rather than reveal another screen; start
    // also clears the task, so nothing sits below this one.
    finishAndRemoveTask()
    super.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_sundown_phase_one)
    overridePendingTransition(R.anim.slide_up, R.anim.stay)
    findViewById<ViewPager>(R.id.sundown_one_view_pager).adapter = SundownPhaseOneActivity.SundownPagerOneAdapter()
    findViewById<ViewPagerIndicator>(R.id.sundown_one_view_pager_indicator).setViewPager(findViewById<ViewPager>(R.id.sundown_one_view_pager))
    findViewById<TextView>(R.id.sundown_text).text = buildDescription(appPreferences)
    findViewById<TextView>(R.id.sundown_text).movementMethod = LinkMovementMethod.getInstance()
    setStaticButtons()
    // The presenter is created last in onCreate, and onResume, which runs afterwards, relies on it
    // being set.
    presenter = SundownPhaseTwoPresenter(this)
  }

  private fun setStaticButtons() {
    // The don't-show-again and OK controls from the shared phase-one layout do not apply here, so
    // they are hidden.
    findViewById<View>(R.id.do_not_show_again_layout).visibility = View.GONE
    findViewById<OscarButton>(R.id.sundown_ok_button).visibility = View.GONE
    findViewById<ImageView>(R.id.sundown_legal_button).setOnClickListener {
      LegalActivity.start(this@SundownPhaseTwoActivity)
    }
    val url = appPreferences.sundownUrl
    // The show-more button is made visible and wired only when a URL is stored; otherwise it keeps
    // the visibility set by the layout.
    if (url != null) {
      findViewById<OscarButton>(R.id.sundown_show_more_button).visibility = View.VISIBLE
      findViewById<OscarButton>(R.id.sundown_show_more_button).setOnClickListener {
        urlUtils.openUrl(this, Uri.parse(url))
      }
    }
  }

  private fun getPhaseOneInformation(appPreferences: AppPreferences?): String {
    val string = getString(R.string.sundown_phase_one_information_android)
    // The format placeholder receives the identifier with a leading space, or an empty string, so
    // "abc" becomes " abc" and no stray space remains when the identifier is missing.
    return if (appPreferences != null && !Strings.isNullOrEmpty(appPreferences.userAccountIdentifier)) {
      String.format(string, " " + appPreferences.userAccountIdentifier)
    } else {
      String.format(string, "")
    }
  }

  private fun buildDescription(appPreferences: AppPreferences?): SpannableString {
    // The salutation and the information text are joined by " \n ", which puts them on separate
    // lines.
    val text = String.format("%s \n %s", buildSalutation(appPreferences), getPhaseOneInformation(appPreferences))
    val spann = SpannableString(text)
    if (appPreferences != null && !Strings.isNullOrEmpty(appPreferences.userAccountIdentifier)) {
      val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
          copyAccountId(appPreferences)
        }

        override fun updateDrawState(ds: TextPaint) {
          ds.isUnderlineText = false
          ds.color = ResourcesCompat.getColor(resources, R.color.mainYellow, null)
        }
      }
      // The span covers exactly the identifier's characters; for example, an identifier of length
      // 6 found at index 20 spans 20 to 26.
      val start = spann.indexOf(appPreferences.userAccountIdentifier!!)
      spann.setSpan(clickableSpan, start, start + appPreferences.userAccountIdentifier!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spann
  }

  private fun buildSalutation(appPreferences: AppPreferences?): String {
    var salutation = resources.getString(R.string.sundown_phase_one_salutation)
    if (appPreferences != null && !Strings.isNullOrEmpty(appPreferences.userName)) {
      val country = Locale.getDefault().country
      val language = Locale.getDefault().language
      // For Taiwan Chinese the name comes before the salutation, as in "Lin <salutation>,"; every
      // other locale gives "<salutation> Lin,".
      salutation = if (country == "TW" && language == "zh") {
        appPreferences.userName + " " + salutation + ","
      } else {
        salutation + " " + appPreferences.userName!! + ","
      }
    }
    return salutation
  }

  private fun copyAccountId(appPreferences: AppPreferences?) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // With null preferences the clip text is null.
    val clip = ClipData.newPlainText("simple text", appPreferences?.userAccountIdentifier)
    clipboard.setPrimaryClip(clip)
    // Passes the 1000 ms delay and 3000 ms duration declared below before showing the
    // confirmation.
    findViewById<InfoBanner>(R.id.message_banner).setTimings(bannerDelayMillis, bannerDurationMillis)
    findViewById<InfoBanner>(R.id.message_banner).show(getString(R.string.sundown_phase_one_copy), true)
  }

  private val bannerDelayMillis: Long = 1000
  private val bannerDurationMillis: Long = 3000
  private var urlUtils = UrlUtils()

  override fun onResume() {
    super.onResume()
    // The check runs on every resume, so a market enabled while the app was in the background is
    // noticed when the user returns.
    presenter.checkMarketEnablement()
  }

  companion object {

    @JvmStatic
    fun start(context: Context) {
      val intent = Intent(context, SundownPhaseTwoActivity::class.java)
      intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
      context.startActivity(intent)
    }
  }
}
