package com.ixtatia.mbparkingkit.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ixtatia.mbparkingkit.R
import com.ixtatia.mbparkingkit.helper.DensityUtils
import com.rd.PageIndicatorView
import java.util.Vector

class DetailsContainer constructor(context: Context) {

    enum class AnimationType { NONE, COLOR, SCALE, SLIDE, WORM, FILL, THIN_WORM, DROP, SWAP }

    enum class Height { SMALL, MEDIUM, LARGE, FULLSCREEN }

    private lateinit var paginationContainer: LinearLayout
    private lateinit var locationDetailsContainer: LinearLayout
    private lateinit var viewPager: ViewPager
    private lateinit var pageIndicator: PageIndicatorView

    private lateinit var context: Context

    /**
     * initView assigns the context and every lateinit view, so it must run before any other member
     * is used.
     */
    init {
        initView(context)
    }

    /**
     * this function returns the height value for details container which is corresponding to passed [Height] parameter
     * @params height of [Height] enum class type
     * @return height of detailsContainer
     */
    private fun getHeight(height: Height?): Int {
        val metrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        val deviceHeight = metrics.heightPixels

        // With deviceHeight 2001, integer division gives SMALL 500, MEDIUM 1000 and LARGE 1000 +
        // 500 = 1500.
        return when (height) {
            Height.SMALL -> deviceHeight / 4
            Height.MEDIUM -> deviceHeight / 2
            Height.LARGE -> {
                val medium = deviceHeight / 2
                medium + medium / 2
            }
            // MATCH_PARENT is a negative constant, and a null height falls through to 0.
            Height.FULLSCREEN -> ViewGroup.LayoutParams.MATCH_PARENT
            else -> 0
        }
    }

    private fun setPages(pages: Vector<View>, currentItem: Int) {
        val customPagerAdapter = CustomPagerAdapter(pages)
        viewPager.adapter = customPagerAdapter
        // This is set after the adapter, so the index refers to the new pages.
        viewPager.setCurrentItem(currentItem)

        val count = customPagerAdapter.count
        pageIndicator.count = count
        // With a single page or none, the indicator is hidden.
        val visibility = if (count > 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        pageIndicator.visibility = visibility
    }

    /**
     *Pages with {@code pages}. First Page selected will be the {@code currentItem}
     *@param pages the pages to add, see [setPages]
     *@param currentItem The page to open first
     */
    fun addPages(pages: Vector<View>, currentItem: Int) {
        setPages(pages, currentItem)
    }

    /**
     *Pages with {@code pages}. First Page selected will be the {@code currentItem}. additional the {@code paginationContainerBackgroundColor} can be set
     *@param pages the pages to add, see [setPages].
     *@param currentItem The page to open first.
     *@param paginationContainerBackgroundColor pagination container background color to set.
     *     If you care adding a transparent color `as ColorInt`. please enable alpha  `#AARRGGBB`.
     */
    fun addPages(
        pages: Vector<View>,
        currentItem: Int,
        paginationContainerBackgroundColor: Int
    ) {
        paginationContainer.setBackgroundColor(paginationContainerBackgroundColor)
        setPages(pages, currentItem)
    }

    /**
     *Returns the location details container without additional styling,
     * so you may use your own style for it.
     *@return [View] `locationDetailsContainer`.
     */
    fun getDetailsViewContainer(): View {
        return locationDetailsContainer
    }

    /**
     * Styles the location details container and returns it.
     * @param height of type `Height`
     * @param fillColor to set
     * @param strokeWidthDp strokeWidth of your choice,
     * (the padding depends on the stroke width) the stroke width will be measured as `Dp` unit.
     * @param strokeColor  the stroke color
     * @param cornerRadiusTopLeft the corner radius in `float` value for the top left corner
     * @param cornerRadiusTopRight the corner radius in `float` value for the top right corner
     * @param cornerRadiusBottomRight the corner radius in `float` value for the bottom right corner
     * @param cornerRadiusBottomLeft the corner radius in `float` value for the bottom left corner
     * @param marginLeftDp the marginLeft, this value will be measured  in `dp`
     * @param marginTopDp the marginTop, this value will be measured  in `dp`
     * @param marginRightDp the marginRight, this value will be measured  in `dp`
     * @param marginBottomDp the marginBottom, this value will be measured  in `dp`
     *@return [View] `locationDetailsContainer`.
     */
    fun getDetailsViewContainer(
        height: Height?, @ColorInt fillColor: Int, strokeWidthDp: Int,
        @ColorInt strokeColor: Int, cornerRadiusTopLeft: Float, cornerRadiusTopRight: Float,
        cornerRadiusBottomRight: Float, cornerRadiusBottomLeft: Float, marginLeftDp: Int,
        marginTopDp: Int, marginRightDp: Int, marginBottomDp: Int
    ): View {

        val backgroundShapeDrawable = getDrawableBackground(
            fillColor, strokeWidthDp, strokeColor, cornerRadiusTopLeft,
            cornerRadiusTopRight, cornerRadiusBottomRight, cornerRadiusBottomLeft
        )
        locationDetailsContainer.background = backgroundShapeDrawable

        // Padding is three times the stroke width in pixels on every side. A stroke of 4 px gives
        // 12 px of padding.
        val detailsContainerPadding =
            DensityUtils.dpToPx(strokeWidthDp) * 3
        locationDetailsContainer.setPadding(
            detailsContainerPadding,
            detailsContainerPadding,
            detailsContainerPadding,
            detailsContainerPadding
        )

        val detailsContainerHeight = getHeight(height)
        val detailsContainerLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (detailsContainerHeight <= 0) ViewGroup.LayoutParams.MATCH_PARENT else detailsContainerHeight
        )
        detailsContainerLayoutParams.setMargins(
            DensityUtils.dpToPx(marginLeftDp), DensityUtils.dpToPx(marginTopDp),
            DensityUtils.dpToPx(marginRightDp), DensityUtils.dpToPx(marginBottomDp)
        )
        locationDetailsContainer.layoutParams = detailsContainerLayoutParams

        return locationDetailsContainer
    }

