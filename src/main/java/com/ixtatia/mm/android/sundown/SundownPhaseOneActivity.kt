/*
 * Shows a sundown notice screen: a swipeable pager of three image layouts with a page indicator, a
 * greeting and information text built from the signed-in user, and buttons for legal info,
 * dismissal and an optional link. onCreate wires the buttons and pager first. It then loads the
 * user on an io thread and renders the message on the main thread, or renders it without user
 * details on error. Tapping the account identifier in the message copies it and shows a banner.
 * Leaving with back stores the checkbox choice and the current date in appPreferences.
 */
package com.ixtatia.mm.android.sundown

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.legal.LegalActivity
import com.ixtatia.mm.android.onboarding.ViewPagerIndicator
import com.ixtatia.mm.android.repositories.bff.model.User
import com.ixtatia.mm.android.util.Strings
import com.ixtatia.mm.android.util.UrlUtils
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity
import com.ixtatia.mm.android.view.buttons.OscarButton
import com.ixtatia.mm.android.view.dialog.InfoBanner

import java.util.Date
import java.util.Locale

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class SundownPhaseOneActivity : BaseAuthenticatedActivity() {

    private var urlUtils: UrlUtils = UrlUtils()

    /**
     * Both values are passed in this order to setDurations on the banner shown after a copy.
     */
    private val displayDuration :Long = 1000
    private val hideDelay :Long = 3000

    internal class SundownPagerOneAdapter : PagerAdapter() {

        /**
         * The array order sets the page order, and its size is the page count.
         */
        private val layouts = intArrayOf(
            R.layout.sundown_image_one_layout,
            R.layout.sundown_image_two_layout,
            R.layout.sundown_image_three_layout)

        /**
         * The view is inflated with attachToRoot false and then added by hand. The returned view
         * is the key that isViewFromObject matches and destroyItem removes.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            val layout = inflater.inflate(layouts[position], container, false)
            container.addView(layout)

            return layout
        }

        override fun getCount(): Int {
            return layouts.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }



    /**
     * Copies only accountIdentifierText as plain text, then reuses the same banner view to confirm
     * the copy.
     */
    private fun copyToClipboard(user:User){
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip : ClipData= ClipData.newPlainText("simple text",user.accountIdentifierText)
        clipboard.setPrimaryClip(clip)

        findViewById<InfoBanner>(R.id.message_banner).setDurations(displayDuration,hideDelay)
        findViewById<InfoBanner>(R.id.message_banner).show(getString(R.string.sundown_phase_one_copy),true)
    }

    private fun getInformationText(user: User?): String {
        var informationText : String
        // A missing or empty identifier puts an empty string into the format. Otherwise a leading
        // space is added, so identifier "AB12" inserts " AB12".
        if(user == null || Strings.isNullOrEmpty(user.accountIdentifierText)){
            informationText = String.format(getString(R.string.sundown_phase_one_information_android),"")
        } else {
            informationText = String.format(getString(R.string.sundown_phase_one_information_android)," "+ user.accountIdentifierText)
        }

        return informationText
    }

    private fun buildClickableMessage(user: User?): SpannableString {

        var fullMessage: String

        var message: SpannableString

        // Salutation and information are joined by space, newline, space.
        fullMessage = String.format("%s \n %s", getSalutation(user),getInformationText(user))
        message = SpannableString(fullMessage)

        // The clickable span is added only when an identifier exists. It covers the first
        // occurrence of the identifier in the full message: if "AB12" first appears at index 30,
        // the span covers 30 to 34. SPAN_EXCLUSIVE_EXCLUSIVE means text inserted at either edge is
        // not included in the span.
        if (user != null && !Strings.isNullOrEmpty(user.accountIdentifierText)) {
            message.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    copyToClipboard(user)
                }

                // Draws the link without an underline and in mainYellow instead of the default
                // link style.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = ResourcesCompat.getColor(resources, R.color.mainYellow, null)
                }
            }, message.indexOf(user.accountIdentifierText!!),
                    message.indexOf(user.accountIdentifierText!!) + user.accountIdentifierText!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return message
    }

    /**
     * Without a user name, returns the plain salutation with no comma.
     */
    private fun getSalutation(user: User?) : String{
        var salutationsString: String= resources.getString(R.string.sundown_phase_one_salutation)
        if (user != null && !Strings.isNullOrEmpty(user.formattedName)) {
            // zh-TW puts the name before the salutation
            if(Locale.getDefault().country.contentEquals("TW")  && Locale.getDefault().language.contentEquals("zh")){
                // With name "Lin" and salutation "Hi", zh-TW gives "Lin Hi," and every other
                // locale gives "Hi Lin,".
                salutationsString = StringBuilder().append(user.formattedName).append(" ").append(salutationsString).append(",").toString()
            } else  {
                salutationsString = StringBuilder().append(salutationsString).append(" ").append(user.formattedName!!).append(",").toString()
            }

        }
        return salutationsString
    }

    private fun setupButtons() {

        findViewById<ImageView>(R.id.sundown_legal_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                LegalActivity.start(this@SundownPhaseOneActivity)
            }
        })

        findViewById<OscarButton>(R.id.sundown_ok_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })
        // The show-more button keeps its layout visibility unless a sundown URL is stored. In that
        // case it is made visible and opens that URL.
        val url = appPreferences.getSundownUrl()

        if (url != null) {
            val showMoreButton = findViewById<Button>(R.id.sundown_show_more_button)

            showMoreButton.setVisibility(View.VISIBLE)
            findViewById<OscarButton>(R.id.sundown_show_more_button).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    urlUtils.openUrl(this@SundownPhaseOneActivity, Uri.parse(url))
                }
            })
        }

    }

    override fun setupLayout() {
        // Injects this activity through the application component.
        OscarApplication.getInstance().getComponent().inject(this)
    }

    /**
     * The checkbox state and the show date are saved before super finishes the activity, so every
     * back exit records them.
     */
    public override fun onBackPressed() {
        val isCheckBoxChecked = findViewById<CheckBox>(R.id.do_not_show_again_checkbox).isChecked
        appPreferences.setSundownDoNotShowAgain(isCheckBoxChecked)
        appPreferences.setSundownLastShownDate(Date())
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sundown_phase_one)
        setupButtons()
        // The adapter must be set before the indicator is bound to the pager.
        findViewById<ViewPager>(R.id.sundown_one_view_pager).setAdapter(SundownPagerOneAdapter())
        findViewById<ViewPagerIndicator>(R.id.sundown_one_view_pager_indicator).setViewPager(findViewById<ViewPager>(R.id.sundown_one_view_pager))


        // first() takes only the first user emission, and the subscription is registered through
        // addSubscription. The error handler still shows the salutation and information text, just
        // without a name or a clickable identifier.
        addSubscription(gatewayRepository.getUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .first()
                .subscribe(Action1 { user -> findViewById<TextView>(R.id.sundown_text).setText(buildClickableMessage(user)).also {
                         // Without LinkMovementMethod the TextView would not route taps to the
                         // ClickableSpan, so the identifier could not be copied.
                         findViewById<TextView>(R.id.sundown_text).setMovementMethod(LinkMovementMethod.getInstance())

                } }
                        , Action1 { findViewById<TextView>(R.id.sundown_text).setText(buildClickableMessage(null))}
                ))



    }
}
