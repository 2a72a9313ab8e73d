// Stand-in for play-services-ads (not on Maven Central): ad sizes, kept as their height in dp (0: automatic).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(50);
    public static final AdSize FULL_BANNER = new AdSize(60);
    public static final AdSize LARGE_BANNER = new AdSize(100);
    public static final AdSize LEADERBOARD = new AdSize(90);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(250);
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(600);
    public static final AdSize SMART_BANNER = new AdSize(0);
    public static final AdSize FLUID = new AdSize(0);
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
