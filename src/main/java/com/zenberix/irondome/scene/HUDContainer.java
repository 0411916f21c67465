/*
 * Heads-up display with a life bar, a touchable reloader sprite and a score bar, grouped under one
 * entity scaled to the camera width. It starts hidden and keeps cached copies of lives and score.
 * It pushes new values to the bars only when GameManager reports a change.
 */
package com.zenberix.irondome.scene;

import com.zenberix.irondome.data.GameConst;
import com.zenberix.irondome.factory.GameFactory;
import com.zenberix.irondome.manager.GameManager;
import com.zenberix.irondome.manager.ResourcesManager;
import com.zenberix.irondome.object.LifeBar;
import com.zenberix.irondome.object.ScoreBar;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

public class HUDContainer extends HUD {
    private Entity parent;

    private LifeBar lifeBar;
    private ScoreBar scoreBar;

    /**
     * Cached GameManager values used to detect changes on each frame.
     */
    private int lives;
    private int score;

    public HUDContainer() {
        lives = GameManager.getInstance().getLives();
        score = GameManager.getInstance().getCurrentScore();

        parent = new Entity();

        lifeBar = GameFactory.createLifeBar();
        parent.attachChild(lifeBar);

        Sprite reloader = GameFactory.createReloader();
        this.registerTouchArea(reloader);
        parent.attachChild(reloader);

        scoreBar = GameFactory.createScoreBar();
        parent.attachChild(scoreBar);

        parent.setScaleCenter(0, 0);
        parent.setScale(ResourcesManager.getInstance().getCameraWidth() / GameConst.SCREEN_WIDTH);

        this.attachChild(parent);
        // The HUD begins invisible, but onManagedUpdate still keeps the bars in step while it is
        // hidden.
        this.setVisible(false);
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        // Comparing against the cache means a bar is updated only on frames where its value
        // changed.
        if (score != GameManager.getInstance().getCurrentScore()) {
            score = GameManager.getInstance().getCurrentScore();
            scoreBar.update(score);
        }

        if (lives != GameManager.getInstance().getLives()) {
            lives = GameManager.getInstance().getLives();
            lifeBar.update(lives);
        }
    }

}
