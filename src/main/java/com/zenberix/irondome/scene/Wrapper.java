/*
 * Invisible touch region over the launch ramp that aims and fires defence missiles. In drag mode
 * (ANGRYBIRD_ALIKE), each down or move sets the ramp angle and power from the vector between
 * finger and launch point and queues a dotted aim preview; lifting the finger fires. Otherwise
 * scroll gestures steer and a single tap fires. Preview dots are computed on one background thread
 * and attached on the update thread, and onManagedUpdate keeps the loaded missile pinned to the
 * ramp tip.
 */
package com.zenberix.irondome.scene;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zenberix.irondome.data.GameConst;
import com.zenberix.irondome.factory.GameFactory;
import com.zenberix.irondome.manager.GameManager;
import com.zenberix.irondome.manager.ResourcesManager;
import com.zenberix.irondome.object.Missile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;

public class Wrapper extends Rectangle implements GestureDetector.OnGestureListener {
    // ==========  constants ===================================
    private static boolean ANGRYBIRD_ALIKE = true;
    // ====================== fields =========================

    private float lastLaunchTime;
    /**
     * Scratch values for onScroll: the drag length, the drag angle relative to the ramp in
     * radians, and its components along and across the ramp.
     */
    private double ds;
    private double angle;
    private double radial;
    private double tangent;
    private Line launchLine;
    private Entity mParent;
    /**
     * Dots currently attached to mParent. The whole set is swapped on the update thread when a new
     * preview finishes.
     */
    private List<Line> dotList = new ArrayList<>();
    /**
     * Set on each new aim and cleared when a preview job starts; the job stops building dots once
     * it sees the flag set again, so stale previews are dropped. It is volatile so the drawer
     * thread sees writes from the touch thread.
     */
    private volatile boolean newLineDraw;
    /**
     * A single worker thread, so preview jobs run one at a time in the order they were submitted.
     */
    private Executor lineDrawer = Executors.newSingleThreadExecutor();

    //region Sprites
    private Sprite truck;
    private Sprite ramp;
    //endregion

    public Wrapper(Entity parent) {
        super(0, 0, GameConst.WRAPPER_WIDTH, GameConst.WRAPPER_HEIGHT, ResourcesManager.getInstance().getVertexBufferObjectManager());
        this.setZIndex(GameConst.MAX_ZINDEX);
        //Create truck sprite
        truck = GameFactory.createTruck();
        parent.attachChild(truck);

        //Create ramp sprite
        ramp = GameFactory.createMissilLaunchRamp(220, 568);
        // The ramp pivots about its local point 9,35. A rotation of -12 tilts it
        // counter-clockwise, which is upward in AndEngine's y-down space.
        ramp.setRotationCenter(9, 35);
        ramp.setRotation(-12);
        parent.attachChild(ramp);

        //And finally set position/sizes and properties
        setPosition(ramp.getX() + ramp.getWidth() / 2 - this.mWidth / 2,
                ramp.getY() + ramp.getHeight() / 2 - this.mHeight / 2);
        // The setPosition above centres this area on the ramp's unrotated bounds. The power bar
        // goes 5 units below the truck and takes the truck's width.
        GameManager.getInstance().setPowerBarPositionAndSize(truck.getX(), truck.getY() + truck.getHeight() + 5, truck.getWidth());

        if (ANGRYBIRD_ALIKE) {
            GameManager.getInstance().getPowerBar().resetPower();
        }
        this.mParent = parent;
        setColor(0f, 0f, 0f, 0.5f);
        launchLine = new Line(0, 0, 10, 10, 4, ResourcesManager.getInstance().getVertexBufferObjectManager());
        launchLine.setVisible(false);
        launchLine.setColor(Color.RED);
        launchLine.setZIndex(101);
        parent.attachChild(launchLine);

    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        // Cooldown clock: launchMissile refuses to fire until this reaches TIME_BETWEEN_LAUNCH,
        // and a launch resets it to zero.
        lastLaunchTime += pSecondsElapsed;
        if (GameManager.getInstance().getMissilesCount() != 0) {

            //region Update ramp
            float tips[] = new float[]{ramp.getWidth() / 2, ramp.getHeight() / 2 - 20};
            // Maps a point 20 units above the ramp's centre through the ramp's rotation into
            // parent coordinates.
            ramp.getLocalToParentTransformation().transform(tips);

            Missile lastMissile = GameManager.getInstance().getLastDefenseMissile();
            lastMissile.setPosition(tips[0] - lastMissile.getWidth() / 2, tips[1] - lastMissile.getHeight() / 2);
            //endregion
        }
    }

