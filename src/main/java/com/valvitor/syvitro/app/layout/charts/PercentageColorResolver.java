/*
 * Maps a percentage to one of five foreground colors and a matching background color, one per
 * 20-point band, for chart drawing. The constructor loads all ten colors from resources into
 * static fields, so it must run before either getter. Each new instance reloads the values that
 * every instance shares. Both getters use getIndex to pick the band and then switch on it.
 */
package com.valvitor.syvitro.app.layout.charts;

import android.content.Context;

import com.valvitor.syvitro.R;

public class PercentageColorResolver implements IPercentageColorResolver {

    /**
     * Static, so every instance returns the colors from the context of the most recently
     * constructed resolver.
     */
    private static int COLOR_BETWEEN_ZERO_TWENTY;
    private static int COLOR_BETWEEN_TWENTY_FORTY;
    private static int COLOR_BETWEEN_FORTY_SIXTY;
    private static int COLOR_BETWEEN_SIXTY_EIGHTY;
    private static int COLOR_BETWEEN_EIGHTY_HUNDRED;

    private static int COLOR_BACKGROUND_BETWEEN_ZERO_TWENTY;
    private static int COLOR_BACKGROUND_BETWEEN_TWENTY_FORTY;
    private static int COLOR_BACKGROUND_BETWEEN_FORTY_SIXTY;
    private static int COLOR_BACKGROUND_BETWEEN_SIXTY_EIGHTY;
    private static int COLOR_BACKGROUND_BETWEEN_EIGHTY_HUNDRED;

    public PercentageColorResolver(Context context) {

        COLOR_BETWEEN_ZERO_TWENTY = context.getResources().getColor(R.color.chart_between_zero_twenty);
        COLOR_BETWEEN_TWENTY_FORTY = context.getResources().getColor(R.color.chart_between_twenty_forty);
        COLOR_BETWEEN_FORTY_SIXTY = context.getResources().getColor(R.color.chart_between_forty_sixty);
        COLOR_BETWEEN_SIXTY_EIGHTY = context.getResources().getColor(R.color.chart_between_sixty_eighty);
        COLOR_BETWEEN_EIGHTY_HUNDRED = context.getResources().getColor(R.color.chart_between_eighty_hundred);

        COLOR_BACKGROUND_BETWEEN_ZERO_TWENTY = context.getResources().getColor(R.color.chart_background_between_zero_twenty);
        COLOR_BACKGROUND_BETWEEN_TWENTY_FORTY = context.getResources().getColor(R.color.chart_background_between_twenty_forty);
        COLOR_BACKGROUND_BETWEEN_FORTY_SIXTY = context.getResources().getColor(R.color.chart_background_between_forty_sixty);
        COLOR_BACKGROUND_BETWEEN_SIXTY_EIGHTY = context.getResources().getColor(R.color.chart_background_between_sixty_eighty);
        COLOR_BACKGROUND_BETWEEN_EIGHTY_HUNDRED = context.getResources().getColor(R.color.chart_background_between_eighty_hundred);
    }

    /**
     * Starts at the lowest-band color, which is kept when no case matches. That happens for
     * negative indexes: -30 gives -30 / 20 = -1, and -1 % 6 = -1.
     */
    public int getColor(int percentage) {

        int index = getIndex(percentage);
        int color = COLOR_BETWEEN_ZERO_TWENTY;
        switch (index) {
            case 0:
                color = COLOR_BETWEEN_ZERO_TWENTY;
                break;
            case 1:
                color = COLOR_BETWEEN_TWENTY_FORTY;
                break;
            case 2:
                color = COLOR_BETWEEN_FORTY_SIXTY;
                break;
            case 3:
                color = COLOR_BETWEEN_SIXTY_EIGHTY;
                break;
            // Index 5 covers 100 to 119, so exactly 100 gets the top band instead of wrapping.
            case 4:
            case 5:
                color = COLOR_BETWEEN_EIGHTY_HUNDRED;
                break;
        }

        return color;
    }

    public int getBackgroundColor(int percentage) {
        int index = getIndex(percentage);
        int color = COLOR_BACKGROUND_BETWEEN_ZERO_TWENTY;
        switch (index) {
            case 0:
                color = COLOR_BACKGROUND_BETWEEN_ZERO_TWENTY;
                break;
            case 1:
                color = COLOR_BACKGROUND_BETWEEN_TWENTY_FORTY;
                break;
            case 2:
                color = COLOR_BACKGROUND_BETWEEN_FORTY_SIXTY;
                break;
            case 3:
                color = COLOR_BACKGROUND_BETWEEN_SIXTY_EIGHTY;
                break;
            case 4:
            case 5:
                color = COLOR_BACKGROUND_BETWEEN_EIGHTY_HUNDRED;
                break;
        }
        return color;
    }

    /**
     * Integer division by 20 gives the band, then % 6 wraps larger inputs. For example, 45 gives
     * 2, 100 gives 5, and 125 gives 6 % 6 = 0, the lowest band. Inputs from -19 to 19 all give 0.
     */
    private int getIndex(int percentage) {

        int mod = 20;
        int index = Integer.valueOf(percentage);
        return (index / mod) % 6;

    }
}
