package com.ixtatia.mm.android.util;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.settings.AppPreferences;

import javax.inject.Inject;

/**
 * Holds what image handling needs from the app graph; the component fills it on inject.
 */
public class ImageUtils {

    @Inject RetrofitClientFactory retrofitClientFactory;
    @Inject AppPreferences appPreferences;
    @Inject FileUtils fileUtils;
    @Inject NetworkUtils networkUtils;
}
