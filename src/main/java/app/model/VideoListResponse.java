/*
 * Gson-mapped video-list reply that matches VideoFeedResponse field for field: a success flag and
 * VideoData entries with an id, a title, URLs, and text counts and labels.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoListResponse {

    @SerializedName("success")
    public int success;

    @SerializedName("VideoData")
    public List<VideoItem> videos;

    public static class  VideoItem {
        @SerializedName("VideoID")
        public int videoId;

        @SerializedName("VideoTitle")
        public String videoTitle;

        @SerializedName("VideoUrl")
        public String videoUrl;

        @SerializedName("ThumbUrl")
        public String thumbUrl;

        /**
         * Liked arrives as a string, not a boolean, so whoever reads it has to interpret the text.
         */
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
