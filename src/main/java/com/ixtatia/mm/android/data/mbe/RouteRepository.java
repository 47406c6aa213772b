/*
 * Requests a route to a coordinate for a vehicle and delivers the parsed result as a one-shot
 * Observable. routeTo starts the call at once and hands back the callback's ReplaySubject, so a
 * subscriber that arrives after the response still receives it. On success the body is parsed with
 * Jackson into RouteToResponse. On failure, HTTP 400 and 403 become a RoutingException, while
 * other errors pass through unchanged.
 */
package com.ixtatia.mm.android.data.mbe;

import com.ixtatia.mm.android.data.mbe.json.LocationResponse;
import com.ixtatia.mm.android.data.mbe.json.Route;
import com.ixtatia.mm.android.data.mbe.json.RoutingException;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.subjects.ReplaySubject;

public class RouteRepository {

  /**
   * Jackson builds this through the annotated constructor from the JSON keys route and reasonCode.
   */
  public static class RouteToResponse {
    private Route route;
    private LocationResponse.ReasonCode reasonCode;

    @JsonCreator
    public RouteToResponse(@JsonProperty("route") Route route, @JsonProperty("reasonCode") LocationResponse.ReasonCode reasonCode) {
      this.route = route;
      this.reasonCode = reasonCode;
    }

    public Route getRoute() {
      return route;
    }

    public LocationResponse.ReasonCode getReasonCode() {
      return reasonCode;
    }
  }

  private final ObjectMapper objectMapper;
  private final MBERetrofitClient mbeRetrofitClient;

  public RouteRepository(ObjectMapper objectMapper, MBERetrofitClient mbeRetrofitClient) {
    this.objectMapper = objectMapper;
    this.mbeRetrofitClient = mbeRetrofitClient;
  }

  public Observable<RouteToResponse> routeTo(String baseUrl, String vin, String token, double latitude, double longitude) {
    RouteToResponseCallback routeToResponseCallback = new RouteToResponseCallback();
    mbeRetrofitClient.routeTo(baseUrl, vin, token, latitude, longitude, routeToResponseCallback);
    return routeToResponseCallback.getObservable();
  }

  /**
   * Each routeTo call creates its own instance, so subjects are never shared between requests.
   */
  private class RouteToResponseCallback extends ResponseCallback {
    private ReplaySubject<RouteToResponse> subject = ReplaySubject.create();
    private final Class<RouteToResponse> valueType = RouteToResponse.class;
    private final ObjectMapper objectMapper = RouteRepository.this.objectMapper;

    @Override public void success(Response response) {
      try {
        // A parse IOException goes to onError instead of onNext, so subscribers see either one
        // value followed by completion, or one error.
        RouteToResponse parsedResponse = parseResponse(response);
        subject.onNext(parsedResponse);
        subject.onCompleted();
      } catch (IOException failure) {
        subject.onError(failure);
      }
    }

    @Override public void failure(RetrofitError error) {
      // The response is null when no HTTP reply arrived, for example on a network error, and such
      // errors take the else branch.
      Response response = error.getResponse();

      if (response != null && (response.getStatus() == HttpURLConnection.HTTP_BAD_REQUEST || response.getStatus() == HttpURLConnection.HTTP_FORBIDDEN)) {
        // a 400 or 403 HTTP status is reported as a generic RoutingException
        subject.onError(new RoutingException());
      } else {
        subject.onError(error);
      }
    }

    private RouteToResponse parseResponse(Response response) throws IOException {
      // Reads directly from the body stream into RouteToResponse using the injected mapper.
      return objectMapper.readValue(response.getBody().in(), valueType);
    }

    public Observable<RouteToResponse> getObservable() {
      return subject;
    }
  }
}
