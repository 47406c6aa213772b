package com.ixtatia.mm.android.status.charging.presenter

/**
 * The end-of-charge box of the charging page: a title, a subtitle (a time) and a value (state of
 * charge and range). A title-only box shows just the title; an invisible one is hidden.
 */
class EndOfChargeContainerData(
        private val title: String?,
        private val subtitle: String?,
        private val visible: Boolean,
        private val titleOnly: Boolean,
        private val value: String?) {

    fun title(): String? = title

    fun subtitle(): String? = subtitle

    fun value(): String? = value

    fun isVisible(): Boolean = visible

    fun isTitleOnly(): Boolean = titleOnly
}
