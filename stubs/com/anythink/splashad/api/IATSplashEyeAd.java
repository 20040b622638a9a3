// Stand-in for the ad SDK's splash eye ad (the small ad left after a splash); nothing in it.
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
}
