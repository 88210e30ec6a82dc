/*
 * One row read from the liked-videos table, with every value kept as text.
 */
package app.model;

public class LikedItem {

    public String videoId;
    public String videoPath;
    public String imagePath;
    public String videoTitle;
    public String videoView;
    public String videoDownload;
}
