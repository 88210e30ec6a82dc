package app.model;

import java.util.List;

/**
 * Response body for the video feed, with the same JSON keys as the video list.
 */
public class VideoFeedResponse {

    @j.c.f.b0.b("success")
    public int success;

    @j.c.f.b0.b("VideoData")
    public List<VideoFeedItem> videos;

    /**
     * One feed entry; counts and the liked flag are strings, not numbers.
     */
    public static class VideoFeedItem {
        @j.c.f.b0.b("VideoID")
        public int videoId;

        @j.c.f.b0.b("VideoTitle")
        public String videoTitle;

        @j.c.f.b0.b("VideoUrl")
        public String videoUrl;

        @j.c.f.b0.b("ThumbUrl")
        public String thumbUrl;

        @j.c.f.b0.b("Liked")
        public String liked;

        @j.c.f.b0.b("Download")
        public String downloadCount;

        @j.c.f.b0.b("View")
        public String viewCount;

        @j.c.f.b0.b("Tag")
        public String tag;

        @j.c.f.b0.b("Category")
        public String category;

        @j.c.f.b0.b("Festival")
        public String festival;

    }
}
