package app.ui;

import java.util.List;

/**
 * Type used to hold a fragment in LikedVideosLoader, which reports taps to openVideo.
 */
public interface ActivityHost {
    void openVideo(List list, int position);

    void reloadVideos();
}
