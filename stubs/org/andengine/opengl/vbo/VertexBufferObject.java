/* Stand-in for AndEngine (no rendering, no OpenGL): the vertex buffer of a shape, which lines may share. */
package org.andengine.opengl.vbo;

public class VertexBufferObject {
	private final VertexBufferObjectManager mVertexBufferObjectManager;

	public VertexBufferObject(final VertexBufferObjectManager pVertexBufferObjectManager) {
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}
}
