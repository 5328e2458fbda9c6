/*
 * Drives the pet from a single scheduler thread that ticks every 50 ms. Each tick counts toward a
 * random behaviour change, picks the sprite sheet for the pet's animation state and facing, cuts
 * and shows one 32-pixel frame, advances the frame index, and moves the pet toward the mouse
 * pointer while it follows. The frame index and tick counter live in this object and only the tick
 * touches them; the change threshold is static and is reset by Pet.changeBehaviour. Main.INSTANCE
 * must already hold the pet when this is constructed.
 */
package com.example.desktoppet.animation;

import com.example.Main;
import com.example.desktoppet.helper.TextureCutter;
import com.example.desktoppet.helper.TextureGrapper;
import com.example.desktoppet.pet.AnimationState;
import com.example.desktoppet.pet.BehaviourState;
import com.example.desktoppet.pet.Pet;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AnimationHandler {
    /**
     * Starts at 12 so that spawning begins on the same death frame Pet shows first, then counts
     * down from there.
     */
    private int curFrame = 12;
    private int max = 12; //last frame index of the current sprite sheet
    private Pet pet;
    private int iterations = 0;
    /**
     * Ticks until the next random behaviour change; 100 ticks is 5 seconds at the 50 ms rate.
     */
    private static int doNextTaskAfterIterations = 100;

    public AnimationHandler() {
        this.pet = Main.INSTANCE.getPet();
        ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

        Runnable task = () -> {
            iterations++;
            if (iterations >= doNextTaskAfterIterations) {
                iterations = 0;
                pet.changeBehaviour();
            }

            //declare texture
            BufferedImage img = TextureGrapper.BROWNIDLE[pet.getDirection()]; //default texture

            //pick the sprite sheet for the animation state
            switch (pet.getAnimationStateState()) {
                case IDLE:
                    img = TextureGrapper.BROWNIDLE[pet.getDirection()];
                    break;
                case RUNNING:
                    img = TextureGrapper.BROWNRUNNING[pet.getDirection()];
                    break;
                case DEATH:
                    img = TextureGrapper.BROWNDEATH[pet.getDirection()];
                    break;
                case SPAWNING:
                    // Spawning plays the death sheet backwards while sliding the pet down 1 pixel
                    // per tick: frames 12 to 0 take 13 ticks and 13 pixels, then decreaseCurFrame
                    // switches to IDLE. The early return skips the frame limit and movement, so
                    // this sheet needs at least 13 frames.
                    pet.setTexture(TextureCutter.getImageBySpriteCoord(TextureGrapper.BROWNDEATH[pet.getDirection()], curFrame));
                    pet.setLocation(pet.getX(), pet.getY() + 1);
                    decreaseCurFrame();
                    return;
                case SLEEP:
                    img = TextureGrapper.BROWNSLEEP[pet.getDirection()];
                    break;
            }

            //limit the max
            max = (img.getWidth() / 32) - 1;
            // After a switch to a shorter sheet, curFrame can lie past its end, and
            // increaseCurFrame wraps it to 0. For example, a 384-pixel sheet holds 12 frames, so
            // max is 11.
            if (curFrame > max) increaseCurFrame();

            //render pet
            Main.INSTANCE.getPet().setTexture(TextureCutter.getImageBySpriteCoord(img, curFrame));

            //advance curFrame to the next frame of the animation, sleep stays on its last frame
            if (pet.getAnimationStateState() == AnimationState.SLEEP && curFrame >= max) curFrame = max;
            else increaseCurFrame();

            //Movement
            switch (pet.getBehaviourState()) {
                case FOLLOW_MOUSE -> {
                    Point location = MouseInfo.getPointerInfo().getLocation();
                    int deltaX = location.x - pet.getX();
                    int deltaY = location.y - pet.getY();
                    int dir = calcDir(deltaX, deltaY);
                    pet.setDirection(dir);

                    double magnitude = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                    // Within 10 pixels the pet stops and goes idle; resetting iterations gives the
                    // idle spell a full threshold before the next change.
                    if (magnitude <= 10) {
                        iterations = 0;
                        this.pet.setAnimationStateState(AnimationState.IDLE);
                        this.pet.setBehaviourState(BehaviourState.IDLE);
                        break;
                    }
                    double unitX = deltaX / magnitude;
                    double unitY = deltaY / magnitude;

                    // Casting truncates toward zero: a delta of (30, 40) has magnitude 50, unit
                    // (0.6, 0.8), and gives a step of (2, 3) at speed 4.
                    int moveX = (int) (pet.getSpeed()*unitX);
                    int moveY = (int) (unitY*pet.getSpeed());
                    pet.setLocation(pet.getX() + moveX, pet.getY() + moveY);
                }
            }
        };

        // An exception thrown inside the task, such as a frame outside its sheet, stops every
        // later run of the schedule.
        scheduler.scheduleAtFixedRate(task, 0, 50, TimeUnit.MILLISECONDS);
    }

    /**
     * Pet.changeBehaviour calls this right after the tick has reset iterations to 0, so the new
     * threshold counts from zero.
     */
    public static void setDoNextTaskAfterIterations(int iterationNum) {
        doNextTaskAfterIterations = iterationNum;
    }

    /**
     * Only spawning counts down; going below zero ends spawning by clamping to 0 and switching to
     * IDLE.
     */
    private void decreaseCurFrame() {
        this.curFrame--;
        if (this.curFrame < 0) {
            this.curFrame = 0;
            pet.setAnimationStateState(AnimationState.IDLE);
        }
    }
    private void increaseCurFrame() {
        this.curFrame++;
        if (this.curFrame > max) this.curFrame = 0; //loop
    }


    /**
     * Integer division means the vertical offset must be at least twice the horizontal one to
     * count as steep: (10, 15) gives 15 / 10 = 1 and faces sideways. The returned index selects
     * the facing in TextureGrapper's arrays.
     */
    private int calcDir(int deltaX, int deltaY) {
        //a purely vertical offset counts as steep
        if (deltaX == 0 || Math.abs(deltaY) / Math.abs(deltaX) > 1) {
            if (deltaY < 0) {
                return 1;
            } else {
                return 0;
            }
        } else {
            if (deltaX < 0) {
                return 2;
            } else {
                return 3;
            }
        }
    }
}
