package com.dralelia.whatsvpn.request;

import com.dralelia.whatsvpn.json.JsonArray;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The project's JSON object. Nested objects and arrays come out of get as JsonObject and
 * JsonArray, and JSON null as null, so that JsonPathValue can walk them.
 */
public class JsonObject {
	private final JSONObject object;

	public JsonObject() {
		object = new JSONObject();
	}

	public JsonObject(String json) throws RequestParamException {
		try {
			object = new JSONObject(json);
		} catch (JSONException e) {
			throw new RequestParamException(e);
		}
	}

	public JsonObject(JSONObject object) {
		this.object = object;
	}

	/** The value of key, or null when it is missing. */
	public Object get(String key) {
		// A missing key and a JSON null both give null here, so the two cannot be told apart.
		return wrap(object.opt(key));
	}

	public String getString(String key) throws RequestParamException {
		Object value = object.opt(key);
		// Unlike get, a missing key or JSON null throws here.
		if (value == null || value == JSONObject.NULL) {
			throw new RequestParamException("no value for " + key);
		}
		// Other values come back as text, e.g. the number 5 gives "5".
		return value.toString();
	}

	public JsonObject put(String key, Object value) throws RequestParamException {
		try {
			// org.json throws JSONException for a null key or a NaN or infinite number.
			object.put(key, value);
		} catch (JSONException e) {
			throw new RequestParamException(e);
		}
		return this;
	}

	public JsonObject add(String key, String value) throws RequestParamException {
		// Same as put with a string value; it returns this, so calls chain.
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
			return new JsonObject((JSONObject) value);
		}
		if (value instanceof JSONArray) {
			return new JsonArray((JSONArray) value);
		}
		return value == JSONObject.NULL ? null : value;
	}
}
