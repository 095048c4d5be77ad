package com.dortavex.app;

import javax.microedition.lcdui.Image;

/**
 * Helpers shared by the screens
 */
public class CommanFunctions {

    /**
     * @return the integer percent of value: 10 of 320 is 32
     */
    public static int getPercentage(int value, int percent) {
        // Multiplying first keeps small percents from rounding to 0. The result truncates toward
        // zero, and a large value times percent can overflow int.
        return value * percent / 100;
    }

    /**
     * @return a new image of exactly width by height, each pixel taken from the nearest source
     * pixel, alpha kept
     */
    public static Image scale(Image src, int width, int height) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        int[] srcPixels = new int[srcW * srcH];
        src.getRGB(srcPixels, 0, srcW, 0, 0, srcW, srcH);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Nearest source row; y below height keeps it below srcH. A 220-high source at height
            // 50 gives row 49 * 220 / 50 = 215.
            int srcRow = (y * srcH / height) * srcW;
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = srcPixels[srcRow + x * srcW / width];
            }
        }
        // true keeps the alpha of each pixel.
        return Image.createRGBImage(pixels, width, height, true);
    }
}
