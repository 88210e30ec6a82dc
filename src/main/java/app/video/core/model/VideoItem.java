package app.video.core.model;

/**
 * One video of the viewer's related grid, copied from the list response.
 */
public class VideoItem {
    public String id;
    public String title;
    public String path;
    public String imagePath;
    public String tag;
    /**
     * Counts are strings, the form in which they go to the viewer as extras.
     */
    public String views;
    public String downloads;
    public String liked;
}
