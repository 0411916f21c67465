/* Stand-in for the Facebook SDK 3 (local, no network): the HTTP method of a Graph request. */
package com.facebook;

public enum HttpMethod {
	GET,
	POST
}
