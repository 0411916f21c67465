/* Stand-in for AndEngine (no rendering, no OpenGL): an entity with a vertex buffer. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObject;

public abstract class Shape extends Entity {
	private final VertexBufferObject mVertexBufferObject;

	protected Shape(final float pX, final float pY, final VertexBufferObject pVertexBufferObject) {
		super(pX, pY);
		mVertexBufferObject = pVertexBufferObject;
	}

	public VertexBufferObject getVertexBufferObject() {
		return mVertexBufferObject;
	}
}
