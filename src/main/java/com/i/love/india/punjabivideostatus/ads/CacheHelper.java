package com.i.love.india.punjabivideostatus.ads;

/**
 * Created by MainActivity; it holds nothing yet.
 */
public class CacheHelper {
}
