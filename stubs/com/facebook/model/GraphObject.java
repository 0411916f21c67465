/* Stand-in for the Facebook SDK 3 (local, no network): a read-only bag of properties answered by the local graph. */
package com.facebook.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class GraphObject {
	private final Map<String, Object> properties;

	public GraphObject(Map<String, Object> properties) {
		this.properties = Collections.unmodifiableMap(new HashMap<>(properties));
	}

	// Null when the property is absent.
	public Object getProperty(String name) {
		return properties.get(name);
	}
}
