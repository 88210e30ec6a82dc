package app.model;

import java.util.List;

/**
 * Response body for a video list; success and VideoData are bound by the JSON keys named in each
 * annotation.
 */
public class VideoListResponse {

    @j.c.f.b0.b("success")
    public int success;

    @j.c.f.b0.b("VideoData")
    public List<VideoItem> videos;

    /**
     * One video entry; counts and the liked flag arrive as strings, so numeric use needs parsing.
     */
    public static class  VideoItem {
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
