/*
 * Entry point: constructing Main builds the window, the pet and the animation loop.
 */
package com.example.desktoppet;

import com.example.Main;

public class Start {
    public static void main(String[] args) {
        new Main();
    }
}
