/* Stand-in for the Facebook SDK 3 (local, no network): the answer of a Request, either a GraphObject or an error. */
package com.facebook;

import com.facebook.model.GraphObject;

public final class Response {
	private final GraphObject graphObject;
	private final FacebookRequestError error;

	// Only Request makes these; exactly one of the two is non-null.
	Response(GraphObject graphObject, FacebookRequestError error) {
		this.graphObject = graphObject;
		this.error = error;
	}

	public FacebookRequestError getError() {
		return error;
	}

	public GraphObject getGraphObject() {
		return graphObject;
	}
}
