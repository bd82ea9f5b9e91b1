// Stand-in for the Facebook Audience Network SDK: a plain replacement so the app runs without the real ad service.
package com.facebook.ads;

public enum AdSize { BANNER_HEIGHT_50 }
