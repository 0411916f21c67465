/*
 * Contract for scenes that can release their own shapes and vertex buffers on demand.
 */
package com.zenberix.irondome.scene;

public interface IScene {
    void freeResources();
}
