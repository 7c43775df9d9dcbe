/*
 * Loads an AdMob native ad of either the app-install or the content format for an ad unit and,
 * when asked, binds its assets into a layout inside a caller's container. showAd either reuses the
 * ad left by an earlier load or starts a new AdLoader request whose callbacks store the result
 * and, unless cacheOnly is set or autoShow is off, display it at once. Each outcome goes to at
 * most one listener, the secondary one when set, else the primary one, and most steps also log an
 * analytics event.
 */
package com.cyvolor;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

/**
 * Holds at most one loaded ad between a load and its display; both display methods clear it after
 * attaching it to a container and keep it as shownAd, which the opened, click and close events
 * report.
 */
public class NativeAdPresenter {
    private static final String TAG = NativeAdPresenter.class.getSimpleName();
    private NativeAd ad;
    /**
     * Stays set across later loads, so click and close callbacks from any request report the last
     * displayed ad, or null if nothing has been displayed yet.
     */
    private NativeAd shownAd;

    /**
     * A layout of 0 selects the default layout_native_ad resource; with autoShow set, cacheOnly
     * unset and a null container, a fresh load ends with error -4, while the cached path simply
     * skips display.
     */
    public void showAd(final Context context,
                       final String adUnitId,
                       final ViewGroup container,
                       final int layout,
                       final AdListener listener,
                       final boolean autoShow,
                       final AdListener secondaryListener,
                       final boolean cacheOnly) {
        Log.d(TAG, "showAd");
        // A cached ad is reported through onCacheLoaded rather than onAdLoaded, and no new request
        // is made.
        if (isAdCached()) {
            Log.d(TAG, "cached");
            Analytics.getInstance(context).logEvent("AdmobshowNativeAdCached", adUnitId);
            if (secondaryListener != null) {
                secondaryListener.onCacheLoaded(ad);
            } else if (listener != null) {
                listener.onCacheLoaded(ad);
            }
            // With cacheOnly set or autoShow off, the ad stays cached after onCacheLoaded, and a
            // later showAd call with autoShow on and a container displays it.
            if(!cacheOnly) {
                if (autoShow && container != null && this.ad != null) {
                    Analytics.getInstance(context).logEvent("AdmobshowNativeSelfShow", adUnitId);
                    try {
                        if (ad instanceof NativeAppInstallAd) {
                            displayInstallAd(context, container, layout);
                        } else if (ad instanceof NativeContentAd) {
                            displayContentAd(context, container, layout);
                        }
                        // The display call moved the ad into shownAd and cleared ad, so onAdOpened
                        // receives shownAd, the same object that was just attached.
                        if (secondaryListener != null) {
                            secondaryListener.onAdOpened(shownAd);
                        } else if (listener != null) {
                            listener.onAdOpened(shownAd);
                        }
                    } catch (Exception e) {
                        if (secondaryListener != null) {
                            secondaryListener.onError(-8, "msg : " + e.getMessage());
                        } else if (listener != null) {
                            listener.onError(-8, "msg : " + e.getMessage());
                        }
                    }
                    Log.d(TAG, "adContainer add end");
                }

            }
        } else {
            Log.d(TAG, "ad not cached");
            // Video ads start with sound, and image assets come back as URIs rather than
            // drawables, which the display methods hand to ImageLoaderHelper.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(false)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .setReturnUrlsForImageAssets(true)
                    .build();

            AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
            // Registering both formats lets the request return either one; each callback
            // overwrites ad with its result before anything else.
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                    NativeAdPresenter.this.ad = nativeAppInstallAd;
                    // A null container is an error only when the ad would be displayed at once;
                    // with cacheOnly set or autoShow off, loading goes on to onAdLoaded.
                    if(!cacheOnly) {
                        if (autoShow && container == null) {
                            if (secondaryListener != null) {
                                secondaryListener.onError(-4, "msg : -4");
                            } else if (listener != null) {
                                listener.onError(-4, "msg : -4");
                            }
                            // Returning here skips onAdLoaded, yet ad keeps the new result, so a
                            // later call with a container shows it through the cached path.
                            return;
                        }
                    }
                    Analytics.getInstance(context).logEvent("AdmobshowNativeAdLoaded", adUnitId);
                    if (secondaryListener != null) {
                        secondaryListener.onAdLoaded(NativeAdPresenter.this.ad);
                    } else if (listener != null) {
                        listener.onAdLoaded(NativeAdPresenter.this.ad);
                    }
                    // Unlike the cached path and the content branch, this branch logs no
                    // AdmobshowNativeSelfShow event before displaying.
                    if (autoShow && !cacheOnly) {

                        try {
                            // container is non-null here, because the check above returned when
                            // autoShow was set without one and cacheOnly was off.
                            displayInstallAd(context, container, layout);
                            if (secondaryListener != null) {
                                secondaryListener.onAdOpened(shownAd);
                            } else if (listener != null) {
                                listener.onAdOpened(shownAd);
                            }
                        } catch (Exception e) {
                            if (secondaryListener != null) {
                                secondaryListener.onError(-8, "msg : " + e.getMessage());
                            } else if (listener != null) {
                                listener.onError(-8, "msg : " + e.getMessage());
                            }
                        }
                    }
                }
            });
            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {

                                     @Override
                                     public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                                         // Mirrors the install-ad callback, except that it
                                         // displays with displayContentAd.
                                         NativeAdPresenter.this.ad = nativeContentAd;
                                         if(!cacheOnly) {
                                             if (autoShow && container == null) {
                                                 if (secondaryListener != null) {
                                                     secondaryListener.onError(-4, "msg : -4");
                                                 } else if (listener != null) {
                                                     listener.onError(-4, "msg : -4");
                                                 }
                                                 return;
                                             }
                                         }
                                         Analytics.getInstance(context).logEvent("AdmobshowNativeAdLoaded", adUnitId);
                                         if (secondaryListener != null) {
                                             secondaryListener.onAdLoaded(NativeAdPresenter.this.ad);
                                         } else if (listener != null) {
                                             listener.onAdLoaded(NativeAdPresenter.this.ad);
                                         }
                                         if (autoShow && !cacheOnly) {
                                             Analytics.getInstance(context).logEvent("AdmobshowNativeSelfShow", adUnitId);
                                             try {
                                                 displayContentAd(context, container, layout);
                                                 if (secondaryListener != null) {
                                                     secondaryListener.onAdOpened(shownAd);
                                                 } else if (listener != null) {
                                                     listener.onAdOpened(shownAd);
                                                 }
                                             } catch (Exception e) {
                                                 if (secondaryListener != null) {
                                                     secondaryListener.onError(-8, "msg : " + e.getMessage());
                                                 } else if (listener != null) {
                                                     listener.onError(-8, "msg : " + e.getMessage());
                                                 }
                                             }
                                         }
                                     }

                                 }

            );

            // These callbacks belong to the loader, not to one ad: failures pass the network's
            // error code unchanged, while clicks and closes pass shownAd, which a later display
            // may have replaced.
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    Log.d(TAG, "onAdFailedToLoad");
                    // The analytics value joins unit id and code with an underscore, so unit id u
                    // with code 3 gives u_3.
                    Analytics.getInstance(context).logEvent("AdmobshowNativeAdFailed", adUnitId + "_" + i);
                    if (secondaryListener != null) {
                        secondaryListener.onError(i, "errorMsg : " + i);
                    } else if (listener != null) {
                        listener.onError(i, "errorMsg : " + i);
                    }
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    Analytics.getInstance(context).logEvent("AdmobshowNativeAdClicked", adUnitId);
                    Log.d(TAG, "onAdClicked");
                    if (secondaryListener != null) {
                        secondaryListener.onAdClicked(shownAd);
                    } else if (listener != null) {
                        listener.onAdClicked(shownAd);
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Analytics.getInstance(context).logEvent("AdmobshowNativeAdClosed", adUnitId);
                    Log.d(TAG, "onAdClosed");
                    if (secondaryListener != null) {
                        secondaryListener.onAdClosed(shownAd);
                    } else if (listener != null) {
                        listener.onAdClosed(shownAd);
                    }
                }
            });
            builder.withNativeAdOptions(adOptions);
            AdLoader adloader = builder.build();
            // Results arrive later through the callbacks registered above.
            adloader.loadAd(new AdRequest.Builder().build());
            Analytics.getInstance(context).logEvent("AdmobshowNativeAd", adUnitId);
        }
    }

    /**
     * Builds a NativeAppInstallAdView around the inflated layout, binds headline, body, call to
     * action and, when present, icon and video or first image, then makes it the container's only
     * child. It returns early, leaving the container untouched, when ad is null or not an install
     * ad, although the ACT_AD_SHOW_INSTALL action has already been logged by then.
     */
    private void displayInstallAd(Context context, ViewGroup container, int layout) {
        Log.d(TAG, "displayAppInstallAd");
        Analytics.getInstance(context).logAction("ACT_AD_SHOW_INSTALL", "");
        if (ad == null || !(ad instanceof NativeAppInstallAd)) {
            return;
        }
        NativeAppInstallAd appInstallAd = (NativeAppInstallAd) ad;


        NativeAppInstallAdView adView = new NativeAppInstallAdView(context);
        // The inflater comes from the container's context, so the layout takes the container's
        // theme, while adView itself is built from the context argument.
        LayoutInflater inflater = (LayoutInflater) container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated against adView for its layout params; it is added to adView, and adView to the
        // container, below.
        View layoutView = inflater.inflate(layout == 0 ? R.layout.layout_native_ad : layout, adView, false);

        // The icon view is registered only when the ad has an icon URI; otherwise the layout's
        // icon view stays as inflated and is not bound to the ad.
        if (appInstallAd.getIcon() != null && appInstallAd.getIcon().getUri() != null) {
            Log.d(TAG, "showIcon : " + appInstallAd.getIcon().getUri().toString());
            ImageView icon = layoutView.findViewById(R.id.admob_ad_icon);
            ImageLoaderHelper.getInstance(context).display(appInstallAd.getIcon().getUri().toString(), icon);
            adView.setIconView(icon);
            icon.setVisibility(View.VISIBLE);
        }

        // The title, body and call-to-action views are required: a layout without these ids makes
        // findViewById return null and setText throw, which showAd turns into error -8.
        final TextView headLine = layoutView.findViewById(R.id.native_ad_title);
        headLine.setText(appInstallAd.getHeadline());
        adView.setHeadlineView(headLine);

        TextView body = layoutView.findViewById(R.id.native_ad_body);
        body.setText(appInstallAd.getBody());
        adView.setBodyView(body);

        MediaView mediaView = layoutView.findViewById(R.id.admob_ad_media);
        ImageView imageView = layoutView.findViewById(R.id.native_image_view);
        // Video takes precedence over images: with video content the MediaView is registered and
        // shown and imageView is left alone; otherwise only the first image's URI is loaded, into
        // an ImageView that is not registered with adView.
        if (appInstallAd.getVideoController() != null && appInstallAd.getVideoController().hasVideoContent()) {
            Log.d(TAG, "show mediaView");
            adView.setMediaView(mediaView);
            mediaView.setVisibility(View.VISIBLE);
        } else if (appInstallAd.getImages() != null && appInstallAd.getImages().size() > 0) {
            if (appInstallAd.getImages().get(0).getUri() != null) {
                Log.d(TAG, "show ImageVew : " + appInstallAd.getImages().get(0).getUri().toString());
                ImageLoaderHelper.getInstance(context).display(appInstallAd.getImages().get(0).getUri().toString(), imageView);
                imageView.setVisibility(View.VISIBLE);
            }
        }


        TextView callToAction = layoutView.findViewById(R.id.native_ad_call_to_action);
        callToAction.setText(appInstallAd.getCallToAction());
        adView.setCallToActionView(callToAction);
        callToAction.setVisibility(View.VISIBLE);

        // setNativeAd runs after the asset views are registered, and the container is emptied just
        // before the new view is added, so it holds only this ad.
        adView.setNativeAd(appInstallAd);
        adView.addView(layoutView);
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);

        // Moving ad into shownAd makes isAdCached false, so the next showAd call requests a new
        // ad.
        shownAd = ad;
        ad = null;
    }

    /**
     * Same steps as displayInstallAd for the content format, with the ad's logo bound as the logo
     * view in place of an app icon, using the same admob_ad_icon view.
     */
    private void displayContentAd(Context context, ViewGroup container, int layout) {
        Analytics.getInstance(context).logAction("ACT_AD_SHOW_CONTENT", "");
        Log.d(TAG, "displayContentAd");
        if (ad == null || !(ad instanceof NativeContentAd)) {
            return;
        }
        NativeContentAd contentAd = (NativeContentAd) ad;
        LayoutInflater inflater = (LayoutInflater) container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        NativeContentAdView adView = new NativeContentAdView(context);
        View layoutView = inflater.inflate(layout == 0 ? R.layout.layout_native_ad : layout, adView, false);

        if (contentAd.getLogo() != null && contentAd.getLogo().getUri() != null) {
            Log.d(TAG, "showIcon : " + contentAd.getLogo().getUri().toString());
            ImageView icon = layoutView.findViewById(R.id.admob_ad_icon);
            ImageLoaderHelper.getInstance(context).display(contentAd.getLogo().getUri().toString(), icon);
            adView.setLogoView(icon);
            icon.setVisibility(View.VISIBLE);
        }

        final TextView headLine = layoutView.findViewById(R.id.native_ad_title);
        headLine.setText(contentAd.getHeadline());
        adView.setHeadlineView(headLine);
        Log.d(TAG, "headLine : " + contentAd.getHeadline());

        TextView body = layoutView.findViewById(R.id.native_ad_body);
        body.setText(contentAd.getBody());
        adView.setBodyView(body);
        Log.d(TAG, "body : " + contentAd.getBody());

        MediaView mediaView = layoutView.findViewById(R.id.admob_ad_media);
        ImageView imageView = layoutView.findViewById(R.id.native_image_view);
        if (contentAd.getVideoController() != null && contentAd.getVideoController().hasVideoContent()) {
            Log.d(TAG, "show mediaView");
            adView.setMediaView(mediaView);
            mediaView.setVisibility(View.VISIBLE);
        } else if (contentAd.getImages() != null && contentAd.getImages().size() > 0) {
            if (contentAd.getImages().get(0).getUri() != null) {
                Log.d(TAG, "show ImageVew size: " + contentAd.getImages().size());
                Log.d(TAG, "show ImageVew : " + contentAd.getImages().get(0).getUri().toString());
                ImageLoaderHelper.getInstance(context).display(contentAd.getImages().get(0).getUri().toString(), imageView);
                imageView.setVisibility(View.VISIBLE);
            }
        }

        TextView callToAction = layoutView.findViewById(R.id.native_ad_call_to_action);
        callToAction.setText(contentAd.getCallToAction());
        adView.setCallToActionView(callToAction);
        callToAction.setVisibility(View.VISIBLE);
        Log.d(TAG, "callToAction : " + contentAd.getCallToAction());

        adView.setNativeAd(contentAd);
        adView.addView(layoutView);
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);

        shownAd = ad;
        ad = null;
    }

    /**
     * True between a load callback storing an ad and a successful display; a failed attempt with
     * error -4 or -8 leaves it true.
     */
    public boolean isAdCached() {
        return ad != null;
    }
}
