/*
 * Gson shape for a reply with a success code and a VideoData list of VideoItem entries.
 */
package app.video.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoDataResponse
        {
            @SerializedName("success")
             public int success;

            @SerializedName("VideoData")
             public List<VideoResponse.VideoItem> videoData;
}
