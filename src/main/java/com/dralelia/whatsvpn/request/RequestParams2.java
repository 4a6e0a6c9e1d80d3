package com.dralelia.whatsvpn.request;

import com.dralelia.whatsvpn.json.JsonArray;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The project's JSON object. Nested objects and arrays come out of get as RequestParams2 and
 * JsonArray, and JSON null as null, so that JsonPathValue can walk them.
 */
public class RequestParams2 {
	private final JSONObject object;

	public RequestParams2() {
		object = new JSONObject();
	}

	public RequestParams2(String json) throws RequestParamException {
		try {
			object = new JSONObject(json);
		} catch (JSONException e) {
			throw new RequestParamException(e);
		}
	}

	public RequestParams2(JSONObject object) {
		this.object = object;
	}

	/** The value of key, or null when it is missing. */
	public Object get(String key) {
		return wrap(object.opt(key));
	}

	public String getString(String key) throws RequestParamException {
		Object value = object.opt(key);
		if (value == null || value == JSONObject.NULL) {
			throw new RequestParamException("no value for " + key);
		}
		return value.toString();
	}

	public RequestParams2 put(String key, Object value) throws RequestParamException {
		try {
			object.put(key, value);
		} catch (JSONException e) {
			throw new RequestParamException(e);
		}
		return this;
	}

	public RequestParams2 add(String key, String value) throws RequestParamException {
		return put(key, value);
	}

	public Iterator<String> keys() {
		return object.keys();
	}

	@Override
	public String toString() {
		return object.toString();
	}

	/** Turns org.json values into the project's types. */
	public static Object wrap(Object value) {
		if (value instanceof JSONObject) {
			return new RequestParams2((JSONObject) value);
		}
		if (value instanceof JSONArray) {
			return new JsonArray((JSONArray) value);
		}
		return value == JSONObject.NULL ? null : value;
	}
}
