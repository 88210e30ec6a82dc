/*
 * Declares the Retrofit endpoints for categories, videos, search, trending lists, banners and
 * download counting. Each method sends a form-encoded POST to a path relative to the Retrofit base
 * URL, always with a token field, and returns a Call whose body Gson maps to the given response
 * type. Nothing is sent until the Call is executed or enqueued.
 */
package app.api;

import app.category.CategoryResponse;
import app.model.CategoryListResponse;
import app.model.VideoFeedResponse;
import app.model.VideoListResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/* Define EndPoint to access modules helper class to define parameter and return type.
 */
public interface VideoService {


    @FormUrlEncoded
    @POST("getCategoryApi")
    Call<CategoryListResponse> getCategories(@Field("token") String token);


    @FormUrlEncoded
    @POST("categoryWiseVideo")
    Call<VideoListResponse> getCategoryVideos(@Field("token") String token,
                                              @Field("category_Id") String categoryId,
                                              @Field("app_Id") String appId);

    /**
     * With Object as the body type, Gson yields plain maps, lists, strings, numbers or booleans
     * rather than a model class.
     */
    @FormUrlEncoded
    @POST("downloadVideoCount")
    Call<Object> countVideoDownloads(@Field("token") String token,
                                     @Field("VideoID") String videoId);


    @FormUrlEncoded
    @POST("getSearchWithUser")
    Call<VideoListResponse> searchVideosByUser(@Field("token") String token,
                                               @Field("app_Id") String appId);


    @FormUrlEncoded
    @POST("searchVideoApi")
    Call<VideoFeedResponse> searchVideos(@Field("token") String token,
                                         @Field("tag") String tag, @Field("app_Id") String appId);


    @FormUrlEncoded
    @POST("trandingVideos")
    Call<VideoListResponse> getTrendingVideos(@Field("token") String token,
                                              @Field("app_Id") String appId);


    @FormUrlEncoded
    @POST("getGridBannderAddApi")
    Call<CategoryResponse> getBanners(@Field("token") String token,
                                      @Field("app_Id") String appId);
}
