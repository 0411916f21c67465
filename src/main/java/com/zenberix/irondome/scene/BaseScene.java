/*
 * Base scene whose subclasses add each shape they own to toFreeObjectList so that one
 * freeResources call can tear them all down.
 */
package com.zenberix.irondome.scene;

import com.zenberix.irondome.manager.ResourcesManager;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;

public class BaseScene extends Scene implements IScene {
    protected List<RectangularShape> toFreeObjectList = new ArrayList<>();

    @Override
    public void freeResources() {
        for (RectangularShape object : toFreeObjectList) {
            // Shapes that are already detached skip the detach step but still have their vertex
            // buffer unloaded.
            if (object.hasParent()) {
                object.detachSelf();
            }
            ResourcesManager.getInstance().getVertexBufferObjectManager().onUnloadVertexBufferObject(object.getVertexBufferObject());
        }
    }
}