    /**
     * This function creates a GradientDrawable with allowed different stylings.
     * @param fillColor to set
     * @param strokeWidthDp strokeWidth of your choice,
     * @param strokeColor  the stroke color
     * @param cornerRadiusTopLeft the corner radius in `float` value for the top left corner
     * @param cornerRadiusTopRight the corner radius in `float` value for the top right corner
     * @param cornerRadiusBottomRight the corner radius in `float` value for the bottom right corner
     * @param cornerRadiusBottomLeft the corner radius in `float` value for the bottom left corner
     * @return `GradientDrawable`
     */
    @VisibleForTesting
    fun getDrawableBackground(
        @ColorInt fillColor: Int, strokeWidthDp: Int, @ColorInt strokeColor: Int,
        cornerRadiusTopLeft: Float, cornerRadiusTopRight: Float,
        cornerRadiusBottomRight: Float, cornerRadiusBottomLeft: Float
    ): GradientDrawable {
        // GradientDrawable takes eight values: an x/y radius pair per corner, in the order
        // top-left, top-right, bottom-right, bottom-left. Repeating each value gives a circular
        // arc at that corner.
        val radii = floatArrayOf(
            cornerRadiusTopLeft, cornerRadiusTopLeft,
            cornerRadiusTopRight, cornerRadiusTopRight,
            cornerRadiusBottomRight, cornerRadiusBottomRight,
            cornerRadiusBottomLeft, cornerRadiusBottomLeft
        )
        val shape = GradientDrawable()
        shape.setColor(fillColor)
        // Only the stroke width is converted from dp. The corner radii are used as given, in
        // pixels.
        shape.setStroke(DensityUtils.dpToPx(strokeWidthDp), strokeColor)
        shape.cornerRadii = radii

        return shape
    }

