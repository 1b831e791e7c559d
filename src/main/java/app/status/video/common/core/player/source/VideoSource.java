package app.status.video.common.core.player.source;

/**
 * Holder of the Quality type: one playable variant of a video.
 */
public interface VideoSource {

    /** A named variant of a video, for example "720p", and the URL that plays it. */
    interface Quality {
        CharSequence getName();

        String getUrl();
    }
}
