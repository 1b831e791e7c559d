package app.status.video.common.core.player.source;

/**
 * A quality entry with a fixed name and URL.
 */
public class QualityOption implements VideoSource.Quality {

    public CharSequence name;
    public String url;

    public QualityOption(CharSequence name, String url) {
        this.name = name;
        this.url = url;
    }

    @Override
    public CharSequence getName() {
        return name;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
