/* Stand-in for AndEngine (no rendering, no OpenGL): what entity modifiers and their listeners act on;
 * every Entity is one. */
package org.andengine.entity;

public interface IEntity {
}
