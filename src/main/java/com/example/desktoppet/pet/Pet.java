/*
 * Holds the pet's position, facing, speed, and animation and behaviour states, and shows the pet
 * as an image label inside the parent frame. The constructor places the pet at the screen centre
 * in the spawning state and adds the label. After that, AnimationHandler's tick thread reads the
 * state and calls setTexture and setLocation, which hand the Swing updates to the event dispatch
 * thread. changeBehaviour picks the next random behaviour and sets how long it lasts.
 */
package com.example.desktoppet.pet;

import com.example.desktoppet.animation.AnimationHandler;
import com.example.desktoppet.helper.TextureCutter;
import com.example.desktoppet.helper.TextureGrapper;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class Pet {
    JLabel imageLabel;
    ImageIcon icon;
    Point location;
    TextureGrapper textureGrapper;
    /**
     * Frame 12 of the front death sheet is the first frame the spawning animation shows.
     */
    private BufferedImage img = TextureCutter.getImageBySpriteCoord(TextureGrapper.BROWNDEATH[0], 12);
    private JFrame parent;
    private Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    private AnimationState state;
    private BehaviourState behaviourState;
    /**
     * Index 0 to 3 into TextureGrapper's arrays, set by AnimationHandler.calcDir while following
     * the mouse.
     */
    private int direction = 0;
    private int speed = 4;

    /**
     * The label's top-left corner; AnimationHandler compares it with the pointer's screen
     * coordinates.
     */
    private int x;
    private int y;


    public Pet(JFrame parent) {
        this.parent = parent;
        this.state = AnimationState.SPAWNING;
        this.behaviourState = BehaviourState.IDLE;
        this.x = screenSize.width /2;
        this.y = screenSize.height /2;

        renderPet();
    }

    public void renderPet() {
        imageLabel = new JLabel(icon = new ImageIcon(img.getScaledInstance(img.getWidth(), img.getHeight(), Image.SCALE_DEFAULT)));
        imageLabel.setBounds(this.x, this.y, imageLabel.getBounds().width, imageLabel.getBounds().height);
        this.location = new Point(this.x, this.y);
        // setLocation and setTexture both use imageLabel, so this must run before either of them;
        // the constructor ensures that.
        parent.add(imageLabel);

        parent.revalidate();
        parent.repaint();
    }

    public void changeBehaviour() {
        // Math.random is below 1, so rand is 0, 1 or 2, each equally likely.
        int rand = (int) Math.floor(Math.random()*3);
        switch (rand) {
            case 0 -> {
                this.setAnimationStateState(AnimationState.RUNNING);
                this.setBehaviourState(BehaviourState.FOLLOW_MOUSE);
            }
            case 1 -> {
                this.setAnimationStateState(AnimationState.SLEEP);
                this.setBehaviourState(BehaviourState.SLEEP);
            }
            case 2 -> {
                this.setBehaviourState(BehaviourState.IDLE);
                this.setAnimationStateState(AnimationState.IDLE);
            }
        }
        // 10 to 29, times 20, gives 200 to 580 ticks, which is 10 to 29 seconds at 50 ms per tick.
        int iterations = (int) Math.floor(Math.random() * 20) + 10;
        AnimationHandler.setDoNextTaskAfterIterations(iterations * 20);
    }

    public void setBehaviourState(BehaviourState newState) {
        System.out.println(newState);
        this.behaviourState = newState;
    }

    //x and y are location
    public void setLocation(int x, int y) {
        this.x = x;
        this.y = y;
        // The label size is fixed to one 32x32 frame. The ticks run on the scheduler thread, so the
        // label is changed on the event dispatch thread.
        SwingUtilities.invokeLater(() -> {
            imageLabel.setBounds(x, y, 32, 32);
            parent.revalidate();
            parent.repaint();
            this.imageLabel.revalidate();
            this.imageLabel.repaint();
        });
    }

    /**
     * AnimationHandler calls this once per tick with the cut frame; the icon is swapped on the
     * event dispatch thread.
     */
    public void setTexture(BufferedImage newImg) {
        SwingUtilities.invokeLater(() -> imageLabel.setIcon(new ImageIcon(newImg.getScaledInstance(newImg.getWidth(), newImg.getHeight(), Image.SCALE_DEFAULT))));
    }

    public AnimationState getAnimationStateState() {
        return this.state;
    }
    public BehaviourState getBehaviourState() {return this.behaviourState; }

    public void setAnimationStateState(AnimationState state) {
        this.state = state;
    }

    public void setDirection(int dir) {
        this.direction = dir;
    }

    public int getDirection() {
        return this.direction;
    }

    public int getX() {
        return this.x;
    }
    public int getY() {
        return this.y;
    }

    public int getSpeed() {
        return this.speed;
    }
}
