/*
 * Cuts frame x, counted from zero, out of a horizontal strip of 32x32 frames.
 */
package com.example.desktoppet.helper;

import java.awt.image.BufferedImage;

public class TextureCutter {
    public static BufferedImage getImageBySpriteCoord(BufferedImage img, int x) {
        return img.getSubimage(x * 32,0,32,32);
    }
}
