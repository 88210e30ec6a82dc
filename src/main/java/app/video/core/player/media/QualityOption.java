/*
 * Holds a label and a url set at construction and returns them through the quality interface, so a
 * VideoSource can list fixed qualities.
 */
package app.video.core.player.media;

/**
 * A quality with a fixed label and url.
 */
public class QualityOption implements VideoQualities.VideoQuality {

    public CharSequence description;
    public String url;

    public QualityOption(CharSequence description, String url) {
        this.description = description;
        this.url = url;
    }

    @Override
    public CharSequence getDescription() {
        return this.description;
    }

    @Override
    public String getUrl() {
        return this.url;
    }
}
