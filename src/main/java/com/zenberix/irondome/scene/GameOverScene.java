/*
 * Builds the game over overlay: a translucent black rectangle holding new-game, share and sound
 * buttons, a score board with two score texts, and a game over sprite. The three buttons are
 * registered as touch areas, and every created shape is queued for freeResources. On each frame
 * while the overlay is visible, both texts are refreshed from GameManager's current and best
 * scores.
 */
package com.zenberix.irondome.scene;

import com.zenberix.irondome.data.GameConst;
import com.zenberix.irondome.factory.GameFactory;
import com.zenberix.irondome.manager.GameManager;
import com.zenberix.irondome.manager.ResourcesManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;

public class GameOverScene extends BaseScene {
    /**
     * Design-size container; scaling it once scales all of its children to the camera.
     */
    private Rectangle parent;
    private Text currentScoreValueText;
    private Text bestScoreValueText;

    public GameOverScene() {
        setBackgroundEnabled(false);

        parent = new Rectangle(0, 0, GameConst.SCREEN_WIDTH, GameConst.SCREEN_HEIGHT, ResourcesManager.getInstance().getVertexBufferObjectManager());
        parent.setColor(0, 0, 0, 0.8f);

        //region Buttons
        Sprite btnNew = GameFactory.createGameOverBtnNewSprite();
        parent.attachChild(btnNew);
        toFreeObjectList.add(btnNew);
        registerTouchArea(btnNew);

        Sprite btnShare = GameFactory.createGameOverBtnShareSprite();
        parent.attachChild(btnShare);
        toFreeObjectList.add(btnShare);
        registerTouchArea(btnShare);

        Sprite scoreBoard = GameFactory.createScoreBoardSprite();
        parent.attachChild(scoreBoard);
        toFreeObjectList.add(scoreBoard);

        Sprite gameOver = GameFactory.createGameOverSprite();
        parent.attachChild(gameOver);
        toFreeObjectList.add(gameOver);

        // The initial string sets how many characters this Text can hold, so setText can show at
        // most six characters here.
        currentScoreValueText = new Text(130, 20, ResourcesManager.getInstance().getPointsFont(), "000000", ResourcesManager.getInstance().getVertexBufferObjectManager());
        toFreeObjectList.add(currentScoreValueText);
        // The positions 130,20 and 100,75 are relative to the score board, because both texts are
        // its children.
        scoreBoard.attachChild(currentScoreValueText);

        bestScoreValueText = new Text(100, 75, ResourcesManager.getInstance().getPointsFont(), "000000", ResourcesManager.getInstance().getVertexBufferObjectManager());
        toFreeObjectList.add(bestScoreValueText);
        scoreBoard.attachChild(bestScoreValueText);

        TiledSprite btnSound = GameFactory.createSoundBtn();
        parent.attachChild(btnSound);
        toFreeObjectList.add(btnSound);
        registerTouchArea(btnSound);
        //endregion

        parent.setScaleCenter(0, 0);
        parent.setScale(ResourcesManager.getInstance().getCameraWidth() / GameConst.SCREEN_WIDTH);
        // The scale centre is at the origin and getHeightScaled already includes the new scale, so
        // this puts the overlay's bottom edge on the camera's bottom edge.
        parent.setPosition(0, ResourcesManager.getInstance().getCameraHeight() - parent.getHeightScaled());
        attachChild(parent);
    }


    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // The texts are updated only while the overlay is visible. The scores are polled on every
        // frame rather than pushed to the scene.
        if (this.isVisible()) {
            bestScoreValueText.setText(String.valueOf(GameManager.getInstance().getBestScore()));
            currentScoreValueText.setText(String.valueOf(GameManager.getInstance().getCurrentScore()));
        }
    }
}
