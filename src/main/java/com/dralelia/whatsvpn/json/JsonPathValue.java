/*
 * Holds one JSON value (object, array, string or number) with a type tag and answers path queries
 * against it. parse accepts only text starting with '{' or '['; other values come in through the
 * setters, which fall back to NONE on null. query compiles a path string with JsonPath, and
 * navigateTo walks its nodes from the root, stepping into a JsonObject by key and a JsonArray by
 * index, then wraps the last value in a new instance. queryByPath and elementAt return an empty
 * NONE value on failure, while navigateTo throws.
 */
package com.dralelia.whatsvpn.json;

import com.dralelia.whatsvpn.request.JsonObject;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JsonPathValue {
	protected ValueType type;
	protected Object value;
	
	public JsonPathValue() {
		reset();
	}

	public JsonPathValue(String json) {
		parse(json);
	}

	/**
	 * Returns NONE when this is not an array; any exception from the lookup is swallowed and also
	 * leaves NONE.
	 */
	public JsonPathValue elementAt(int index)
	{
		JsonPathValue value = new JsonPathValue();
		
		try
		{
			if (isArray())
			{
				value.setValue(asArray().get(index));
			}
		}
		catch (Exception e)
		{}
		
		return value;
	}
	
	public JsonPathValue queryPath(JsonPath path)
	{
		return navigateTo(path.getNodes());		
	}
	
	public JsonPathValue query(String path)
	{
		return queryByPath(path);
	}
	
	public JsonPathValue navigateTo(List nodes)
	{	
		Object cur = value;
		
		try
		{
			// An empty node list throws instead of returning the root.
			if ( cur == null || nodes == null || nodes.isEmpty())
			{
				throw new NullPointerException("json object or path is null.");
			}
				
			for (Object obj : nodes)
			{				
				PathNode pnode = (PathNode)obj;
				
				if (pnode.type == NodeType.OBJECT)
				{
					if (cur instanceof JsonObject)
					{
						cur = ((JsonObject)cur).get(pnode.key);
					}
					else
					{
						throw new Exception("error path");
					}
				}
				else if (pnode.type == NodeType.ARRAY)
				{
					if (cur instanceof JsonArray)
					{
						cur = ((JsonArray)cur).get(pnode.index);	
					}
					else
					{
						throw new Exception("error path");
					}
				}				
			}
			
			// The leaf goes through setValue, so an unsupported type such as Boolean comes back as
			// NONE.
			JsonPathValue result = new JsonPathValue();
			result.setValue(cur);
			return result;
		}
		catch (Exception e)
		{
			throw sneakyThrow(e);
		}
	}
	
	public void reset() {
		value = null;
		type = ValueType.NONE;
	}
	
	public void setArray(JsonArray value)
	{
		if (value != null) {
			this.value = value;
			this.type = ValueType.ARRAY;
		} else
		{
			reset();
		}
	}

	public void setObject(JsonObject value) {
		if (value != null) {
			this.value = value;
			this.type = ValueType.OBJECT;
		} else {
			reset();
		}
	}

	public void setNumber(Number value) {
		if (value != null) {
			this.value = value;
			this.type = ValueType.NUMBER;
		} else {
			reset();
		}
	}
	
	/**
	 * Only Number, String, JsonObject and JsonArray are kept; any other type, such as Boolean,
	 * resets to NONE.
	 */
	public void setValue(Object value)
	{
		if (value != null)
		{
		    if (value instanceof Number)
		    {
		    	setNumber((Number)value);
		    }
		    else if (value instanceof String)
		    {
		    	setString((String)value);
		    }
		    else if (value instanceof JsonObject)
		    {
		    	setObject((JsonObject)value);
		    }
		    else if (value instanceof JsonArray)
		    {
		    	setArray((JsonArray)value);
		    }
		    else
		    {
		    	reset();
		    }
		}
		else
		{
			reset();
		}
	}

	public void setString(String value) {
		if (value != null) {
			this.value = value;
			this.type = ValueType.STRING;
		} else {
			reset();
		}
	}
	
	public boolean isObject() {
		return this.type == ValueType.OBJECT && this.value != null
				&& this.value instanceof JsonObject;
	}
	
	/**
	 * Trims, then chooses by first character; a bare string or number text gives NONE, and
	 * construction errors are printed and also leave NONE.
	 */
	public void parse(String json)
	{
		boolean success = false;
		
		if (json != null)
		{
			json = json.trim();
			
			try
			{
				if (json.startsWith("{"))
				{
					setObject(new JsonObject(json));
					success = true;
				}
				else if (json.startsWith("["))
				{
					setArray(new JsonArray(json));
					success = true;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		if (!success)
		{
			reset();
		}
	}

	public boolean isArray() {
		return this.type == ValueType.ARRAY && this.value != null
				&& this.value instanceof JsonArray;
	}
	
	/**
	 * Strings are returned as is, while numbers, objects and arrays use toString, so 5 gives "5";
	 * defvalue is used only when value is null.
	 */
	public String asStringOr(String defvalue)
	{
		if (isString())
		{
			try
			{
				return (String)value;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else if (value != null)
		{
			return value.toString();
		}
		
		return defvalue;
	}

	public boolean isString() {
		return this.type == ValueType.STRING && this.value != null
				&& this.value instanceof String;
	}
	
	/**
	 * Any failure, whether in path syntax or navigation, yields a fresh NONE value instead of an
	 * exception.
	 */
	public JsonPathValue queryByPath(String path) {
		JsonPathValue result = null;
		
		try {
			JsonPath p = new JsonPath(path);
			result = queryPath(p);
			if (result == null) {
				result = new JsonPathValue();
			}
		} catch (Exception e) {
			result = new JsonPathValue();
		}

		return result;
	}

	public boolean isNone() {
		return this.type == ValueType.NONE || this.value == null;
	}

	/**
	 * A NONE value gives "".
	 */
	public String asString() {
		return asStringOr("");
	}

	public JsonObject asObject() {
		if (isObject()) {
			try {
				return (JsonObject) value;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public JsonArray asArray() {
		if (isArray()) {
			try {
				return (JsonArray) value;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}
	
	/**
	 * Strings and numbers give "", not their text.
	 */
	public String toJsonString() {
		String string = "";

		if (isObject()) {
			string = asObject().toString();
		} else if (isArray()) {
			string = asArray().toString();
		}

		return string;
	}

	/**
	 * 0 for anything that is not an array.
	 */
	public int size() {
		JsonArray array = asArray();
		return array != null ? array.length() : 0;
	}

	/**
	 * Empty for non-objects; the order follows the JsonObject key iterator.
	 */
	public List keys() {
		List keys = new ArrayList();

		if (isObject()) {
			Iterator iter = ((JsonObject) value).keys();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				keys.add(key);
			}
		}

		return keys;
	}

	@Override
	public String toString() {
		return (type != ValueType.NONE) ? ((value != null) ? value.toString()
				: super.toString()) : "<none>";
	}	

	// Rethrows any exception, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
