/*
 * Builds Retrofit RestAdapter-based service clients, each with an Ok3Client wrapping a
 * caller-supplied OkHttpClient, a JSON converter and usually a request interceptor. Callers set
 * objectMapper and appPreferences first, then call setCachedRequestInterceptors, and only then
 * call createRetrofitClient or a create method. Each create method dereferences its interceptor
 * field with !! and throws if that field is still null. createRetrofitClient maps a requested
 * client interface to its create method and to the URL taken from Configuration. The private build
 * helpers differ only in converter, interceptor, log level, and whether an empty URL yields null.
 */
package com.ixtatia.mm.android

import com.ixtatia.mm.android.authentication.OAuthService
import com.ixtatia.mm.android.authentication.repository.OAuthRetrofitClient
import com.ixtatia.mm.android.configuration.CFSHeadersRequestInterceptor
import com.ixtatia.mm.android.configuration.CFSRetrofitClient
import com.ixtatia.mm.android.configuration.json.Configuration
import com.ixtatia.mm.android.features.FtsRetrofitClient
import com.ixtatia.mm.android.features.LanguageHeadersRequestInterceptor
import com.ixtatia.mm.android.guidevideos.GuideVideoHeadersRequestInterceptor
import com.ixtatia.mm.android.guidevideos.GuideVideosRetrofitClient
import com.ixtatia.mm.android.location.car2go.Car2goRetrofitClient
import com.ixtatia.mm.android.location.evcorecharging.EvCoreChargingRetrofitClient
import com.ixtatia.mm.android.location.evemsp.EvEmspRequestInterceptor
import com.ixtatia.mm.android.location.evemsp.EvEmspRetrofitClient
import com.ixtatia.mm.android.location.evrangeassist.EvRangeAssistRetrofitClient
import com.ixtatia.mm.android.location.moovel.MoovelRetrofitClient
import com.ixtatia.mm.android.location.thirdparty.services.ThirdPartyRetrofitClient
import com.ixtatia.mm.android.location.mytaxi.MyTaxiRetrofitClient
import com.ixtatia.mm.android.location.parking.ParkingOffstreetRetrofitClient
import com.ixtatia.mm.android.location.parking.ParkingOnstreetRetrofitClient
import com.ixtatia.mm.android.location.parking.ParkingRealtimeRetrofitClient
import com.ixtatia.mm.android.location.parking.ParkingRequestInterceptor
import com.ixtatia.mm.android.location.rangeonmap.RangeOnMapRetrofitClient
import com.ixtatia.mm.android.maintenance.MtsRetrofitClient
import com.ixtatia.mm.android.news.api.NFPHeadersRequestInterceptor
import com.ixtatia.mm.android.news.api.NFPSettingsHeadersRequestInterceptor
import com.ixtatia.mm.android.news.api.NewsFeedRetrofitClient
import com.ixtatia.mm.android.news.api.NewsFeedSettingsRetrofitClient
import com.ixtatia.mm.android.poi.PoiRetrofitClient
import com.ixtatia.mm.android.productiontracker.COMSRetrofitClient
import com.ixtatia.mm.android.productiontracker.ComsHeadersRequestInterceptor
import com.ixtatia.mm.android.profile.inbox.InboxRetrofitClient
import com.ixtatia.mm.android.repositories.interceptors.AppDataRequestInterceptor
import com.ixtatia.mm.android.repositories.interceptors.DashboardDataRequestInterceptor
import com.ixtatia.mm.android.repositories.retrofitclients.AppDataRetrofitClient
import com.ixtatia.mm.android.repositories.retrofitclients.DashboardDataRetrofitClient
import com.ixtatia.mm.android.repositories.retrofitclients.VehicleDataRetrofitClient
import com.ixtatia.mm.android.repositories.sas.SasRequestInterceptor
import com.ixtatia.mm.android.repositories.sas.SasRetrofitClient
import com.ixtatia.mm.android.settings.AppPreferences
import com.ixtatia.mm.android.settings.BffRetrofitClient
import com.ixtatia.mm.android.settings.SESRetrofitClient
import com.ixtatia.mm.android.settings.device.DeviceServiceRetrofitClient
import com.ixtatia.mm.android.sundown.SundownServiceRetrofitClient
import com.ixtatia.mm.android.user.UserServiceRetrofitClient
import com.ixtatia.mm.android.util.AddContentTypeHeaderInterceptor
import com.ixtatia.mm.android.util.FeatureServiceJsonConverter
import com.ixtatia.mm.android.util.LanguageHelper
import com.ixtatia.mm.android.util.Strings
import com.ixtatia.mm.android.vehicle.VHSRetrofitClient
import com.ixtatia.mm.android.warninglamp.WarninglampRetrofitClient
import com.fasterxml.jackson.databind.ObjectMapper
import com.jakewharton.retrofit.Ok3Client

