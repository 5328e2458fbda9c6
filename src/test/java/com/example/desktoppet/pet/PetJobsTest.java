/*
 * Runs the ordered tests against the live screen and observes the pet only by polling: await spins
 * until a condition holds, and a Robot moves the real pointer that FOLLOW_MOUSE chases. Each test
 * inherits the pet's position and states from the one before, so the order annotations matter, and
 * a test that changes states puts them back.
 */
package com.example.desktoppet.pet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.Main;
import com.example.desktoppet.animation.AnimationHandler;

import java.awt.Dimension;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * One test a job, through one Main for the whole run, as Start builds it. The random behaviour
 * change is held off unless a test asks for it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PetJobsTest {
    private static Pet pet;
    private static Robot robot;

    @BeforeAll
    static void start() throws Exception {
        // Set before Main is built, so the very first ticks already run with the change held off.
        AnimationHandler.setDoNextTaskAfterIterations(Integer.MAX_VALUE);
        new Main();
        pet = Main.INSTANCE.getPet();
        robot = new Robot();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Waits up to 30 seconds and checks every 5 ms, so a condition that is never met fails the
        // test instead of hanging it.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < deadline, "timed out");
            Thread.sleep(5);
        }
    }

    /** Every tick sets a new icon on the pet's label. */
    private static void awaitTicks(int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            Icon before = pet.imageLabel.getIcon();
            // Compared by identity against the icon held at the start of this tick, so even an
            // equal-looking new icon counts.
            await(() -> pet.imageLabel.getIcon() != before);
        }
    }

    private static void movePointer(int x, int y) throws InterruptedException {
        robot.mouseMove(x, y);
        // The wait makes sure the pointer really reports the exact spot before the test goes on.
        await(() -> MouseInfo.getPointerInfo().getLocation().equals(new Point(x, y)));
    }

    @Test
    @Order(1)
    void startSpawnsAtTheCentreAndIdles() throws Exception {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Window frame = SwingUtilities.getWindowAncestor(pet.imageLabel);
        AtomicBoolean iconSetOffTheUiThread = new AtomicBoolean();
        // Records whether any icon change during this test ran off the event dispatch thread, and
        // the test checks this at the end.
        pet.imageLabel.addPropertyChangeListener("icon", e -> {
            if (!SwingUtilities.isEventDispatchThread()) iconSetOffTheUiThread.set(true);
        });
        assertTrue(frame.isShowing());
        assertEquals(new Rectangle(0, 0, screen.width, screen.height), frame.getBounds());

        await(() -> pet.getAnimationStateState() == AnimationState.IDLE);
        // The spawn point is expected at the screen centre shifted 13 px down, so on a 1920 by
        // 1080 screen it is (960, 553).
        Point centre = new Point(screen.width / 2, screen.height / 2 + 13);
        assertEquals(centre, new Point(pet.getX(), pet.getY()));
        awaitTicks(20);
        assertEquals(centre, new Point(pet.getX(), pet.getY()));
        assertEquals(AnimationState.IDLE, pet.getAnimationStateState());
        assertFalse(iconSetOffTheUiThread.get(), "the tick changed Swing off the event dispatch thread");
    }

    @Test
    @Order(2)
    void behaviourChangeSetsMatchingPairs() throws Exception {
        // Far from the pet, so that no tick ends a FOLLOW_MOUSE spell while the pair is read.
        movePointer(0, 0);
        Map<AnimationState, BehaviourState> pairs = Map.of(AnimationState.RUNNING, BehaviourState.FOLLOW_MOUSE,
                AnimationState.SLEEP, BehaviourState.SLEEP, AnimationState.IDLE, BehaviourState.IDLE);
        Set<BehaviourState> seen = EnumSet.noneOf(BehaviourState.class);
        // Makes up to 200 draws and stops early once all three behaviours have come up.
        for (int i = 0; i < 200 && seen.size() < 3; i++) {
            pet.changeBehaviour();
            // Every draw must pair the animation with its behaviour, for example RUNNING with
            // FOLLOW_MOUSE.
            assertEquals(pairs.get(pet.getAnimationStateState()), pet.getBehaviourState());
            seen.add(pet.getBehaviourState());
        }
        // Restores the hold-off and an idle pet before asserting, so a failure here still leaves a
        // quiet pet for later tests.
        AnimationHandler.setDoNextTaskAfterIterations(Integer.MAX_VALUE);
        pet.setAnimationStateState(AnimationState.IDLE);
        pet.setBehaviourState(BehaviourState.IDLE);
        assertEquals(EnumSet.allOf(BehaviourState.class), seen);
    }

    @Test
    @Order(3)
    void followMouseRunsToThePointerAndStops() throws Exception {
        // The target is 100 px left of the pet at its current height, so the pet must run left to
        // reach it.
        Point target = new Point(pet.getX() - 100, pet.getY());
        movePointer(target.x, target.y);
        pet.setAnimationStateState(AnimationState.RUNNING);
        pet.setBehaviourState(BehaviourState.FOLLOW_MOUSE);

        // Arrival shows as the pet dropping back to IDLE by itself.
        await(() -> pet.getAnimationStateState() == AnimationState.IDLE);
        assertEquals(BehaviourState.IDLE, pet.getBehaviourState());
        assertEquals(2, pet.getDirection());
        assertTrue(target.distance(pet.getX(), pet.getY()) <= 10);
    }

    @Test
    @Order(4)
    void sleepStaysInPlace() throws Exception {
        movePointer(0, 0);
        pet.setAnimationStateState(AnimationState.SLEEP);
        pet.setBehaviourState(BehaviourState.SLEEP);
        Point before = new Point(pet.getX(), pet.getY());
        // Twenty ticks of sleep must leave both the position and the animation unchanged.
        awaitTicks(20);
        assertEquals(before, new Point(pet.getX(), pet.getY()));
        assertEquals(AnimationState.SLEEP, pet.getAnimationStateState());
    }
}
