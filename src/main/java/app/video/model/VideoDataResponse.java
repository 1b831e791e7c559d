package app.video.model;

import java.util.List;

/**
 * Holds the same two fields as VideoResponse and reuses its VideoItem type.
 */
public class VideoDataResponse
        {
            @h.c.d.b0.b("success")
             public int success;

            @h.c.d.b0.b("VideoData")
             public List<VideoResponse.VideoItem> videoData;
}
