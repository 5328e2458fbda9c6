/*
 * What the pet does between random changes: moves or stays put.
 */
package com.example.desktoppet.pet;

public enum BehaviourState {
    FOLLOW_MOUSE, SLEEP,IDLE
}