import okhttp3.OkHttpClient

import retrofit.RequestInterceptor
import retrofit.RestAdapter
import retrofit.converter.JacksonConverter

/**
 * A builder class to create Retrofit clients.
 * Right now interceptors are cached inside the class.
 */

class RetrofitClientBuilder {

	@JvmField
	var objectMapper: ObjectMapper? = null
	/**
	 * Supplies the VIN and the MTS URL, and is handed to several interceptors in
	 * setCachedRequestInterceptors. It must be non-null before that call, because the
	 * AppDataRequestInterceptor step uses !!. The other interceptors receive it as it is, possibly
	 * null.
	 */
	@JvmField
	var appPreferences: AppPreferences? = null

	/**
	 * Interceptor cache. Each field stays null until setCachedRequestInterceptors fills it, and
	 * that instance is then reused for every client built afterward. Clients of the same kind
	 * therefore share one interceptor object.
	 */
	private var comsHeadersInterceptor: ComsHeadersRequestInterceptor? = null
	private var guideVideoHeadersInterceptor: GuideVideoHeadersRequestInterceptor? = null
	private var parkingInterceptor: ParkingRequestInterceptor? = null
	private var vhsHeadersInterceptor: VHSHeadersRequestInterceptor? = null
	private var nfpSettingsHeadersInterceptor: NFPSettingsHeadersRequestInterceptor? = null
	private var nfpHeadersInterceptor: NFPHeadersRequestInterceptor? = null
	private var languageHeadersInterceptor: LanguageHeadersRequestInterceptor? = null
	/**
	 * Used by more create methods than any other field here, for example Car2go, BFF, MTS,
	 * Sundown, user service and vehicle data. It holds the anonymous-subclass instance created in
	 * setCachedRequestInterceptors.
	 */
	private var oscarBaseInterceptor: OscarBaseRequestInterceptor? = null
	private var cfsHeadersInterceptor: CFSHeadersRequestInterceptor? = null
	private var contentTypeHeaderInterceptor: AddContentTypeHeaderInterceptor? = null
	private var sasInterceptor: SasRequestInterceptor? = null
	private var evEmspInterceptor: EvEmspRequestInterceptor? = null
	private var appDataInterceptor: AppDataRequestInterceptor? = null
	private var dashboardDataInterceptor: DashboardDataRequestInterceptor? = null

	/**
	 * Builds a Jackson client without a Retrofit RequestInterceptor, so no per-request headers are
	 * added at this level. Returns null when Strings.isEmpty reports the URL empty, which lets
	 * callers treat an unconfigured service as absent. Used by the SES and device service clients.
	 */
	private fun <T> buildJacksonClientWithoutInterceptor(retrofitClass: Class<T>, url: String, client: OkHttpClient): T? {

		if (Strings.isEmpty(url)) {
			return null
		}

		return RestAdapter.Builder()
				.setConverter(JacksonConverter(objectMapper))
				.setEndpoint(url)
				.setClient(Ok3Client(client))
				.build()
				.create(retrofitClass)
	}

	/**
	 * Applies the interceptor but skips the emptiness check, so the URL goes straight to
	 * setEndpoint and the result is declared non-null. Only createOAuthClient calls it, with a URL
	 * from ServiceBase.of.
	 */
	private fun <T> buildJacksonClientUnchecked(retrofitClass: Class<T>, url: String, interceptor: RequestInterceptor, client: OkHttpClient): T {

		return RestAdapter.Builder()
				.setConverter(JacksonConverter(objectMapper))
				.setEndpoint(url)
				.setClient(Ok3Client(client))
				.setRequestInterceptor(interceptor)
				.build()
				.create(retrofitClass)
	}

