package app.ui;

/**
 * Marker type used to hold a fragment in LikedVideosLoader.
 */
public interface ActivityHost {}