    /**
     * An empty draw hides this rectangle and its children, so it acts purely as a touch region.
     */
    @Override
    protected void onManagedDraw(GLState pGLState, Camera pCamera) {
        //Draw nothing
    }

    private void launchMissile() {
        if (lastLaunchTime < GameConst.TIME_BETWEEN_LAUNCH) {
            return;
        }

        // The launch, attach and cooldown reset run on the update thread, because they change the
        // scene graph.
        ResourcesManager.getInstance().getEngine().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                if (!GameManager.getInstance().getDefenseList().isEmpty() && !GameManager.getInstance().getLastDefenseMissile().isLaunched()) {
                    GameManager.getInstance().getLastDefenseMissile().launch();
                    if (GameManager.getInstance().getMissilesCount() > 0) {
                        // The replacement missile starts at the ramp position with the negated
                        // ramp rotation as its angle; missileCreated then informs GameManager.
                        final Missile missile = GameFactory.createDefenseMissil(0, 0);
                        missile.setPosition(ramp.getX(), ramp.getY());
                        missile.setDefAngle(-ramp.getRotation());
                        mParent.attachChild(missile);
                        GameManager.getInstance().missileCreated();
                    }
                    if (ANGRYBIRD_ALIKE) {
                        GameManager.getInstance().getPowerBar().resetPower();
                    }

                    lastLaunchTime = 0f;
                }
            }
        });
    }

    public void clearDotList() {
        for (int index = 0; index < dotList.size(); index++) {
            dotList.get(index).detachSelf();
        }
    }

    @Override
    public void setRotation(float pAngle) {
        this.ramp.setRotation(pAngle);
    }

    /**
     * IF you got ACTION_UP then you have to launch a missle
     *
     * @param pSceneTouchEvent
     * @param pTouchAreaLocalX
     * @param pTouchAreaLocalY
     * @return
     */
    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        if (GameManager.getInstance().getMissilesCount() != 0) {
            GameManager.getInstance().getGestureDetector().onTouchEvent(pSceneTouchEvent.getMotionEvent());
            // In drag mode, lifting the finger fires (subject to the cooldown) and hides the aim
            // line.
            if (pSceneTouchEvent.isActionUp()) {
                if (ANGRYBIRD_ALIKE) {
                    launchMissile();
                    launchLine.setVisible(false);
                }

            }


            float deltaX, deltaY, angle;

            if (pSceneTouchEvent.isActionMove() || pSceneTouchEvent.isActionDown()) {
                if (ANGRYBIRD_ALIKE) {
                    final float launchPoint[] = new float[]{9, 13};
                    ramp.getLocalToParentTransformation().transform(launchPoint);
                    // Adding mX and mY converts the touch from this area's local space to parent
                    // space. The delta points from the finger to the launch point, like a
                    // slingshot.
                    deltaX = launchPoint[0] - (pTouchAreaLocalX + mX);
                    deltaY = launchPoint[1] - (pTouchAreaLocalY + mY);
                    // For example, a finger 30 units left of and 30 below the launch point gives
                    // deltaX 30 and deltaY -30, so atan2 yields -45 degrees.
                    angle = (float) Math.toDegrees(Math.atan2(deltaY, deltaX));
                    final float distance = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                    // The angle is clamped to [-90, -5], which means at most straight up and at
                    // least 5 degrees above horizontal.
                    if (angle < -90) {
                        angle = -90f;
                    }
                    if (angle > -5) {
                        angle = -5f;
                    }
                    ramp.setRotation(angle);
                    GameManager.getInstance().getLastDefenseMissile().setDefAngleDirect(angle);
                    // Power grows linearly with drag length; a 100-unit drag requests 120.
                    GameManager.getInstance().getPowerBar().setPower(1.2f * distance);
                    newLineDraw = true;
                    // angle is reassigned above, so it is copied into a local that the anonymous
                    // Runnable can capture.
                    float angle_mirror = angle;
                    lineDrawer.execute(new Runnable() {
                        float x0 = launchPoint[0];
                        float y0 = launchPoint[1];
                        final float dist;
                        final float ang;
                        List<Line> newDotList = new ArrayList<>();

                        {
                            ang = angle_mirror;
                            dist = distance;
                        }


                        @Override
                        public void run() {
                            newLineDraw = false;
                            // Aim dots every 20 units, from the full drag distance down to the
                            // launch point, along the ray opposite the aim angle, that is, towards
                            // the finger.
                            for (float r = dist; r >= 0 && !newLineDraw; r -= 20) {
                                float x = (float) (x0 - r * Math.cos(Math.toRadians(ang)));
                                float y = (float) (y0 - r * Math.sin(Math.toRadians(ang)));
                                Line line = new Line(x, y, 4 + x, 4 + y, 4, launchLine.getVertexBufferObject());
                                line.setColor(Color.RED);
                                line.setZIndex(101);
                                newDotList.add(line);
                            }
                            Missile missile = GameManager.getInstance().getLastDefenseMissile();
                            x0 = missile.getX() + missile.getRotationCenterX();
                            y0 = missile.getY() + missile.getRotationCenterY();
                            // Initial velocity from GameManager's power along the aim angle. With
                            // ang negative, vy0 is negative, which is upward in y-down space.
                            float vy0 = (float) (GameManager.getInstance().getPower() * Math.sin(Math.toRadians(ang)));
                            float vx0 = (float) (GameManager.getInstance().getPower() * Math.cos(Math.toRadians(ang)));
                            float g = GameConst.GRAVITY;
                            float t = 0;
                            // Flight time back to launch height: y returns to y0 when vy0*t +
                            // g*t*t/2 = 0, so t = -2*vy0/g. For example, vy0 = -50 and g = 10 give
                            // dt = 10.
                            float dt = -2 * vy0 / g;

                            // Arc points every 0.1 simulated seconds, about ten per second of
                            // flight, stopping early if a newer aim arrives.
                            while (t <= dt && !newLineDraw) {
                                float x = x0 + vx0 * t;
                                float y = y0 + vy0 * t + g * t * t / 2;
                                Line line = new Line(x, y, 4 + x, 4 + y, 4, launchLine.getVertexBufferObject());
                                line.setColor(Color.RED);
                                line.setZIndex(101);
                                newDotList.add(line);
                                t += 0.1f;
                            }
                            // Only a job that was not superseded publishes its dots. The scene
                            // graph is changed on the update thread, never from the drawer thread.
                            if (!newLineDraw) {
                                ResourcesManager.getInstance().getEngine().runOnUpdateThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Old dots are detached and replaced by the new set in one
                                        // update step, so old and new previews are not shown
                                        // together.
                                        for (Line line : dotList) {
                                            line.detachSelf();
                                        }
                                        dotList.clear();
                                        for (Line line : newDotList) {
                                            mParent.attachChild(line);
                                            dotList.add(line);
                                        }
                                    }
                                });
                            }

                        }
                    });
                }

            }
        }
        return true;
    }

    @Override
    public boolean onDown(final MotionEvent pMotionEvent) {
        return false;
    }

    @Override
    public void onShowPress(final MotionEvent pMotionEvent) {

    }

    @Override
    public boolean onSingleTapUp(final MotionEvent pMotionEvent) {
        if (!ANGRYBIRD_ALIKE)
            launchMissile();
        return true;
    }

    @Override
    public boolean onScroll(final MotionEvent pMotionEvent, final MotionEvent pMotionEvent2, final float pDistanceX, final float pDistanceY) {
        if (!GameManager.getInstance().getDefenseList().isEmpty() && !ANGRYBIRD_ALIKE) {
            ds = Math.sqrt(Math.pow(pDistanceX, 2) + Math.pow(pDistanceY, 2));
            // Projects the scroll step onto the ramp axis: the radial part changes power and the
            // tangent part turns the ramp.
            angle = Math.atan2(pDistanceY, pDistanceX) - Math.toRadians(ramp.getRotation());
            radial = ds * Math.cos(angle);
            GameManager.getInstance().getPowerBar().changePower((float) radial);
            tangent = ds * Math.sin(angle);
            // The new angle is the current rotation minus the sideways component, clamped to [-90,
            // -12], matching the constructor's starting tilt of -12.
            tangent = (ramp.getRotation() - tangent) % 360;
            if (tangent < -90)
                tangent = -90;
            if (tangent > -12)
                tangent = -12;
            ramp.setRotation((float) tangent);
            GameManager.getInstance().getLastDefenseMissile().setDefAngle((float) tangent);

            tangent = (ramp.getRotation() - tangent) % 360;
            if (tangent < -90)
                tangent = -90;
            if (tangent > -12)
                tangent = -12;
            ramp.setRotation((float) tangent);
        }
        return true;
    }

    @Override
    public void onLongPress(final MotionEvent pMotionEvent) {

    }

    @Override
    public boolean onFling(final MotionEvent pMotionEvent, final MotionEvent pMotionEvent2, final float pVelocityX, final float pVelocityY) {
        return true;
    }

    public float[] getInitialPosition() {
        return new float[]{this.ramp.getX(), this.ramp.getY()};
    }

}