	/**
	 * Same steps as buildJacksonClientUnchecked: no empty-URL check and a non-null result. Used
	 * for the MTS, CFS and Sundown clients. The MTS URL becomes "" when appPreferences or its
	 * stored URL is null, and that empty string is still handed to setEndpoint.
	 */
	private fun <T> buildJacksonClientForced(retrofitClass: Class<T>, url: String, interceptor: RequestInterceptor, client: OkHttpClient): T {

		return RestAdapter.Builder()
				.setConverter(JacksonConverter(objectMapper))
				.setEndpoint(url)
				.setClient(Ok3Client(client))
				.setRequestInterceptor(interceptor)
				.build()
				.create(retrofitClass)
	}

	/**
	 * Parses responses with FeatureServiceJsonConverter instead of Jackson, so objectMapper plays
	 * no part here. Its empty-URL check matches buildJacksonClientOrNull. Only createFtsClient
	 * calls it.
	 */
	private fun <T> buildFeatureServiceClient(retrofitClass: Class<T>, url: String, interceptor: RequestInterceptor, client: OkHttpClient): T? {

		if (Strings.isEmpty(url)) {
			return null
		}

		return RestAdapter.Builder()
				.setConverter(FeatureServiceJsonConverter())
				.setRequestInterceptor(interceptor)
				.setEndpoint(url)
				.setClient(Ok3Client(client))
				.build()
				.create(retrofitClass)
	}

	/**
	 * The default path for most clients: a Jackson converter from objectMapper, one cached
	 * interceptor applied to every request, and null for an empty URL. Example: a Configuration
	 * whose services.poi is null becomes "" in createRetrofitClient, arrives here empty, and
	 * yields null instead of a PoiRetrofitClient.
	 */
	private fun <T> buildJacksonClientOrNull(retrofitClass: Class<T>, url: String, interceptor: RequestInterceptor, client: OkHttpClient): T? {

		if (Strings.isEmpty(url)) {
			return null
		}

		return RestAdapter.Builder()
				.setConverter(JacksonConverter(objectMapper))
				.setEndpoint(url)
				.setClient(Ok3Client(client))
				.setRequestInterceptor(interceptor)
				.build()
				.create(retrofitClass)
	}

	/**
	 * Sets no converter, so objectMapper is not used and the RestAdapter default converter
	 * applies. LogLevel.NONE keeps headers and bodies of requests and responses, including
	 * those the interceptor adds, out of the log.
	 */
	private fun <T> buildFullLogClient(retrofitClass: Class<T>, url: String, interceptor: RequestInterceptor, client: OkHttpClient): T? {

		// Called by the three parking clients and the range-on-map client. An empty URL returns
		// null here before any converter or log setting comes into play.
		if (Strings.isEmpty(url)) {
			return null
		}

		return RestAdapter.Builder()
				.setEndpoint(url)
				.setClient(Ok3Client(client))
				.setRequestInterceptor(interceptor)
				.setLogLevel(RestAdapter.LogLevel.NONE)
				.build()
				.create(retrofitClass)
	}

	/**
	 * Warning lamp requests get the shared language headers interceptor, the same instance the FTS
	 * and POI clients use. A null result means the URL passed in was empty.
	 */
	fun createWarninglampClient(warninglampServiceUrl: String, defaultOkHttpClient: OkHttpClient): WarninglampRetrofitClient? {
		val interceptor = languageHeadersInterceptor!!
		return buildJacksonClientOrNull(WarninglampRetrofitClient::class.java, warninglampServiceUrl, interceptor, defaultOkHttpClient)
	}

	/**
	 * Takes no URL parameter: the endpoint comes from ServiceBase.of. The result is non-null
	 * because buildJacksonClientForced has no empty check.
	 */
	fun createCfsClient(defaultOkHttpClient: OkHttpClient): CFSRetrofitClient {
		val interceptor = cfsHeadersInterceptor!!
		return buildJacksonClientForced(CFSRetrofitClient::class.java, ServiceBase.of("https://cfs.service.example"), interceptor, defaultOkHttpClient)
	}

