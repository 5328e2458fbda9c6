/*
 * Which sprite sheet the pet plays and how its frames advance.
 */
package com.example.desktoppet.pet;

public enum AnimationState {
    IDLE, RUNNING, DEATH, SPAWNING,SLEEP
}
