package com.i.love.india.punjabivideostatus.promo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The developer's other apps, shown in the promo grids.
 */
public class AdResponse {
    @SerializedName("success")
    public int success;
    @SerializedName("ads")
    public List<PromoApp> ads;

    public static class PromoApp {
        @SerializedName("name")
        public String name;
        @SerializedName("link")
        public String link;
    }
}