	/**
	 * The app data, dashboard data, vehicle data, VHS and BFF clients all receive services.bff
	 * from createRetrofitClient but differ in interceptor. This one uses appDataInterceptor, which
	 * is built from a non-null appPreferences.
	 */
	fun createAppDataClient(bffUrl: String, defaultOkHttpClient: OkHttpClient): AppDataRetrofitClient? {
		val interceptor = appDataInterceptor!!
		return buildJacksonClientOrNull(AppDataRetrofitClient::class.java, bffUrl, interceptor, defaultOkHttpClient)
	}

	/**
	 * Dispatches on the exact Class object passed in. An interface that is not listed falls to
	 * else and yields null, even if it extends a listed one. Each cast to T matches because every
	 * branch's create method returns the type of its key. Entries followed by ?: "" turn a null
	 * value into an empty URL, so the create method returns null. These are every services entry
	 * and urls.chargingStationsUrl.
	 */
	@Suppress("UNCHECKED_CAST")
	fun <T> createRetrofitClient(configuration: Configuration, retrofitClientType: Class<T>, defaultOkHttpClient: OkHttpClient, oAuthOkHttpClient: OkHttpClient): T? = when (retrofitClientType) {
		Car2goRetrofitClient::class.java -> createCar2goClient(configuration.urls.car2GoUrl, defaultOkHttpClient) as T
		COMSRetrofitClient::class.java -> createComsClient(configuration.urls.comsUrl, defaultOkHttpClient) as T
		NewsFeedRetrofitClient::class.java -> createNewsFeedClient(configuration.urls.newsfeedUrl, defaultOkHttpClient) as T
		SasRetrofitClient::class.java -> createSasClient(configuration.services.sas
				?: "", defaultOkHttpClient) as T
		SESRetrofitClient::class.java -> createSesClient(configuration.services.ses
				?: "", defaultOkHttpClient) as T
		PoiRetrofitClient::class.java -> createPoiClient(configuration.services.poi
				?: "", defaultOkHttpClient) as T
		NewsFeedSettingsRetrofitClient::class.java -> createNewsFeedSettingsClient(configuration.urls.newsFilterUrl, defaultOkHttpClient) as T
		FtsRetrofitClient::class.java -> createFtsClient(configuration.services.fts
				?: "", defaultOkHttpClient) as T
		VHSRetrofitClient::class.java -> createVhsClient(configuration.services.bff ?: "", defaultOkHttpClient) as T
		UserServiceRetrofitClient::class.java -> createUserServiceClient(configuration.services.usr
				?: "", defaultOkHttpClient) as T
		DeviceServiceRetrofitClient::class.java -> createDeviceServiceClient(configuration.services.dvs
				?: "", defaultOkHttpClient) as T
		VehicleDataRetrofitClient::class.java -> createVehicleDataClient(configuration.services.bff
				?: "", defaultOkHttpClient) as T
		BffRetrofitClient::class.java -> createBffClient(configuration.services.bff ?: "", defaultOkHttpClient) as T
		DashboardDataRetrofitClient::class.java -> createDashboardDataClient(configuration.services.bff
				?: "", defaultOkHttpClient) as T
		AppDataRetrofitClient::class.java -> createAppDataClient(configuration.services.bff
				?: "", defaultOkHttpClient) as T
		MyTaxiRetrofitClient::class.java -> createMyTaxiClient(configuration.urls.myTaxiRadarUrl, defaultOkHttpClient) as T
		MoovelRetrofitClient::class.java -> createMoovelClient(configuration.urls.moovelUrl, defaultOkHttpClient) as T
		ThirdPartyRetrofitClient::class.java -> createThirdPartyClient(configuration.urls.chargingStationsUrl ?: "", defaultOkHttpClient) as T
		InboxRetrofitClient::class.java -> createInboxClient(configuration.urls.inboxApiUrl, defaultOkHttpClient) as T
		GuideVideosRetrofitClient::class.java -> createGuideVideosClient(configuration.urls.assistServicesGuideVideoUrl, defaultOkHttpClient) as T
		WarninglampRetrofitClient::class.java -> createWarninglampClient(configuration.urls.assistServicesWarningLampUrl, defaultOkHttpClient) as T
		ParkingOffstreetRetrofitClient::class.java -> createParkingOffstreetClient(configuration.urls.parkingServiceUrl, defaultOkHttpClient) as T
		ParkingOnstreetRetrofitClient::class.java -> createParkingOnstreetClient(configuration.urls.parkingOnStreetServiceUrl, defaultOkHttpClient) as T
		ParkingRealtimeRetrofitClient::class.java -> createParkingRealtimeClient(configuration.urls.parkingRealtimeServiceUrl, defaultOkHttpClient) as T
		// services.mas falls back to "" like the other service entries, so a null value yields
		// null instead of throwing.
		RangeOnMapRetrofitClient::class.java -> createRangeOnMapClient(configuration.services.mas ?: "", defaultOkHttpClient) as T
		EvCoreChargingRetrofitClient::class.java -> createEvCoreChargingClient(configuration.urls.evCoreChargingStationProviderUrl, defaultOkHttpClient) as T
		EvEmspRetrofitClient::class.java -> createEvEmspClient(configuration.urls.geteMobilityServiceProviderUrl(), defaultOkHttpClient) as T
		// These four branches take their URL from preferences or ServiceBase.of, not from
		// configuration, and always return a client. OAuth is the only branch given
		// oAuthOkHttpClient instead of defaultOkHttpClient.
		MtsRetrofitClient::class.java -> createMtsClient(defaultOkHttpClient) as T
		CFSRetrofitClient::class.java -> createCfsClient(defaultOkHttpClient) as T
		SundownServiceRetrofitClient::class.java -> createSundownClient(defaultOkHttpClient) as T
		OAuthRetrofitClient::class.java -> createOAuthClient(oAuthOkHttpClient) as T
		EvRangeAssistRetrofitClient::class.java -> createEvRangeAssistClient(configuration.urls.evRangeAssistProviderUrl, defaultOkHttpClient) as T
		else -> null
	}

