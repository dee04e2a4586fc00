/*
 * Tracks the view's top-left corner in the static cameraX and cameraY, which painters apply
 * through applyTo; an instance holds the targets for the current mode. update must run once per
 * frame before painting. It saves the last position, eases toward the mode's target, adds shake
 * jitter, then clamps to the map in every mode except 5. The setters pick the mode and its target,
 * while mode 0 moves only by the public offset fields.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * Camera with a static position used by applyTo. Mode picks what update tracks: 0 manual offsets,
 * 1 a player, 2 a point, 3 Target, 4 a fixed spot, 5 a slide.
 */
public final class Camera {
    /**
     * Static even though the targets belong to an instance, so two Camera objects would share one
     * mode.
     */
    public static byte mode;
    /**
     * A non-zero shake level makes update add jitter; shakeTimer counts how long that has lasted.
     */
    static int shake;
    public static int cameraX;
    public static int cameraY;
    public static int lastCameraX;
    public static int lastCameraY;
    private int targetIndex;
    private Point targetPoint;
    private int shakeTimer = 0;
    private int deltaX;
    private int deltaY;
    public int offsetX;
    public int offsetY;
    private int targetX;
    private int targetY;
    private int fixedX;
    private int fixedY;

    public Camera() {
        // Because shake is static, building a camera also ends any shake already running.
        shake = 0;
    }

    /**
     * Returns to manual mode and drops pending offsets; the current position is kept.
     */
    public final void reset() {
        mode = 0;
        offsetY = offsetX = 0;
    }

    public final void followObject(final int targetIndex) {
        mode = 1;
        this.targetIndex = targetIndex;
    }

    public final void followPoint(final Point targetPoint) {
        mode = 2;
        this.targetPoint = targetPoint;
    }

    public final void setFixedPosition(final int x, final int y) {
        mode = 4;
        // Stores the top-left corner that centres (x, y) in the view. Mode 4 closes a quarter of
        // the gap per update.
        fixedX = x - LayoutMetrics.viewWidth / 2;
        fixedY = y - LayoutMetrics.viewHeight / 2;
    }

    public final void slideTo(final int x, final int y) {
        // Mode 5 closes an eighth of the gap per update and skips clamping, so it can leave the
        // map.
        mode = 5;
        fixedX = x - LayoutMetrics.viewWidth / 2;
        fixedY = y - LayoutMetrics.viewHeight / 2;
    }

    public final void update() {
        // The previous position is saved before any movement, so it reflects the last frame.
        lastCameraX = cameraX;
        lastCameraY = cameraY;
        // Zeroed each frame so no target carries over from the previous one.
        targetX = (targetY = 0);
        switch (mode) {
            case 0: {
                // Offsets are applied once and then zeroed.
                cameraX += offsetX;
                if (offsetX != 0) {
                    offsetX = 0;
                }
                cameraY += offsetY;
                if (offsetY != 0) {
                    offsetY = 0;
                    break;
                }
                break;
            }
            case 1: {
                // If the followed slot is empty, the camera holds still instead of easing
                // anywhere.
                if (GameWorld.playerTable.players[targetIndex] != null) {
                    if (GameWorld.playerTable.players[targetIndex].facing == 0) {
                        // Leads 40 pixels ahead: facing 0 looks left, facing 2 looks right, and
                        // any other facing leaves targetX at 0. The view sits 12 pixels above the
                        // player.
                        targetX = GameWorld.playerTable.players[targetIndex].x - 40 - LayoutMetrics.viewWidth / 2;
                    } else if (GameWorld.playerTable.players[targetIndex].facing == 2) {
                        targetX = GameWorld.playerTable.players[targetIndex].x + 40 - LayoutMetrics.viewWidth / 2;
                    }
                    targetY = GameWorld.playerTable.players[targetIndex].y - LayoutMetrics.viewHeight / 2 - 12;
                    // Shift 3 closes an eighth of the gap per frame, a slower follow than the
                    // quarter used by modes 2 to 4.
                    this.moveTowardTarget(3);
                }
                break;
            }
            case 2: {
                // targetPoint is read every frame, so moving that point moves the camera.
                // followPoint must have stored a non-null point first.
                targetX = targetPoint.x - LayoutMetrics.viewWidth / 2;
                targetY = targetPoint.y - LayoutMetrics.viewHeight / 2;
                this.moveTowardTarget(2);
                break;
            }
            case 3: {
                // Puts Target a quarter of the view from the left edge.
                targetX = Target.x - LayoutMetrics.viewWidth / 4;
                targetY = Target.y - LayoutMetrics.viewHeight / 2;
                this.moveTowardTarget(2);
                break;
            }
            case 4: {
                targetX = fixedX;
                targetY = fixedY;
                this.moveTowardTarget(2);
                break;
            }
            case 5: {
                targetX = fixedX;
                targetY = fixedY;
                this.moveTowardTarget(3);
                break;
            }
        }
        // Shake level 1 jitters by up to 5, level 2 by up to 20, and other values only count down.
        // Shake stops after 11 updates.
        if (Camera.shake != 0) {
            // Jitter is added after easing and is never taken back, so the next frame eases onward
            // from the shaken position.
            if (Camera.shake == 1) {
                cameraX += GameUtil.randomRange(-5, 5);
                cameraY += GameUtil.randomRange(-5, 5);
            } else if (Camera.shake == 2) {
                cameraX += GameUtil.randomRange(-20, 20);
                cameraY += GameUtil.randomRange(-20, 20);
            }
            if (++shakeTimer > 10) {
                Camera.shake = 0;
                shakeTimer = 0;
            }
        }
        if (mode != 5) {
            // The minimum y of -1000 lets the camera rise up to 1000 above the map top.
            clampToBounds(0, GameMap.mapWidth, -1000, GameMap.mapHeight);
        }
    }

