/*
 * Gson-mapped shape of a video-list reply: a success flag plus a list of videos. Each video
 * carries an id, a title, video and thumbnail URLs, and text fields for liked, download and view
 * values, tag, category and festival.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoFeedResponse {

    @SerializedName("success")
    public int success;

    /**
     * Read from the JSON key "VideoData". Gson leaves a field it finds no key for at its default,
     * so this is null when the key is absent.
     */
    @SerializedName("VideoData")
    public List<VideoFeedItem> videos;

    public static class VideoFeedItem {
        @SerializedName("VideoID")
        public int videoId;

        @SerializedName("VideoTitle")
        public String videoTitle;

        @SerializedName("VideoUrl")
        public String videoUrl;

        @SerializedName("ThumbUrl")
        public String thumbUrl;

        @SerializedName("Liked")
        public String liked;

        @SerializedName("Download")
        public String downloadCount;

        @SerializedName("View")
        public String viewCount;

        @SerializedName("Tag")
        public String tag;

        @SerializedName("Category")
        public String category;

        @SerializedName("Festival")
        public String festival;

    }
}
