/* Stand-in for the Facebook SDK 3 (local, no network): who may see what is posted; only kept, never enforced. */
package com.facebook;

public enum SessionDefaultAudience {
	FRIENDS
}