	/**
	 * Fills each interceptor field only while it is null, so the first call fixes every instance.
	 * A later call with a different oAuthService or languageHelper leaves the existing NFP
	 * settings, VHS and CFS interceptors as they were.
	 */
	fun setCachedRequestInterceptors(oAuthService: OAuthService, languageHelper: LanguageHelper) {

		if (comsHeadersInterceptor == null) {
			comsHeadersInterceptor = ComsHeadersRequestInterceptor()
		}

		if (guideVideoHeadersInterceptor == null) {
			guideVideoHeadersInterceptor = GuideVideoHeadersRequestInterceptor()
		}

		if (parkingInterceptor == null) {
			// The VIN is read once, when the parking interceptor is first created, and a later
			// call to this method does not read it again. A null appPreferences passes a null VIN.
			val vin = appPreferences?.getVin()
			parkingInterceptor = ParkingRequestInterceptor(vin, "TrackingID")
		}

		if (nfpSettingsHeadersInterceptor == null) {
			// The NFP settings, NFP, VHS and CFS interceptors receive appPreferences as it is,
			// possibly null. Only the app data interceptor below forces it non-null.
			nfpSettingsHeadersInterceptor = NFPSettingsHeadersRequestInterceptor(oAuthService, appPreferences)
		}

		if (nfpHeadersInterceptor == null) {
			nfpHeadersInterceptor = NFPHeadersRequestInterceptor(appPreferences)
		}

		if (vhsHeadersInterceptor == null) {
			vhsHeadersInterceptor = VHSHeadersRequestInterceptor(appPreferences, languageHelper)
		}

		if (languageHeadersInterceptor == null) {
			languageHeadersInterceptor = LanguageHeadersRequestInterceptor()
		}

		if (cfsHeadersInterceptor == null) {
			cfsHeadersInterceptor = CFSHeadersRequestInterceptor(oAuthService, appPreferences, languageHelper)
		}

		if (contentTypeHeaderInterceptor == null) {
			contentTypeHeaderInterceptor = AddContentTypeHeaderInterceptor()
		}

		if (sasInterceptor == null) {
			sasInterceptor = SasRequestInterceptor()
		}

		if (evEmspInterceptor == null) {
			evEmspInterceptor = EvEmspRequestInterceptor()
		}

		if (appDataInterceptor == null) {
			// appPreferences!! throws if it is unset. The interceptors above are cached by then,
			// while the dashboard data and base interceptors stay null. A second call after
			// setting appPreferences fills only the fields that are still null.
			appDataInterceptor = AppDataRequestInterceptor(appPreferences!!)
		}

		if (dashboardDataInterceptor == null) {
			dashboardDataInterceptor = DashboardDataRequestInterceptor()
		}

		// A new anonymous subclass instance is created on every call but stored only the first
		// time. The instance shared by the base-interceptor clients never changes after that.
		val interceptor = object : OscarBaseRequestInterceptor() {}
		if (oscarBaseInterceptor == null) {
			oscarBaseInterceptor = interceptor
		}
	}

