/* Stand-in for AndEngine (no rendering, no OpenGL): vertex buffers live on no GPU here, so unloading
 * one frees nothing. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
	public void onUnloadVertexBufferObject(final VertexBufferObject pVertexBufferObject) {
	}
}
