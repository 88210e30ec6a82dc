package app.video.core.player.media;

/**
 * Holds the quality type a VideoSource lists; it is the one quality type QualityAdapter shows.
 */
public class VideoQualities {

    /**
     * Adds no members; it only narrows which qualities a VideoSource holds.
     */
    public interface VideoQuality extends app.player.track.model.VideoQuality {
    }
}
