/*
 * Play scene whose sky, ground, clouds, power bar, launcher Wrapper, city layers and street all
 * hang off one design-size rectangle. That rectangle is scaled to the camera width, pinned to the
 * camera bottom and queued for freeResources. Touches on it drive pinch zoom of the ZoomCamera,
 * while the Wrapper is its own touch area for aiming. On each frame the scene re-sorts children by
 * z-index, updates the city tile from remaining lives and asks GameManager to check collisions.
 */
package com.zenberix.irondome.scene;

import com.zenberix.irondome.data.GameConst;
import com.zenberix.irondome.factory.GameFactory;
import com.zenberix.irondome.manager.GameManager;
import com.zenberix.irondome.manager.ResourcesManager;
import com.zenberix.irondome.object.PowerBar;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;

public class GameScene extends BaseScene implements PinchZoomDetector.IPinchZoomDetectorListener {
    // ===========================================================
    // Fields
    // ===========================================================
    private int currentTiledIndex = 0;

    private ZoomCamera mZoomCamera;

    private PinchZoomDetector mPinchZoomDetector;
    /**
     * Zoom factor captured when a pinch begins. The detector's factors are relative to the gesture
     * start, so they multiply this base.
     */
    private float mPinchZoomStartedCameraZoomFactor;

    private Wrapper wrapper;
    private PowerBar powerBar;

    private Rectangle parent;
    private Sprite sky;
    private Sprite clouds;
    private Sprite gazaBack;
    private Sprite gazaFront;
    private Sprite street;
    private TiledSprite israelCity;


    public GameScene() {
        this.mZoomCamera = (ZoomCamera) ResourcesManager.getInstance().getEngine().getCamera();
        this.mPinchZoomDetector = new PinchZoomDetector(this);
        parent = new Rectangle(0, 0, GameConst.SCREEN_WIDTH, GameConst.SCREEN_HEIGHT, ResourcesManager.getInstance().getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Every touch on the background is fed to the pinch detector, which calls back the
                // onPinchZoom methods below.
                GameScene.this.mPinchZoomDetector.onTouchEvent(pSceneTouchEvent);
                return true;
            }
        };

        sky = GameFactory.createSky();
        parent.attachChild(sky);
        toFreeObjectList.add(sky);

        Sprite ground = GameFactory.createGround();
        parent.attachChild(ground);
        toFreeObjectList.add(ground);

        // The Wrapper constructor attaches the truck, the ramp and the aim line to parent, and
        // positions the power bar under the truck.
        wrapper = new Wrapper(parent);
        powerBar = GameManager.getInstance().getPowerBar();

        clouds = GameFactory.createClouds();
        parent.attachChild(clouds);
        toFreeObjectList.add(clouds);

        parent.attachChild(powerBar);
        toFreeObjectList.add(powerBar);

        //Keep touch areas bound to the touch that started on them for move and down events
        this.setTouchAreaBindingOnActionMoveEnabled(true);
        this.setTouchAreaBindingOnActionDownEnabled(true);
        this.registerTouchArea(wrapper);
        parent.attachChild(wrapper);
        toFreeObjectList.add(wrapper);

        gazaBack = GameFactory.createGazaCityBack();
        parent.attachChild(gazaBack);
        toFreeObjectList.add(gazaBack);

        gazaFront = GameFactory.createGazaCityFront();
        parent.attachChild(gazaFront);
        toFreeObjectList.add(gazaFront);

        street = GameFactory.createStreet();
        parent.attachChild(street);
        toFreeObjectList.add(street);

        israelCity = GameFactory.createIsraelCityTiledSprite();
        parent.attachChild(israelCity);
        toFreeObjectList.add(israelCity);

        Sprite israelBack = GameFactory.createIsraelBackSprite();
        parent.attachChild(israelBack);
        toFreeObjectList.add(israelBack);

        // Spawning is bound to this scene first; prepareToStart then receives the ramp's starting
        // x,y from the Wrapper.
        GameManager.getInstance().createMissilSpawningHandler(this);
        GameManager.getInstance().prepareToStart(wrapper.getInitialPosition());

        parent.setScaleCenter(0, 0);
        parent.setScale(ResourcesManager.getInstance().getCameraWidth() / GameConst.SCREEN_WIDTH);
        parent.setPosition(0, ResourcesManager.getInstance().getCameraHeight() - parent.getHeightScaled());
        attachChild(parent);

        registerTouchArea(parent);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // Re-sorting on every frame keeps draw order in line with z-index as missiles and aim dots
        // are attached at runtime.
        parent.sortChildren();
        int lives = GameManager.getInstance().getLives();
        // Lives lost divided by lives per tile, in integer arithmetic. For example, LIFE_COUNT 12
        // with 4 tiles gives 3 lives per tile, so 7 lives left yields (12 - 7) / 3 = 1.
        int newTiledIndex = (GameConst.LIFE_COUNT - lives) / (GameConst.LIFE_COUNT / israelCity.getTileCount());
        if (currentTiledIndex != newTiledIndex) {
            currentTiledIndex = newTiledIndex;
            // With the same numbers, 0 lives gives 12 / 3 = 4, which is past the last tile 3. The
            // index is stored, but the sprite keeps its previous tile.
            if (currentTiledIndex < israelCity.getTileCount())
                israelCity.setCurrentTileIndex(currentTiledIndex);
        }

        GameManager.getInstance().checkForAnyCollision();
    }

    public Wrapper getWrapper() {
        return wrapper;
    }

    public Rectangle getEntityParent() {
        return parent;
    }

    // ===========================================================
    // Derived from PinchZoomDetector
    // ===========================================================

    @Override
    public void onPinchZoomStarted(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pSceneTouchEvent) {
        this.mPinchZoomStartedCameraZoomFactor = this.mZoomCamera.getZoomFactor();
    }

    @Override
    public void onPinchZoom(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor) {
        // Base times the cumulative factor. For example, a base of 1.0 and fingers spread to twice
        // their starting distance give a zoom of 2.0.
        this.mZoomCamera.setZoomFactor(this.mPinchZoomStartedCameraZoomFactor * pZoomFactor);
    }

    @Override
    public void onPinchZoomFinished(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor) {
        this.mZoomCamera.setZoomFactor(this.mPinchZoomStartedCameraZoomFactor * pZoomFactor);
    }

}
