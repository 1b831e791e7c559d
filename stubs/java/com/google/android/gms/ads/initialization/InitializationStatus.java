// Stand-in for the Google Mobile Ads SDK's InitializationStatus: an empty marker type.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
