package app.player.track.model;

/**
 * A quality a video can be played in: the label shown in the quality list and the url it plays.
 */
public interface VideoQuality {

    CharSequence getDescription();

    /**
     * The url the player prepares when this quality is picked.
     */
    String getUrl();
}
