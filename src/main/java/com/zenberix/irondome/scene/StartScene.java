/*
 * Builds the start screen: sky, start background, game name, and start and sound buttons, all
 * under one translucent design-size rectangle. Only the two buttons are touch areas. Each shape is
 * queued for freeResources, and the rectangle is scaled to the camera width and aligned to the
 * camera bottom before it is attached.
 */
package com.zenberix.irondome.scene;

import com.zenberix.irondome.data.GameConst;
import com.zenberix.irondome.factory.GameFactory;
import com.zenberix.irondome.manager.ResourcesManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;

public class StartScene extends BaseScene {
    private Rectangle parent;

    public StartScene() {
        // With the background disabled, anything drawn beneath this scene stays visible through
        // it.
        setBackgroundEnabled(false);

        parent = new Rectangle(0, 0, GameConst.SCREEN_WIDTH, GameConst.SCREEN_HEIGHT, ResourcesManager.getInstance().getVertexBufferObjectManager());
        parent.setColor(0, 0, 0, 0.8f);

        Sprite sky = GameFactory.createSky();
        parent.attachChild(sky);
        toFreeObjectList.add(sky);

        Sprite startBack = GameFactory.createStartBackSprite();
        parent.attachChild(startBack);
        toFreeObjectList.add(startBack);

        //region Buttons
        Sprite btnStart = GameFactory.createGameStartBtnSprite();
        parent.attachChild(btnStart);
        toFreeObjectList.add(btnStart);
        registerTouchArea(btnStart);

        Sprite gameName = GameFactory.createGameNameSprite();
        parent.attachChild(gameName);
        toFreeObjectList.add(gameName);

        TiledSprite btnSound = GameFactory.createSoundBtn();
        parent.attachChild(btnSound);
        toFreeObjectList.add(btnSound);
        registerTouchArea(btnSound);
        //endregion

        parent.setScaleCenter(0, 0);
        parent.setScale(ResourcesManager.getInstance().getCameraWidth() / GameConst.SCREEN_WIDTH);
        // getHeightScaled reflects the scale set just above, so the scale call must come before
        // this position call.
        parent.setPosition(0, ResourcesManager.getInstance().getCameraHeight() - parent.getHeightScaled());
        attachChild(parent);
    }
}