	fun createMtsClient(defaultOkHttpClient: OkHttpClient): MtsRetrofitClient {
		// The MTS URL comes from stored preferences rather than Configuration, which is why
		// createRetrofitClient passes no URL here. A null appPreferences or a null stored URL
		// becomes "".
		val serviceUrl = appPreferences?.getMtsServiceUrl() ?: ""
		val interceptor = oscarBaseInterceptor!!
		return buildJacksonClientForced(MtsRetrofitClient::class.java, serviceUrl, interceptor, defaultOkHttpClient)
	}

	/**
	 * BFF requests use the shared base interceptor. The app data, dashboard data and VHS clients
	 * use their own interceptors on the same services.bff URL.
	 */
	fun createBffClient(bffUrl: String, defaultOkHttpClient: OkHttpClient): BffRetrofitClient? {
		val interceptor = oscarBaseInterceptor!!
		return buildJacksonClientOrNull(BffRetrofitClient::class.java, bffUrl, interceptor, defaultOkHttpClient)
	}

	/**
	 * The only create method that uses the OAuth OkHttpClient and the content-type header
	 * interceptor. It returns non-null because buildJacksonClientUnchecked has no empty check.
	 */
	fun createOAuthClient(oAuthOkHttpClient: OkHttpClient): OAuthRetrofitClient {
		val interceptor = contentTypeHeaderInterceptor!!
		return buildJacksonClientUnchecked(OAuthRetrofitClient::class.java, ServiceBase.of("https://api.service.example"), interceptor, oAuthOkHttpClient)
	}

	/**
	 * COMS requests carry the COMS headers interceptor, which setCachedRequestInterceptors
	 * constructs without any of its arguments. Returns null when urls.comsUrl is empty.
	 */
	fun createComsClient(comsServiceUrl: String, defaultOkHttpClient: OkHttpClient): COMSRetrofitClient? {
		val interceptor = comsHeadersInterceptor!!
		return buildJacksonClientOrNull(COMSRetrofitClient::class.java, comsServiceUrl, interceptor, defaultOkHttpClient)
	}

	/**
	 * One of the clients built on the shared base interceptor. Returns null when the Car2go URL is
	 * empty.
	 */
	fun createCar2goClient(car2goServiceUrl: String, defaultOkHttpClient: OkHttpClient): Car2goRetrofitClient? {
		val interceptor = oscarBaseInterceptor!!
		return buildJacksonClientOrNull(Car2goRetrofitClient::class.java, car2goServiceUrl, interceptor, defaultOkHttpClient)
	}

	/**
	 * Non-null: the fixed ServiceBase.of endpoint bypasses the empty-URL check that
	 * configuration-driven clients get.
	 */
	fun createSundownClient(defaultOkHttpClient: OkHttpClient): SundownServiceRetrofitClient {
		val interceptor = oscarBaseInterceptor!!
		return buildJacksonClientForced(SundownServiceRetrofitClient::class.java, ServiceBase.of("https://sundown.service.example/endpoint/sundown"), interceptor, defaultOkHttpClient)
	}

	fun createDashboardDataClient(bffUrl: String, defaultOkHttpClient: OkHttpClient): DashboardDataRetrofitClient? {
		val interceptor = dashboardDataInterceptor!!
		return buildJacksonClientOrNull(DashboardDataRetrofitClient::class.java, bffUrl, interceptor, defaultOkHttpClient)
	}

	/**
	 * Built without a RequestInterceptor, so device service requests carry only what the OkHttp
	 * client itself adds. A null services.dvs ends up as a null client.
	 */
	fun createDeviceServiceClient(dvsUrl: String, defaultOkHttpClient: OkHttpClient): DeviceServiceRetrofitClient? {
		return buildJacksonClientWithoutInterceptor(DeviceServiceRetrofitClient::class.java, dvsUrl, defaultOkHttpClient)
	}

