/* Stand-in for the Facebook SDK 3 (local, no network): a session that signs in a local user at once and grants every permission asked for. */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Session {
	private static Session activeSession;

	private final List<StatusCallback> callbacks = new ArrayList<>();
	private final List<String> permissions = new ArrayList<>();
	private SessionState state = SessionState.CREATED;

	private Session() {
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final class NewPermissionsRequest {
		private final List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = new ArrayList<>(permissions);
		}

		// No audience is enforced and no activity result is awaited locally
		public NewPermissionsRequest setDefaultAudience(SessionDefaultAudience defaultAudience) {
			return this;
		}

		public NewPermissionsRequest setRequestCode(int requestCode) {
			return this;
		}
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	// allowLoginUI is ignored: no login screen is shown, the local user is signed in at once.
	// A session that was active before is simply replaced, not closed.
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session();
		activeSession = session;
		if (callback != null) {
			session.callbacks.add(callback);
		}
		session.permissions.add("public_profile");
		session.state = SessionState.OPENED;
		session.report();
		return session;
	}

	public List<String> getPermissions() {
		return Collections.unmodifiableList(new ArrayList<>(permissions));
	}

	public SessionState getState() {
		return state;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	// Grants every permission asked for; the new state reaches the callbacks later, on the main looper.
	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		if (!state.isOpened()) {
			throw new IllegalStateException("Session is not open: " + state);
		}
		for (String permission : request.permissions) {
			if (!permissions.contains(permission)) {
				permissions.add(permission);
			}
		}
		state = SessionState.OPENED_TOKEN_UPDATED;
		report();
	}

	// Nothing is waiting for an activity result locally: sign-in and permissions are already done.
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return state.isOpened();
	}

	// Callbacks are never made inside the call that caused them: the state as it is now is
	// posted to the main looper and reported from there.
	private void report() {
		SessionState reported = state;
		List<StatusCallback> targets = new ArrayList<>(callbacks);
		new Handler(Looper.getMainLooper()).post(() -> {
			for (StatusCallback callback : targets) {
				callback.call(this, reported, null);
			}
		});
	}
}
