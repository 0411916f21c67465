package com.zenberix.irondome.object;

import com.zenberix.irondome.data.GameConst;
import com.zenberix.irondome.manager.ResourcesManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.opengl.util.GLState;

// Rectangle that shows the game score
public class ScoreBar extends Rectangle {

	private Text mText;

	public ScoreBar(Text text) {
		super(899, 10, text.getWidth(), text.getHeight(), ResourcesManager
				.getInstance().getVertexBufferObjectManager());

		this.setZIndex(GameConst.MAX_ZINDEX);
		attachChild(text);
		mText = text;
		update(0);
	}

	@Override
	protected void draw(GLState pGLState, Camera pCamera) {
		// The rectangle itself is not drawn, only the attached text
	}

	private void setText(String text) {
		mText.setText(text);
		mText.setPosition((this.getWidth() - mText.getWidth()) / 2,
				(this.getHeight() - mText.getHeight()) / 2);

	}

	public void update(int score) {
		// After every alteration, update the textbox in the top right of
		// screen
		setText("Score: " + String.valueOf(score));
	}
}