	fun createEvRangeAssistClient(evRangeAssistUrl: String, defaultOkHttpClient: OkHttpClient): EvRangeAssistRetrofitClient? {
		val interceptor = oscarBaseInterceptor!!
		return buildJacksonClientOrNull(EvRangeAssistRetrofitClient::class.java, evRangeAssistUrl, interceptor, defaultOkHttpClient)
	}

	fun createEvCoreChargingClient(evCoreServiceUrl: String, defaultOkHttpClient: OkHttpClient): EvCoreChargingRetrofitClient? {
		val interceptor = oscarBaseInterceptor!!
		return buildJacksonClientOrNull(EvCoreChargingRetrofitClient::class.java, evCoreServiceUrl, interceptor, defaultOkHttpClient)
	}

	/**
	 * EV eMSP requests use their own cached interceptor rather than the shared base one. The URL
	 * comes from a getter method on configuration.urls.
	 */
	fun createEvEmspClient(evEmspChargingServiceUrl: String, defaultOkHttpClient: OkHttpClient): EvEmspRetrofitClient? {
		val interceptor = evEmspInterceptor!!
		return buildJacksonClientOrNull(EvEmspRetrofitClient::class.java, evEmspChargingServiceUrl, interceptor, defaultOkHttpClient)
	}

	/**
	 * The only client parsed with FeatureServiceJsonConverter. It shares the language headers
	 * interceptor with the POI and warning lamp clients.
	 */
	fun createFtsClient(ftsUrl: String, defaultOkHttpClient: OkHttpClient): FtsRetrofitClient? {
		val interceptor = languageHeadersInterceptor!!
		return buildFeatureServiceClient(FtsRetrofitClient::class.java, ftsUrl, interceptor, defaultOkHttpClient)
	}

	fun createGuideVideosClient(guideVideoApiUrl: String, defaultOkHttpClient: OkHttpClient): GuideVideosRetrofitClient? {
		val interceptor = guideVideoHeadersInterceptor!!
		return buildJacksonClientOrNull(GuideVideosRetrofitClient::class.java, guideVideoApiUrl, interceptor, defaultOkHttpClient)
	}

	fun createInboxClient(inboxApiUrl: String, defaultOkHttpClient: OkHttpClient): InboxRetrofitClient? {
		// The inbox reuses the NFP settings interceptor, the same instance as
		// createNewsFeedSettingsClient, not the plain NFP interceptor used by the news feed.
		val interceptor = nfpSettingsHeadersInterceptor!!
		return buildJacksonClientOrNull(InboxRetrofitClient::class.java, inboxApiUrl, interceptor, defaultOkHttpClient)
	}

	fun createMoovelClient(moovelServiceUrl: String, defaultOkHttpClient: OkHttpClient): MoovelRetrofitClient? {
		val interceptor = oscarBaseInterceptor!!
		return buildJacksonClientOrNull(MoovelRetrofitClient::class.java, moovelServiceUrl, interceptor, defaultOkHttpClient)
	}

	/** The third-party POI search (charging stations and other services) at urls.chargingStationsUrl. */
	fun createThirdPartyClient(chargingStationsUrl: String, defaultOkHttpClient: OkHttpClient): ThirdPartyRetrofitClient? {
		val interceptor = oscarBaseInterceptor!!
		return buildJacksonClientOrNull(ThirdPartyRetrofitClient::class.java, chargingStationsUrl, interceptor, defaultOkHttpClient)
	}

	fun createMyTaxiClient(mytaxiServiceUrl: String, defaultOkHttpClient: OkHttpClient): MyTaxiRetrofitClient? {
		val interceptor = oscarBaseInterceptor!!
		return buildJacksonClientOrNull(MyTaxiRetrofitClient::class.java, mytaxiServiceUrl, interceptor, defaultOkHttpClient)
	}

	fun createNewsFeedClient(newsFeedUrl: String, defaultOkHttpClient: OkHttpClient): NewsFeedRetrofitClient? {
		// News feed requests get the NFP headers interceptor, which was built from appPreferences
		// alone, without oAuthService.
		val interceptor = nfpHeadersInterceptor!!
		return buildJacksonClientOrNull(NewsFeedRetrofitClient::class.java, newsFeedUrl, interceptor, defaultOkHttpClient)
	}

