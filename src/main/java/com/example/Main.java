/*
 * Builds the overlay, the pet inside the overlay's frame and the animation loop, in that order.
 * INSTANCE is set first and pet before AnimationHandler, because that constructor reads the pet
 * through INSTANCE.
 */
package com.example;

import com.example.desktoppet.animation.AnimationHandler;
import com.example.desktoppet.pet.Pet;
import com.example.desktoppet.ui.Overlay;

public class Main {
    public static Main INSTANCE;
    private Overlay overlay;
    private Pet pet;

    public Main() {
        INSTANCE = this;
        this.overlay = new Overlay();
        this.pet = new Pet(overlay.getFrame());
        new AnimationHandler();
    }

    public Pet getPet() {
        return this.pet;
    }
}
