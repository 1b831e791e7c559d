package app.status.video.common.core.player.source;

import java.util.List;

/**
 * A video to play: its URL, title and the qualities it can be played in.
 */
public class VideoInfo {

    public String url;
    public String title;
    public List<VideoSource.Quality> qualities;

    public VideoInfo(String url) {
        this.url = url;
    }
}