    // moves a fraction of the remaining distance, the shift sets how large
    private void moveTowardTarget(final int shift) {
        if (cameraX != targetX) {
            deltaX = cameraX - targetX;
            // Example: camera 100, target 20, shift 2 gives delta 80, a step of 20, and a new
            // position of 80. A positive gap under 1 << shift steps 0 and never closes, while a
            // negative gap always moves at least 1.
            cameraX -= deltaX >> shift;
        }
        if (cameraY != targetY) {
            // The y axis uses the same shift as x, so both axes close the same fraction of their
            // gap each frame.
            deltaY = cameraY - targetY;
            cameraY -= deltaY >> shift;
        }
    }

    /**
     * Minimums are applied before maximums, so when the map is narrower than the view the maximum
     * wins. Example: maxX 200 with a 240 view width gives cameraX -40. Only the y maximum also
     * resets lastCameraY.
     */
    public static void clampToBounds(final int minX, final int maxX, final int minY, final int maxY) {
        if (Camera.cameraY < minY) {
            Camera.cameraY = minY;
        }
        // Example: mapHeight 600 with a view 300 tall keeps cameraY at 300 or less.
        if (Camera.cameraY > maxY - LayoutMetrics.viewHeight) {
            Camera.cameraY = maxY - LayoutMetrics.viewHeight;
            lastCameraY = Camera.cameraY;
        }
        if (Camera.cameraX < minX) {
            Camera.cameraX = minX;
        }
        if (Camera.cameraX > maxX - LayoutMetrics.viewWidth) {
            Camera.cameraX = maxX - LayoutMetrics.viewWidth;
        }
    }

    public static void applyTo(final Graphics graphics) {
        // Adds to any translation already set, which is why Effect.paint clears it first. After
        // this, a map point at cameraX lands on screen x 0.
        graphics.translate(-cameraX, -cameraY);
    }

    public static void clearTranslation(final Graphics graphics) {
        // Undoes all accumulated translation, putting the origin back at (0,0).
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
    }

    /**
     * Repeats the static initializer; unlike staticSuperCleaningRoutine, it leaves mode as it is.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("of");
        Camera.shake = 0;
        Camera.cameraX = 0;
        Camera.cameraY = 0;
        lastCameraX = 0;
        lastCameraY = 0;
    }

    /**
     * Zeroes every static field, mode included; instance targets and offsets are left as they are.
     */
    public static void staticSuperCleaningRoutine() {
        mode = 0;
        Camera.shake = 0;
        Camera.cameraX = 0;
        Camera.cameraY = 0;
        lastCameraX = 0;
        lastCameraY = 0;
    }

    static {
        MultiME.classLoaded("of");
        Camera.shake = 0;
        Camera.cameraX = 0;
        Camera.cameraY = 0;
        lastCameraX = 0;
        lastCameraY = 0;
    }
}
