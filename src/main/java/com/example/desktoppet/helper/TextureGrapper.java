/*
 * Loads the bunny sprite sheets once, when the class is first used, into four arrays indexed by
 * facing. Each sheet is a horizontal strip of 32x32 frames that AnimationHandler and Pet cut with
 * TextureCutter, and the frame count follows from the image width.
 */
package com.example.desktoppet.helper;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class TextureGrapper {
    /**
     * In each array, indexes 0 to 3 hold the sheet for one facing, in the order calcDir returns:
     * front, back, left, right.
     */
    public final static BufferedImage[] BROWNDEATH = new BufferedImage[4];
    public final static BufferedImage[] BROWNIDLE = new BufferedImage[4];
    public final static BufferedImage[] BROWNRUNNING = new BufferedImage[4];
    public final static BufferedImage[] BROWNSLEEP = new BufferedImage[4];

    static {
        // A missing resource gives a null URL. ImageIO.read then throws
        // IllegalArgumentException, which is not caught here and fails class initialisation.
        try {
            BROWNDEATH[0] = ImageIO.read(TextureGrapper.class.getResource("/assets/BunnyBrown/Death/BunnyDieF.png"));
            BROWNDEATH[1] = ImageIO.read(TextureGrapper.class.getResource("/assets/BunnyBrown/Death/BunnyDieB.png"));
            BROWNDEATH[2] = ImageIO.read(TextureGrapper.class.getResource("/assets/BunnyBrown/Death/BunnyDieL.png"));
            BROWNDEATH[3] = ImageIO.read(TextureGrapper.class.getResource("/assets/BunnyBrown/Death/BunnyDieR.png"));
            BROWNIDLE[0] = ImageIO.read(TextureGrapper.class.getResource("/assets/BunnyBrown/Idle/BunnyIdleF.png"));
            BROWNIDLE[1] = ImageIO.read(TextureGrapper.class.getResource("/assets/BunnyBrown/Idle/BunnyIdleB.png"));
            BROWNIDLE[2] = ImageIO.read(TextureGrapper.class.getResource("/assets/BunnyBrown/Idle/BunnyIdleL.png"));
            BROWNIDLE[3] = ImageIO.read(TextureGrapper.class.getResource("/assets/BunnyBrown/Idle/BunnyIdleR.png"));
            BROWNRUNNING[0] = ImageIO.read(TextureGrapper.class.getResource("/assets/BunnyBrown/Run/BunnyRun-Sheet.png"));
            BROWNRUNNING[1] = ImageIO.read(TextureGrapper.class.getResource("/assets/BunnyBrown/Run/BunnyRunBack-Sheet.png"));
            BROWNRUNNING[2] = ImageIO.read(TextureGrapper.class.getResource("/assets/BunnyBrown/Run/BunnyRunSide2-Sheet.png"));
            BROWNRUNNING[3] = ImageIO.read(TextureGrapper.class.getResource("/assets/BunnyBrown/Run/BunnyRunSide-Sheet.png"));
            BROWNSLEEP[0] = ImageIO.read(TextureGrapper.class.getResource("/assets/BunnyBrown/Sleeping/BunnySleepingFront.png"));
            BROWNSLEEP[1] = ImageIO.read(TextureGrapper.class.getResource("/assets/BunnyBrown/Sleeping/BunnySleepingBack.png"));
            BROWNSLEEP[2] = ImageIO.read(TextureGrapper.class.getResource("/assets/BunnyBrown/Sleeping/BunnySleepingLeft.png"));
            BROWNSLEEP[3] = ImageIO.read(TextureGrapper.class.getResource("/assets/BunnyBrown/Sleeping/BunnySleepingRight.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
