package com.ixtatia.mm.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Address;
import android.net.Uri;
import android.util.Patterns;

import com.ixtatia.mm.android.foursquare.FoursquareRepository;
import com.ixtatia.mm.android.foursquare.json.FoursquareLocationObject;
import com.ixtatia.mm.android.location.mapapis.GeocoderServiceMap;
import com.ixtatia.mm.android.maps.GeocoderService;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.SubscriptionHelper;
import com.ixtatia.mm.android.util.UrlUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.maps.model.LatLng;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

/**
 * Turns a share or view intent into an Observable of HandleIntentResult. Geo URIs are geocoded,
 * Foursquare links go through a venue lookup, and Google Maps share text is parsed locally.
 * Subscriptions are registered through SubscriptionHelper.addSubscription.
 */
public class ShareIntentHandler extends SubscriptionHelper {

    @Inject OscarToast toast;
    @Inject GeocoderService geocoderService;
    @Inject
    ObjectMapper objectMapper;
    @Inject
    UrlUtils urlUtils;

    @Inject
    FoursquareRepository foursquareRepository;
    @Inject
    GeocoderServiceMap geocoderServiceMap;

    /**
     * Overwritten on every handleIntent call, so Foursquare URL resolution uses the activity of
     * the latest intent.
     */
    private Activity activity;

    /**
     * Matches queries that begin with a coordinate pair. "q=37.352814,-122.0087925" gives groups
     * "37.352814" and "-122.0087925", and anything after the pair is ignored. matches() requires
     * the query to start with "q=".
     */
    private static final Pattern geoCoordPattern = Pattern.compile("q=(\\-*[0-9]+\\.?[0-9]*),(\\-*[0-9]+\\.?[0-9]*).*");
    /**
     * Fallback for free-text queries. (.|\n)* lets the text span line breaks, which '.' alone does
     * not match.
     */
    private static final Pattern queryTextPattern = Pattern.compile("q=((.|\\n)*)");

