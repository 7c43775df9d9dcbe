package com.cyvolor;

/**
 * Stand-in for the start-up parameters of an unidentified third-party SDK (see SdkInitializer):
 * three product ids and the channel.
 */
public class InitParams {
    public final String appId;
    public final String productId;
    public final String placementId;
    public final String channel;

    public InitParams(String appId, String productId, String placementId, String channel) {
        this.appId = appId;
        this.productId = productId;
        this.placementId = placementId;
        this.channel = channel;
    }
}
