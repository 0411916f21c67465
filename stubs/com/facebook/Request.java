/* Stand-in for the Facebook SDK 3 (local, no network): a Graph request answered from a small in-memory graph kept for this process. */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Request {
	private static final String LOCAL_USER_ID = "local-user";

	// Graph path -> what was posted there, oldest first.
	private static final Map<String, List<Map<String, Object>>> GRAPH = new HashMap<>();
	private static int lastPostId;

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod httpMethod;
	private final Callback callback;

	public interface Callback {
		void onCompleted(Response response);
	}

	// parameters and callback may be null; a null httpMethod is taken as GET.
	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
		this.callback = callback;
	}

	// Each request is carried out now, in order; its callback (if any) is posted to the main looper.
	public static void executeBatchAsync(Request... requests) {
		Handler mainHandler = new Handler(Looper.getMainLooper());
		for (Request request : requests) {
			Response response = request.execute();
			if (request.callback != null) {
				mainHandler.post(() -> request.callback.onCompleted(response));
			}
		}
	}

	private Response execute() {
		if (session == null || !session.isOpened()) {
			return error("Session is not open");
		}
		if (graphPath == null) {
			return error("No graph path");
		}
		if (httpMethod == HttpMethod.POST) {
			if (!session.getPermissions().contains("publish_actions")) {
				return error("Missing permission: publish_actions");
			}
			return post();
		}
		if (graphPath.equals("me")) {
			Map<String, Object> me = new HashMap<>();
			me.put("id", LOCAL_USER_ID);
			me.put("name", System.getProperty("facebook.user.name", "Player"));
			return new Response(new GraphObject(me), null);
		}
		List<GraphObject> data = new ArrayList<>();
		for (Map<String, Object> posted : GRAPH.getOrDefault(graphPath, List.of())) {
			data.add(new GraphObject(posted));
		}
		Map<String, Object> result = new HashMap<>();
		result.put("data", data);
		return new Response(new GraphObject(result), null);
	}

	// Stores the parameters under the graph path, with the new post's id added.
	// Bundle.get is deprecated, but it is the plain way to copy values of any type.
	@SuppressWarnings("deprecation")
	private Response post() {
		Map<String, Object> posted = new HashMap<>();
		if (parameters != null) {
			for (String key : parameters.keySet()) {
				posted.put(key, parameters.get(key));
			}
		}
		String id = LOCAL_USER_ID + "_" + (++lastPostId);
		posted.put("id", id);
		GRAPH.computeIfAbsent(graphPath, path -> new ArrayList<>()).add(posted);
		Map<String, Object> result = new HashMap<>();
		result.put("id", id);
		return new Response(new GraphObject(result), null);
	}

	private static Response error(String message) {
		return new Response(null, new FacebookRequestError(message));
	}
}
