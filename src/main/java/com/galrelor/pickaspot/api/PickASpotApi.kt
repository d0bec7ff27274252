/*
 * Declares the reservation service's HTTP endpoints as a Retrofit interface, grouped into icons,
 * rooms, room layouts, classes and reservations, plus an Environment enum that supplies the base
 * URL a client is built on. Every call is a suspend function returning a Retrofit Response, so
 * non-2xx statuses reach the caller as a Response to inspect instead of an exception. Endpoint
 * paths are relative with no leading slash, so they extend the base URL's path after its trailing
 * "pickaspot/" segment. Optional query arguments default to null, and Retrofit leaves null query
 * values out of the URL.
 */
package com.galrelor.pickaspot.api

import com.galrelor.pickaspot.api.request.UpsertClassRequest
import com.galrelor.pickaspot.api.request.UpsertReservationRequest
import com.galrelor.pickaspot.api.request.UpsertRoomLayoutRequest
import com.galrelor.pickaspot.api.request.UpsertRoomRequest
import com.galrelor.pickaspot.api.response.GetIconsResponse
import com.galrelor.pickaspot.api.response.GetReservationsResponse
import com.galrelor.pickaspot.api.response.StandardClassResponse
import com.galrelor.pickaspot.api.response.StandardReservationResponse
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PickASpotApi {

  /**
   * Both entries pass an empty scope list. The system property is read on each baseUrl access, and
   * "pickaspot/" is appended to its value as-is, so the value must end with "/". A value toHttpUrl
   * cannot parse throws IllegalArgumentException.
   */
  enum class Environment(private val defaultBaseUrl: HttpUrl, val scopes: List<String>) {
    /**
     * The default URL ends with "/", which lets Retrofit append the relative endpoint paths
     * instead of replacing the last path segment.
     */
    STAGING(
      "https://staging.api.example/PickASpot/pickaspot/"
        .toHttpUrl(), emptyList()
    ),
    PROD(
      "https://api.example/PickASpot/pickaspot/"
        .toHttpUrl(), emptyList()
    );

    /**
     * The setting express.endpoints.baseUrl (a system property, e.g. http://127.0.0.1:18080/), when
     * set, replaces the host with that base plus a path for the service.
     */
    val baseUrl: HttpUrl
        get() = System.getProperty("express.endpoints.baseUrl")?.let { "${it}pickaspot/".toHttpUrl() } ?: defaultBaseUrl
}

  //region Icons

  @GET("v1/icon")
  suspend fun getIcons(
    @Query("siteId") siteId: String? = null,
    @Query("locationId") locationId: String? = null,
    @Query("pageNumber") pageNumber: Int? = null,
    @Query("pageSize") pageSize: Int? = null
  ): Response<GetIconsResponse>

  /**
   * The body is typed Any, so the caller gets whatever the configured converter yields, with no
   * model class.
   */
  @GET("v1/icon/{iconId}")
  suspend fun getIcon(
    @Path("iconId") iconId: String,
    @Query("siteId") siteId: String? = null,
    @Query("locationId") locationId: String? = null
  ): Response<Any>

  //endregion

  //region Rooms

  @POST("v1/room")
  suspend fun createRoom(@Body body: UpsertRoomRequest): Response<Any>

  /**
   * Retrofit URL-encodes path values, so a roomId containing "/" stays one segment.
   */
  @GET("v1/room/{roomId}")
  suspend fun getRoom(
    @Path("roomId") roomId: String,
    @Query("siteId") siteId: String? = null,
    @Query("locationId") locationId: String? = null,
    @Query("isRoomExternalId") isRoomExternalId: Boolean? = null
  ): Response<Any>

  //endregion

  //region Layouts

  @POST("v1/room/{roomId}/layout")
  suspend fun createRoomLayout(
    @Path("roomId") roomId: String,
    @Body body: UpsertRoomLayoutRequest,
    @Query("siteId") siteId: String? = null,
    @Query("locationId") locationId: String? = null
  ): Response<Any>

  /**
   * A layout is addressed only under its room, so both ids are required path segments.
   */
  @GET("v1/room/{roomId}/layout/{layoutId}")
  suspend fun getRoomLayout(
    @Path("roomId") roomId: String,
    @Path("layoutId") layoutId: String,
    @Query("siteId") siteId: String? = null,
    @Query("locationId") locationId: String? = null
  ): Response<Any>

  //endregion

  //region Classes

  @POST("v1/class")
  suspend fun createClass(@Body body: UpsertClassRequest): Response<StandardClassResponse>

  /**
   * For these nullable Booleans, null omits the parameter entirely, which is not the same request
   * as sending false.
   */
  @GET("v1/class/{classId}")
  suspend fun getClass(
    @Path("classId") classId: String,
    @Query("siteId") siteId: String? = null,
    @Query("locationId") locationId: String? = null,
    @Query("includeDetails") includeDetails: Boolean? = null,
    @Query("isClassExternalId") isClassExternalId: Boolean? = null
  ): Response<StandardClassResponse>

  //endregion

  //region Reservations

  @PUT("v1/reservation/{reservationId}")
  suspend fun updateReservation(
    @Path("reservationId") reservationId: String,
    @Body body: UpsertReservationRequest
  ): Response<StandardReservationResponse>

  /**
   * There is no body, so the reservation is identified only by the path id and the optional query
   * values.
   */
  @PUT("v1/reservation/{reservationId}/confirm")
  suspend fun confirmReservation(
    @Path("reservationId") reservationId: String,
    @Query("siteId") siteId: String? = null,
    @Query("locationId") locationId: String? = null,
    @Query("reservationExternalId") reservationExternalId: String? = null
  ): Response<StandardReservationResponse>

  @GET("v1/reservation/{reservationId}")
  suspend fun getReservation(
    @Path("reservationId") reservationId: String,
    @Query("siteId") siteId: String? = null,
    @Query("locationId") locationId: String? = null,
    @Query("isReservationExternalId") isReservationExternalId: Boolean? = null
  ): Response<StandardReservationResponse>

  /**
   * Query names here start with capitals, unlike the other endpoints. PageNumber and PageSize are
   * non-null, so they are always sent.
   */
  @GET("v1/reservation")
  suspend fun getReservationsInClass(
    @Query("SiteId") siteId: String? = null,
    @Query("LocationId") locationId: String? = null,
    @Query("ClassId") classId: String? = null,
    @Query("MemberExternalId") memberExternalId: String? = null,
    @Query("PageNumber") pageNumber: Int,
    @Query("PageSize") pageSize: Int
  ): Response<Any>

  /**
   * Uses the same GET as getReservationsInClass, but sends ClassExternalIds as a single string
   * instead of ClassId and parses a typed GetReservationsResponse.
   */
  @GET("v1/reservation")
  suspend fun getReservationsInClasses(
    @Query("SiteId") siteId: String? = null,
    @Query("LocationId") locationId: String? = null,
    @Query("ClassExternalIds") classIds: String? = null,
    @Query("MemberExternalId") memberExternalId: String? = null,
    @Query("PageNumber") pageNumber: Int,
    @Query("PageSize") pageSize: Int
  ): Response<GetReservationsResponse>

  /**
   * Shares UpsertReservationRequest with updateReservation. Create posts to the collection path,
   * while update puts to the reservation's own path.
   */
  @POST("v1/reservation")
  suspend fun createReservation(@Body body: UpsertReservationRequest): Response<StandardReservationResponse>

  //endregion
}
