package app.video.core.player.media;

import java.util.ArrayList;
import java.util.List;

/**
 * A video to play: its url, a title and the qualities offered for it.
 */
public class VideoSource {

    public String url;
    public String title;
    /**
     * Starts empty, so a source with none added shows an empty quality list.
     */
    public List<VideoQualities.VideoQuality> qualities = new ArrayList<>();

    public VideoSource(String url) {
        this.url = url;
    }
}
