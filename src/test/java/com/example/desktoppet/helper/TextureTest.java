/*
 * Checks that TextureCutter slices a sprite sheet into 32-pixel-square frames by column index, and
 * that every TextureGrapper sheet loads with a whole number of 32-pixel frames.
 */
package com.example.desktoppet.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.awt.image.RasterFormatException;

import org.junit.jupiter.api.Test;

class TextureTest {
    @Test
    void cutterReturnsTheFrameAtItsColumnAndThrowsPastTheEnd() {
        BufferedImage sheet = new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB);
        // The marked pixel at x 37 lies in column 1, which spans 32 to 63, so it must reappear at
        // (5, 7) in the cut frame.
        sheet.setRGB(32 + 5, 7, 0xFFFF0000);
        BufferedImage frame = TextureCutter.getImageBySpriteCoord(sheet, 1);
        assertEquals(32, frame.getWidth());
        assertEquals(32, frame.getHeight());
        assertEquals(0xFFFF0000, frame.getRGB(5, 7));
        // Column 2 would start at x 64, the sheet's full width, so the test expects the cut to
        // fail.
        assertThrows(RasterFormatException.class, () -> TextureCutter.getImageBySpriteCoord(sheet, 2));
    }

    @Test
    void grapperLoadsAllSixteenSheets() {
        for (BufferedImage[] sheets : new BufferedImage[][] {TextureGrapper.BROWNDEATH, TextureGrapper.BROWNIDLE,
                TextureGrapper.BROWNRUNNING, TextureGrapper.BROWNSLEEP}) {
            for (BufferedImage sheet : sheets) {
                assertNotNull(sheet);
                assertEquals(32, sheet.getHeight());
                assertEquals(0, sheet.getWidth() % 32);
                // Only the BROWNDEATH sheets must be at least 13 frames wide.
                assertTrue(sheets != TextureGrapper.BROWNDEATH || sheet.getWidth() >= 13 * 32);
            }
        }
    }
}
