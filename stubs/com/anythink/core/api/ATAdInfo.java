// Stand-in for the ad SDK's ad info: the placement it belongs to.
package com.anythink.core.api;

public class ATAdInfo {
    final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }
}