    /**
     * This function init the detailsContainer containing [ViewPager] if the pagination logic
     * should be used.
     * using @see[getDetailsViewContainer]
     * @param context to set
     */
    @VisibleForTesting
    fun initView(context: Context) {
        this.context = context
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // No parent is passed, so no layout params are generated for the inflated root.
        // getDetailsViewContainer assigns the container's layout params itself.
        val inflatedView =
            layoutInflater.inflate(R.layout.details_container, null, false)
        locationDetailsContainer = inflatedView.findViewById<View>(R.id.details_container) as LinearLayout
        paginationContainer = inflatedView.findViewById<View>(R.id.pagination_container) as LinearLayout
        viewPager = inflatedView.findViewById<View>(R.id.viewPager) as ViewPager
        pageIndicator = inflatedView.findViewById<View>(R.id.pageIndicatorView) as PageIndicatorView
        pageIndicator.autoVisibility = true
    }

    /**
     * This function can set the animation of type [AnimationType.NONE, AnimationType.COLOR, AnimationType.SCALE
     * , AnimationType.SLIDE, AnimationType.WORM, AnimationType.FILL, AnimationType.THIN_WORM,AnimationType.DROP, AnimationType.SWAP]
     * @param animationType [AnimationType]
     */
    fun setPageIndicatorAnimation(animationType: AnimationType) {
        // This maps one to one onto the indicator library's enum with the same names.
        val animationPageType = when (animationType) {
            AnimationType.NONE -> com.rd.animation.type.AnimationType.NONE
            AnimationType.COLOR -> com.rd.animation.type.AnimationType.COLOR
            AnimationType.SCALE -> com.rd.animation.type.AnimationType.SCALE
            AnimationType.SLIDE -> com.rd.animation.type.AnimationType.SLIDE
            AnimationType.WORM -> com.rd.animation.type.AnimationType.WORM
            AnimationType.FILL -> com.rd.animation.type.AnimationType.FILL
            AnimationType.THIN_WORM -> com.rd.animation.type.AnimationType.THIN_WORM
            AnimationType.DROP -> com.rd.animation.type.AnimationType.DROP
            AnimationType.SWAP -> com.rd.animation.type.AnimationType.SWAP
            else -> return
        }

        pageIndicator.setAnimationType(animationPageType)
    }

    /**
     * This function can change the colors of the pageIndicatorControl
     * [@param selectedColor]
     * [@param unselectedColor]
     */
    fun setPageIndicatorColor(@ColorInt selectedColor: Int, @ColorInt unselectedColor: Int) {
        pageIndicator.selectedColor = selectedColor
        pageIndicator.unselectedColor = unselectedColor
    }

    /**
     * This function can change the padding of the pageIndicatorControl
     * [@param paddingPX]
     */
    fun setPageIndicatorPadding(paddingPX: Float) {
        pageIndicator.setPadding(paddingPX)
    }

    /**
     * This function can change the padding of the pageIndicatorControl
     * [@param paddingDp]
     */
    fun setPageIndicatorPadding(paddingDp: Int) {
        pageIndicator.setPadding(paddingDp)
    }

    /**
     * This function can change the RADIUS of the pageIndicatorControl
     * [@param radiusPx]
     */
    fun setPageIndicatorRadius(radiusPx: Float) {
        pageIndicator.setRadius(radiusPx)
    }

    /**
     * This function can change the RADIUS of the pageIndicatorControl
     * [@param radiusDp]
     */
    fun setPageIndicatorRadius(radiusDp: Int) {
        pageIndicator.setRadius(radiusDp)
    }

    private class CustomPagerAdapter(private val pages: Vector<View>) :
        PagerAdapter() {

        override fun getCount(): Int {
            return pages.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // addView throws if the view already has a parent, so every page must be detached
            // before being handed in.
            val view = pages[position]
            container.addView(view)
            return view
        }

        /**
         * instantiateItem returns the page view itself as the key, so the match is a comparison
         * with that view.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // This only removes the view from the pager. The page stays in the list and is added
            // again when the pager re-creates that position.
            container.removeView(`object` as View)
        }
    }
}