	fun createNewsFeedSettingsClient(newsFeedSettingsUrl: String, defaultOkHttpClient: OkHttpClient): NewsFeedSettingsRetrofitClient? {
		val interceptor = nfpSettingsHeadersInterceptor!!
		return buildJacksonClientOrNull(NewsFeedSettingsRetrofitClient::class.java, newsFeedSettingsUrl, interceptor, defaultOkHttpClient)
	}

	fun createParkingOffstreetClient(parkingUrl: String, defaultOkHttpClient: OkHttpClient): ParkingOffstreetRetrofitClient? {
		// The three parking clients share one parkingInterceptor, so they all send the VIN
		// captured when it was created. All three go through buildFullLogClient with the
		// RestAdapter default converter instead of objectMapper.
		val interceptor = parkingInterceptor!!
		return buildFullLogClient(ParkingOffstreetRetrofitClient::class.java, parkingUrl, interceptor, defaultOkHttpClient)
	}

	fun createParkingOnstreetClient(parkingUrl: String, defaultOkHttpClient: OkHttpClient): ParkingOnstreetRetrofitClient? {
		val interceptor = parkingInterceptor!!
		return buildFullLogClient(ParkingOnstreetRetrofitClient::class.java, parkingUrl, interceptor, defaultOkHttpClient)
	}

	fun createParkingRealtimeClient(parkingUrl: String, defaultOkHttpClient: OkHttpClient): ParkingRealtimeRetrofitClient? {
		val interceptor = parkingInterceptor!!
		return buildFullLogClient(ParkingRealtimeRetrofitClient::class.java, parkingUrl, interceptor, defaultOkHttpClient)
	}

	fun createPoiClient(poiUrl: String, defaultOkHttpClient: OkHttpClient): PoiRetrofitClient? {
		val interceptor = languageHeadersInterceptor!!
		return buildJacksonClientOrNull(PoiRetrofitClient::class.java, poiUrl, interceptor, defaultOkHttpClient)
	}

	fun createRangeOnMapClient(mapParkingRangeUrl: String?, defaultOkHttpClient: OkHttpClient): RangeOnMapRetrofitClient? {
		val interceptor = oscarBaseInterceptor!!
		// mapParkingRangeUrl!! throws for a null argument. createRetrofitClient never passes null
		// here, because it falls back to "", which yields a null client instead.
		return buildFullLogClient(RangeOnMapRetrofitClient::class.java, mapParkingRangeUrl!!, interceptor, defaultOkHttpClient)
	}

	fun createSesClient(settingsServiceUrl: String, defaultOkHttpClient: OkHttpClient): SESRetrofitClient? {
		// Like the device service client, SES has no request interceptor. A null services.ses from
		// configuration ends up as a null client.
		return buildJacksonClientWithoutInterceptor(SESRetrofitClient::class.java, settingsServiceUrl, defaultOkHttpClient)
	}

	fun createSasClient(sasUrl: String, defaultOkHttpClient: OkHttpClient): SasRetrofitClient? {
		val interceptor = sasInterceptor!!
		return buildJacksonClientOrNull(SasRetrofitClient::class.java, sasUrl, interceptor, defaultOkHttpClient)
	}

	fun createUserServiceClient(userServiceUrl: String, defaultOkHttpClient: OkHttpClient): UserServiceRetrofitClient? {
		val interceptor = oscarBaseInterceptor!!
		return buildJacksonClientOrNull(UserServiceRetrofitClient::class.java, userServiceUrl, interceptor, defaultOkHttpClient)
	}

	/**
	 * VHS adds the VHS headers interceptor, built from appPreferences and languageHelper. Vehicle
	 * data, on the same services.bff URL, uses the shared base interceptor.
	 */
	fun createVhsClient(vhsUrl: String, defaultOkHttpClient: OkHttpClient): VHSRetrofitClient? {
		val interceptor = vhsHeadersInterceptor!!
		return buildJacksonClientOrNull(VHSRetrofitClient::class.java, vhsUrl, interceptor, defaultOkHttpClient)
	}

	fun createVehicleDataClient(vhsUrl: String, defaultOkHttpClient: OkHttpClient): VehicleDataRetrofitClient? {
		val interceptor = oscarBaseInterceptor!!
		return buildJacksonClientOrNull(VehicleDataRetrofitClient::class.java, vhsUrl, interceptor, defaultOkHttpClient)
	}
}
