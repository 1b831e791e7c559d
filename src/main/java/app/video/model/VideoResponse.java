package app.video.model;

import java.util.List;

/**
 * videoId is an int while view, download and liked are Strings, but the timers pass each through
 * String.valueOf, so every extra is a string.
 */
public class VideoResponse
        {
    @h.c.d.b0.b("success")
    public int success;
    @h.c.d.b0.b("VideoData")
    public List<VideoItem> videoData;


    /**
     * VideoDataResponse also uses this item type.
     */
    public static class VideoItem
    {
        @h.c.d.b0.b("Category")
        public String category;

        @h.c.d.b0.b("VideoID")
        public int videoId;

        @h.c.d.b0.b("VideoUrl")
        public String videoUrl;

        @h.c.d.b0.b("ThumbUrl")
        public String thumbUrl;

        @h.c.d.b0.b("video_Title")
        public String title;

        @h.c.d.b0.b("Tag")
        public String tag;

        @h.c.d.b0.b("View")
        public String view;

        @h.c.d.b0.b("Download")
        public String download;

        @h.c.d.b0.b("Liked")
        public String liked;

        @h.c.d.b0.b("App")
        public String app;
    }

    }
