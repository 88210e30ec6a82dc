/*
 * One row read from the downloads table, with every value kept as text.
 */
package app.model;

public class DownloadItem {

    public String videoId;
    public String videoPath;
    public String imagePath;
    public String videoTitle;
    public String videoView;
    public String videoDownload;
}
