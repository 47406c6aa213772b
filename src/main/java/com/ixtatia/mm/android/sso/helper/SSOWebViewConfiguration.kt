/*
 * Immutable settings for an SSO web view; @JvmOverloads lets Java callers omit the trailing
 * defaulted arguments.
 */
package com.ixtatia.mm.android.sso.helper

class SSOWebViewConfiguration @JvmOverloads constructor(
        val url: String?,
        val titleResId: Int,
        val webViewControlType: Int,
        val isAuthenticated: Boolean = true,
        val allow3rdPartyCookies: Boolean = false,
        val resultRequestId: Int? = null
)
