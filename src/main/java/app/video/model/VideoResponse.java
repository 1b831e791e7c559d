/*
 * Gson model of a video list reply: a success code and VideoData entries, each a VideoItem mapped
 * from the JSON keys named in its annotations.
 */
package app.video.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoResponse
        {
    @SerializedName("success")
    public int success;
    @SerializedName("VideoData")
    public List<VideoItem> videoData;


    public static class VideoItem
    {
        @SerializedName("Category")
        public String category;

        /**
         * The only numeric field of an item; the view, download and like counts are kept as text.
         */
        @SerializedName("VideoID")
        public int videoId;

        @SerializedName("VideoUrl")
        public String videoPath;

        @SerializedName("ThumbUrl")
        public String imagePath;

        @SerializedName("video_Title")
        public String videoTitle;

        @SerializedName("Tag")
        public String videoTag;

        @SerializedName("View")
        public String viewCount;

        @SerializedName("Download")
        public String downloadCount;

        @SerializedName("Liked")
        public String likeCount;

        @SerializedName("App")
        public String app;
    }

    }