    public ShareIntentHandler() {
        super();
        // Injection runs in the constructor, so every @Inject field is set before any other method
        // is called.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * The subject already holds the error, so subscribers get onError at once and never get a
     * value.
     */
    private Observable<HandleIntentResult> createYelpUnsupportedResult() {
        BehaviorSubject<HandleIntentResult> resultObservable = BehaviorSubject.create();
        resultObservable.onError(new UnsupportedOperationException("Sharing via Yelp is currently not available"));
        return resultObservable;
    }

    /**
     * Handles both geo URI forms and returns a result holding only the pending address search.
     * Throws UnsupportedOperationException when a query fits neither pattern; handleIntent catches
     * it.
     */
    private HandleIntentResult parseGeoIntent(Intent intent) throws UnsupportedEncodingException {
        Uri data = intent.getData();
        String geoQuery = data.getQuery();
        Observable<List<Address>> searchObservable = null;
        if (geoQuery != null) {
            // parse formats like
            // geo:0,0?q=37.352814,-122.0087925
            // geo:0,0?q=Some%20Address
            Matcher matcher = geoCoordPattern.matcher(geoQuery);
            // Coordinates are tried first because "q=1.5,2.5" would also match the text pattern.
            if (matcher.matches()) {
                searchObservable = geocoderServiceMap.reverseGeocode(toLatLng(matcher.group(1), matcher.group(2)));
            } else {
                matcher = queryTextPattern.matcher(geoQuery);
                if (matcher.matches()) {
                    // Address Query
                    String queryText = URLDecoder.decode(matcher.group(1), "UTF-8");
                    searchObservable = geocoderService.geocode(queryText);
                } else {
                    throw new UnsupportedOperationException("can't decode geo url");
                }
            }
        } else {
            // parse format like
            // geo:38.61062,-121.524368
            String[] coordinates = data.getSchemeSpecificPart().split("[,;]");
            searchObservable = geocoderServiceMap.reverseGeocode(toLatLng(coordinates[0], coordinates[1]));
        }

        HandleIntentResult result = new HandleIntentResult();
        result.setAddresses(searchObservable);
        return result;
    }

    /**
     * Double.parseDouble throws NumberFormatException on text that is not a number.
     */
    private LatLng toLatLng(String latString, String lngString) {
        return new LatLng(Double.parseDouble(latString), Double.parseDouble(lngString));
    }

    private enum ShareType{
        SHARE_YELP, SHARE_FOURSQUARE, SHARE_GMAPS, SHARE_INVALID
    }

    /**
     * This method attempts to determine the type of shared Address
     * based on the address information string.
     * @param addressInfoText String containing the address information
     * @return ShareType
     */
    private ShareType classifyShare(String addressInfoText){
        // Order matters. Text holding both "yelp" and a Maps link counts as Yelp, and Foursquare
        // is checked before Google Maps.
        if(addressInfoText.contains("yelp")){
            return ShareType.SHARE_YELP;
        }
        if(addressInfoText.contains("4sq.com")){ // 4sq.com links come from foursquare shares
            return ShareType.SHARE_FOURSQUARE;
        }
        // Short goo.gl links only count at the start of a line, as in "Name\nlink". Full
        // google.com/maps URLs count anywhere in the text.
        if(addressInfoText.contains("\nhttps://goo.gl") || addressInfoText.contains("\nhttps://maps.app.goo.gl") || addressInfoText.contains("google.com/maps") || addressInfoText.contains("maps.google.com")){ // shortened or full Google Maps links
            return ShareType.SHARE_GMAPS;
        }
        return ShareType.SHARE_INVALID;
    }

    /**
     * This method looks up foursquare venue info from the share url
     * @param url String address url of the venue
     * @return BehaviorSubject<HandleIntentResult> foursquare venue result
     */
    private Observable<HandleIntentResult> handleFoursquareShare(String url){
        // Holds exactly one value, or ends with onError from either the URL resolution or the venue
        // lookup. It is not completed: the share screen subscribes once its vehicles have loaded,
        // maybe after the lookup, and a completed subject would hand it no value.
        final BehaviorSubject<HandleIntentResult> foursquareResult = BehaviorSubject.create();
        final Action1<Throwable> onErrorAction = foursquareResult::onError;

        // The short link is resolved first, and the venue id is then taken from the redirected
        // URL.
        addSubscription(urlUtils.resolveUrl(activity, (url), false).subscribe((redirectedUrl) -> {

            if (Strings.isNullOrBlank(redirectedUrl)) {
                // A blank redirect ends the flow with a message-less error.
                foursquareResult.onError(new Throwable());

            }
            else {
                BehaviorSubject<HandleIntentResult> foursquareObservable = lookupVenueFromUrl(redirectedUrl);
                if(foursquareObservable == null) {
                    return;
                }
                addSubscription(foursquareObservable.subscribe(foursquareResult::onNext, onErrorAction));
            }
        }, onErrorAction));
        return foursquareResult;
    }

    /**
     * This method converts text info of an address from Google Maps share into a usable format
     * @param addressInfoText String containing address information from sharing via Google Maps
     * @return HandleIntentResult formatted Maps address
     */
    private HandleIntentResult parseTextLocation(String addressInfoText) {
        if (Strings.isNullOrEmpty(addressInfoText) || !addressInfoText.contains("\n")) {
            return null;
        }

        // split drops trailing empty strings, so "Cafe X\n" yields one element. The length checks
        // keep that from throwing.
        String addressString = "";
        String googleShortenedAddressString = "";
        String[] splits = addressInfoText.split("\n");
        if (splits.length > 0)
            addressString = splits[0];
        if (splits.length > 1)
            googleShortenedAddressString = splits[1];

        HandleIntentResult handleIntentResult = new HandleIntentResult();
        handleIntentResult.setName(addressString);

        // The shared text holds no position: the geocoder looks up its address line, or the name
        // when the second line is the link. matches() needs the whole line to be a URL, which keeps
        // the link line of a Maps share out of the address.
        Pattern webPattern = Patterns.WEB_URL;
        Matcher m = webPattern.matcher(googleShortenedAddressString);
        handleIntentResult.setAddresses(geocoderService.geocode(m.matches() || googleShortenedAddressString.isEmpty()
                ? addressString : googleShortenedAddressString));
        return handleIntentResult;
    }

    /**
     * This method looks up any foursquare venue inf from the url of the venue
     * @param url String url of the venue
     * @return BehaviorSubject<HandleIntentResult> result of the venue info
     */
    private BehaviorSubject<HandleIntentResult> lookupVenueFromUrl(String url){
        // Null or empty input gives null. Otherwise the id is everything after the last '/':
        // ".../v/name/abc123" gives "abc123", and any query string stays attached.
        if(Strings.isNullOrEmpty(url)){
            return null;
        }

        return lookupFoursquareVenue(url.substring(url.lastIndexOf('/') + 1));
    }

    /**
     * This code uses the foursquare venue id to fetch venue data
     * @param foursquareVenueId String foursquare id of the venue
     * @return BehaviorSubject<HandleIntentResult> result of the venue info lookup
     */
    private BehaviorSubject<HandleIntentResult> lookupFoursquareVenue(final String foursquareVenueId) {
        // Receives one result and completes, or shows a failure toast and errors.
        final BehaviorSubject<HandleIntentResult> foursquareResult = BehaviorSubject.create();
        addSubscription(foursquareRepository.fetchVenue(foursquareVenueId, "YOUR_FOURSQUARE_CLIENT_ID", "YOUR_FOURSQUARE_CLIENT_SECRET", "20160801")
                .subscribe(foursquareResponse -> {
                            final FoursquareLocationObject locationObject = foursquareResponse.getFoursquareResponseObject().getFoursquareVenueObject().getFoursquareLocationObject();
                            double latitude = locationObject.getLat();
                            double longitude = locationObject.getLon();
                            String addressText1 = "";
                            String addressText2 = "";
                            String addressText3 = "";

                            if(locationObject.getFormattedAddress() != null && !locationObject.getFormattedAddress().isEmpty()){
                                if(locationObject.getFormattedAddress().get(0) != null){
                                    addressText1 = locationObject.getFormattedAddress().get(0);
                                }
                                if(locationObject.getFormattedAddress().size() >= 2 && locationObject.getFormattedAddress().get(1) != null){
                                    addressText2 = locationObject.getFormattedAddress().get(1);
                                }
                                if(locationObject.getFormattedAddress().size() >= 3 && locationObject.getFormattedAddress().get(2) != null){
                                    addressText3 = locationObject.getFormattedAddress().get(2);
                                }
                            }

                            String venueName = foursquareResponse.getFoursquareResponseObject().getFoursquareVenueObject().getName();

                            Address venueAddress = new Address(Locale.getDefault());
                            venueAddress.setAddressLine(0, addressText1);
                            venueAddress.setAddressLine(1, addressText2);
                            venueAddress.setAddressLine(2, addressText3);
                            venueAddress.setLatitude(latitude);
                            venueAddress.setLongitude(longitude);
                            // Wraps an already-completed single-element list with the venue name.
                            HandleIntentResult result = new HandleIntentResult(Observable.just(Collections.singletonList(venueAddress)), venueName);

                            foursquareResult.onNext(result);
                            foursquareResult.onCompleted();
                        },

                        error -> {
                            // In RxJava 1, an exception thrown in the success handler, such as a
                            // missing response field, also lands here.
                            toast.showToastWithFlag(AppResources.getString(R.string.SendToCar_Failure_Title_Android), true);
                            foursquareResult.onError(error);
                        }));
        return foursquareResult;
    }

    /**
     * This method confirms verification of the share and triggers parsing based on the identified venue type
     * @param intent - intent passed by the share
     * @param activity - activity from which Share is started / share intent is handled
     * @return an Observable of the results of the share flow
     */
    public Observable<HandleIntentResult> handleIntent(Intent intent, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        final String addressInfoText = intent.getStringExtra(Intent.EXTRA_TEXT);
        // Stored before branching because the Foursquare path needs it for URL resolution.
        this.activity = activity;
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // VIEW intents are treated as geo URIs and EXTRA_TEXT is ignored. Objects.equals tolerates
        // a null action.
        if (Objects.equals(intent.getAction(), Intent.ACTION_VIEW)) {
            try {
                // parseGeoIntent runs synchronously here, so its exceptions reach this catch
                // instead of the observable.
                BehaviorSubject<HandleIntentResult> resultObservable = BehaviorSubject.create();
                resultObservable.onNext(parseGeoIntent(intent));
                return resultObservable;
            } catch (UnsupportedOperationException | IllegalArgumentException | IndexOutOfBoundsException | UnsupportedEncodingException e) {
                Logger.info("Exception while decoding geo scheme intent data", e);
                builder.setMessage(R.string.AddressSearch_NoResultsTitle_Android)
                        .setPositiveButton(R.string.Okay, (dialog, which) -> {
                            dialog.dismiss();
                            // Closing the dialog also finishes the activity, ending the share
                            // flow.
                            activity.finish();
                        }).show();
            }
        } else if (Strings.isNullOrBlank(addressInfoText) || classifyShare(addressInfoText).equals(ShareType.SHARE_INVALID)) {
            // alert
            builder.setTitle(R.string.Sharesheet_noAddress_title)
                    .setMessage(R.string.Sharesheet_noAddress_info)
                    .setPositiveButton(R.string.Okay, (dialog, which) -> {
                                dialog.dismiss();
                                activity.finish();
                    }).show();
        }
        else{
            // SHARE_INVALID is excluded by the branch above, so every reachable case returns.
            switch (classifyShare(addressInfoText)) {
                case SHARE_YELP:
                    return createYelpUnsupportedResult();
                case SHARE_FOURSQUARE:
                    return handleFoursquareShare(addressInfoText);
                case SHARE_GMAPS:
                    return handleGmapsShare(addressInfoText);
            }
        }
        return null;
    }

    /**
     * This method interprets the Google Maps share and triggers parsing into readable format
     * @param addressInfoText String a string containing the address information
     * @return an Observable of the results of the Google Maps share flow
     */
    private Observable<HandleIntentResult> handleGmapsShare(String addressInfoText) {
        // May emit null, since parseTextLocation returns null for text without a line break.
        BehaviorSubject<HandleIntentResult> resultObservable = BehaviorSubject.create();
        resultObservable.onNext(parseTextLocation(addressInfoText));
        return resultObservable;
    }
}
