/*
 * Loads Facebook Audience Network native ads and renders them into the caller's container from a
 * layout. showNative reuses nativeAd when isNativeAdLoaded reports a finished load, gives it a new
 * listener and renders it at once. Otherwise it creates and loads a new ad and renders it from
 * onAdLoaded. renderNative inflates the layout, fills the text, icon, media, AdChoices and
 * call-to-action views from the ad, registers the view for interaction and swaps it into the
 * container. Events go to Analytics under the placement id and to one AdListener, with
 * secondListener taking precedence.
 */
package com.cyvolor;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public class NativeAdManager {
    private static final String TAG = NativeAdManager.class.getSimpleName();

    /**
     * Set to a new ad on each uncached call. The listeners forward this field rather than the Ad
     * passed to them, so they report whichever ad is current.
     */
    private NativeAd nativeAd;

    /**
     * nativeLayoutId 0 selects the default layout in renderNative. Callbacks go to secondListener
     * when it is non-null, else to listener. Rendering happens only when autoShow is set and
     * cacheOnly is not.
     */
    public void showNative(final Context context,  final String placementId,
                           final ViewGroup adContainer,
                           final int nativeLayoutId,
                           final AdListener listener, final boolean autoShow,
                           final AdListener secondListener, final boolean cacheOnly) {

        // An ad that is still loading fails this test, so a call during its load replaces the
        // field with a new NativeAd.
        if (isNativeAdLoaded()) {
            Log.d(TAG, "cached");
            Analytics.getInstance(context).logEvent("FBshowNativeAdCacheLoaded", placementId);
            if (secondListener != null) {
                secondListener.onCacheLoaded(nativeAd);
            } else if (listener != null) {
                listener.onCacheLoaded(nativeAd);
            }
            // Replacing the listener sends later clicks and errors of the cached ad to this call's
            // listeners.
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(TAG, "native error : "+ placementId + ", "+ adError.getErrorCode() + ", " + adError.getErrorMessage());
                    Analytics.getInstance(context).logEvent("FBshowNativeAdFailed",
                            placementId + ", " + adError.getErrorCode() + ", "
                                    + adError.getErrorMessage());
                    if (secondListener != null) {
                        secondListener.onError(adError.getErrorCode(), adError.getErrorMessage());
                    } else if (listener != null) {
                        listener.onError(adError.getErrorCode(), adError.getErrorMessage());
                    }
                }

                // This only logs, because the cached ad was already reported through
                // onCacheLoaded.
                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d(TAG, "native adLoaded");
                    Analytics.getInstance(context).logEvent("FBshowNativeAdLoaded", placementId);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "native adClicked");
                    Analytics.getInstance(context).logEvent("FBshowNativeAdClicked", placementId);

                    if (secondListener != null) {
                        secondListener.onAdClicked(nativeAd);
                    } else if (listener != null) {
                        listener.onAdClicked(nativeAd);
                    }
                }


                // Impressions of a cached ad are logged. On the new-ad path they are ignored.
                @Override
                public void onLoggingImpression(Ad ad) {
                    Analytics.getInstance(context).logEvent("FBshowNativeAdImpress", placementId);
                }
            });

            if (!cacheOnly && autoShow) {
                // With a null container nothing is rendered and no listener is told. The new-ad
                // path reports error -4 in that case instead.
                if (adContainer != null) {
                    Analytics.getInstance(context).logEvent("FBshowNativeAdSelfShow", placementId);
                    // Any exception from renderNative, such as a layout that lacks one of the
                    // expected view ids, becomes onError with code -8 and the message, and
                    // onAdOpened is skipped.
                    try {
                        renderNative(context, placementId, nativeAd, nativeLayoutId,
                                adContainer);

                        if (secondListener != null) {
                            secondListener.onAdOpened(nativeAd);
                        } else if (listener != null) {
                            listener.onAdOpened(nativeAd);
                        }
                    } catch (Exception e) {
                        if (secondListener != null) {
                            secondListener.onError(-8, "msg : " + e.getMessage());
                        } else if (listener != null) {
                            listener.onError(-8, "msg : " + e.getMessage());
                        }
                    }
                    Log.d(TAG, "adContainer add end");
                }
            }
        } else {
            Log.d(TAG, "showNativeAd");
            nativeAd = new NativeAd(context, placementId);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(TAG, "native error : "+ placementId + ", "+ adError.getErrorCode() + ", " + adError.getErrorMessage());
                    Analytics.getInstance(context).logEvent("FBshowNativeAdFailed",
                            placementId + ", " + adError.getErrorCode() + ", "
                                    + adError.getErrorMessage());
                    if (secondListener != null) {
                        secondListener.onError(adError.getErrorCode(), adError.getErrorMessage());
                    } else if (listener != null) {
                        listener.onError(adError.getErrorCode(), adError.getErrorMessage());
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d(TAG, "native adLoaded");
                    // The container check comes first, so a missing container is reported as error
                    // -4 through the onError above, with no onAdLoaded.
                    if (!cacheOnly && autoShow && adContainer == null) {
                        onError(ad, new AdError(-4, "ad error: adContainer is null"));
                        return;
                    }
                    // Loading is reported before rendering, so a listener sees onAdLoaded and then
                    // either onAdOpened or error -8.
                    Analytics.getInstance(context).logEvent("FBshowNativeAdLoaded", placementId);
                    if (secondListener != null) {
                        secondListener.onAdLoaded(nativeAd);
                    } else if (listener != null) {
                        listener.onAdLoaded(nativeAd);
                    }

                    if (!cacheOnly && autoShow) {
                        try {
                            Analytics.getInstance(context).logEvent("FBshowNativeAdSelfShow", placementId);
                            renderNative(context, placementId, nativeAd, nativeLayoutId,
                                    adContainer);

                            if (secondListener != null) {
                                secondListener.onAdOpened(nativeAd);
                            } else if (listener != null) {
                                listener.onAdOpened(nativeAd);
                            }
                        } catch (Exception e) {
                            // Render failures use code -8, the same as on the cached path.
                            if (secondListener != null) {
                                secondListener.onError(-8, "msg : " + e.getMessage());
                            } else if (listener != null) {
                                listener.onError(-8, "msg : " + e.getMessage());
                            }
                        }
                        Log.d(TAG, "adContainer add end");
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "native adClicked");
                    Analytics.getInstance(context).logEvent("FBshowNativeAdClicked", placementId);

                    if (secondListener != null) {
                        secondListener.onAdClicked(nativeAd);
                    } else if (listener != null) {
                        listener.onAdClicked(nativeAd);
                    }
                }


                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            // The load starts after the listener is set, and rendering waits for onAdLoaded.
            nativeAd.loadAd();


            // Logged as a request. The outcome is logged in the listener.
            Analytics.getInstance(context).logEvent("FBshowNativeAd", placementId);
        }
    }

    /**
     * Returns quietly on a null ad or a null container, and otherwise builds a new view on each
     * call. nativeLayoutId 0 selects layout_native_ad. A custom layout must contain every view id
     * looked up below, because a missing one throws when its view is used.
     */
    private void renderNative(final Context context, final String placementId,
                              NativeAd ad, int nativeLayoutId, ViewGroup nativeAdContainer) {
        Log.d(TAG, "displayNative");
        if (ad == null) {
            return;
        }
        if (nativeAdContainer == null) {
            return;
        }

        if (nativeLayoutId == 0) {
            nativeLayoutId = R.layout.layout_native_ad;
        }

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated unattached, so the lookups below search only this ad's views.
        View adView = inflater.inflate(nativeLayoutId, nativeAdContainer, false);
        // Unregister last ad
        ad.unregisterView();


        // The icon view is only made visible here and is not filled from the ad in this method.
        AdIconView iconView = adView.findViewById(R.id.fb_ad_icon);
        iconView.setVisibility(View.VISIBLE);


        ((TextView) adView.findViewById(R.id.native_ad_title)).setText(ad.getAdvertiserName());
        Log.d(TAG, "title : " + ad.getAdvertiserName());

        ((TextView) adView.findViewById(R.id.native_ad_body)).setText(ad.getAdBodyText());
        Log.d(TAG, "body : " + ad.getAdBodyText());


        TextView sponsorText = adView.findViewById(R.id.native_ad_sponsored_label);
        sponsorText.setVisibility(View.VISIBLE);
        sponsorText.setText(ad.getSponsoredTranslation());


        ViewGroup adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // Added at index 0, so the AdChoices view comes before any children the layout already
        // puts in its container.
        AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
        adChoicesContainer.addView(adChoicesView, 0);

        TextView socialTv = adView.findViewById(R.id.native_ad_social_context);
        socialTv.setVisibility(View.VISIBLE);
        socialTv.setText(ad.getAdSocialContext());

        Log.d(TAG, "nativeAdMedia before");
        MediaView nativeAdMedia = adView.findViewById(R.id.fb_ad_media);
        nativeAdMedia.setVisibility(View.VISIBLE);
        // Media play and completion are logged under event names prefixed with TAG. The other
        // media callbacks do nothing.
        nativeAdMedia.setListener(new MediaViewListener() {
            @Override
            public void onComplete(MediaView mediaView) {
                Log.d(TAG, "media onComplete");
                Analytics.getInstance(context).logEvent(TAG + "showNative Media Complete", placementId);
            }

            @Override
            public void onPause(MediaView mediaView) {

            }

            @Override
            public void onPlay(MediaView mediaView) {
                Log.d(TAG, "media play");
                Analytics.getInstance(context).logEvent(TAG + "showNative Media Play", placementId);
            }

            @Override
            public void onVolumeChange(MediaView mediaView, float v) {

            }

            @Override
            public void onEnterFullscreen(MediaView mediaView) {

            }

            @Override
            public void onFullscreenForeground(MediaView mediaView) {

            }

            @Override
            public void onFullscreenBackground(MediaView mediaView) {

            }

            @Override
            public void onExitFullscreen(MediaView mediaView) {

            }
        });

        Button btnAction =  adView.findViewById(R.id.native_ad_call_to_action);
        btnAction.setText(ad.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        btnAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        Log.d(TAG, "callAction : " + ad.getAdCallToAction() + ", " + ad.hasCallToAction());
        // Registration failures, including Error subclasses, are printed and swallowed. The view
        // is still added to the container below even if interaction was not registered.
        try {
            ad.registerViewForInteraction(adView, nativeAdMedia);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        nativeAdContainer.setVisibility(View.VISIBLE);
        // Replaces whatever the container held, so repeated renders never stack ads.
        if (adView.getParent() == null) {
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(adView);
        }



    }





    /**
     * Returns true only after a load has completed, so an ad that is still loading is not reused.
     */
    public boolean isNativeAdLoaded() {
        return nativeAd != null && nativeAd.isAdLoaded();
    }
}
