/*
 * Parses a path such as "a.b[2].c" into a list of PathNode steps, here a, b, [2], c, using a
 * four-state character machine. parse resets the state and buffer, then hands each character to
 * the handler for the current state. Handlers collect key or index characters in buffer and emit a
 * node when '.', '[' or ']' closes them. A backslash makes the next character literal, so "a\.b"
 * is one key "a.b". A key still open at the end of input is flushed as the last node.
 */
package com.dralelia.whatsvpn.json;

import java.util.ArrayList;
import java.util.List;

public class JsonPath {
	/**
	 * Raw list of PathNode; getNodes returns this same instance, and each parse clears and refills
	 * it.
	 */
	protected List nodes; //PathNode
	/**
	 * Null whenever nothing is pending, so takeBuffer yields null rather than "" for an empty key
	 * or index.
	 */
	protected StringBuilder buffer;
	protected ParseState state;
	
	public JsonPath() {
		nodes = new ArrayList();
	}
	
	public JsonPath(String path) {
		this();
		parse(path);
	}
	
	public List getNodes()
	{
		return nodes;
	}		
	
    protected void appendChar(char c) {
        if (buffer == null) {
            buffer = new StringBuilder();
        }
        buffer.append(c);
    }	
    
	/**
	 * The first character may start a key or, with '[', an index, so "[0].a" is valid; a leading
	 * '.' or ']' throws.
	 */
	protected void handleStart(char c, boolean isChar) {
		try {
			if (!isChar) {
				if (c == '[') {
					enterArray();
				} else if (c == '.') {
					throw new Exception("start with .");
				} else {
					throw new Exception("error char in start: " + c);
				}
			} else {
				appendChar(c);
				enterObject();
			}
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}	
	
	/**
	 * Each call replaces the previous nodes and drops any key left from a failed parse; a null
	 * path leaves the list empty, and syntax errors are thrown without being declared.
	 */
	public void parse(String path) {
		nodes.clear();
		resetState();
		clearBuffer();

		boolean isChar = false;

		if (path != null) {
			int len = path.length();
			for (int i = 0; i < len; ++i) {
				char c = path.charAt(i);

				// An unescaped backslash only flags the next character, so "\\\\" yields one
				// literal backslash.
				if (c == '\\' && !isChar) {
					isChar = true;
					continue;
				}

				isChar = isPathChar(c, isChar);

				switch (state) {
				case NONE:
					handleStart(c, isChar);
					break;

				case IN_OBJECT:
					handleObject(c, isChar);
					break;

				case IN_ARRAY:
					handleArray(c, isChar);
					break;

				case ARRAY_OVER:
					handleArrayOver(c, isChar);
					break;

				default:
					break;
				}

				// Cleared so an escape covers exactly one character.
				isChar = false;
			}
		}

		flushPending();
	}		
    
	protected void resetState() {
		this.state = ParseState.NONE;
	}	
    
	protected void handleObject(char c, boolean isChar) {
		try {
			if (!isChar) {
				if (c == '.' || c == '[') {
					// An empty key, such as the second '.' in "a..b", reaches saveObjectKey as
					// null and throws.
					saveObjectKey(takeBuffer());
					clearBuffer();

					if (c == '.') {
						enterObject();
					} else if (c == '[') {
						enterArray();
					}
				} else {
					throw new Exception("error char in object: " + c);
				}
			} else {
				appendChar(c);
			}
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}
	
	protected void saveObjectKey(String key) {
		try {
			if (key == null) {
				throw new Exception("save obj str is null");
			} else if (key.isEmpty()) {
				throw new Exception("save obj str is \"\"");
			}

			PathNode node = new PathNode(this);
			node.type = NodeType.OBJECT;
			node.key = key;
			nodes.add(node);
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}	
    
	protected void enterObject() {
		this.state = ParseState.IN_OBJECT;
	}	
	
	protected void handleArray(char c, boolean isChar) {
		try
		{
			if (!isChar) {
				if (c == ']') {
					// "[]" passes null and "[x]" fails parseInt, and both throw; a sign is
					// accepted, so "[-1]" stores -1.
					saveArrayIndex(takeBuffer());
					clearBuffer();
					enterArrayOver();
				} else if (c == '.') {
					throw new Exception("array idx contains .");
				} else {
					throw new Exception("error char in array: " + c);
				}
			} else {
				appendChar(c);
			}
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}
	
	protected void saveArrayIndex(String str) {
		try {
			int index;

			if (str == null) {
				throw new Exception("save array idx str is null");
			} else {
				try {
					index = Integer.parseInt(str);
				} catch (Exception e) {
					throw new Exception("save array idx str is not number: " + str);
				}
			}

			PathNode node = new PathNode(this);
			node.type = NodeType.ARRAY;
			node.index = index;
			nodes.add(node);
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}	
    
	protected void enterArray() {
		this.state = ParseState.IN_ARRAY;
	}
	
	/**
	 * After ']' only '.' or '[' may follow, so "a[0]b" throws.
	 */
	protected void handleArrayOver(char c, boolean isChar) {
		try
		{
			if (!isChar) {
				if (c == '.') {
					enterObject();
				} else if (c == '[') {
					enterArray();
				} else {
					throw new Exception("error char in array over: " + c);
				}
			} else {
				throw new Exception("error char in array over: " + c);
			}
		}
		catch (Exception e)
		{
			throw sneakyThrow(e);
		}
	}
	
	protected void enterArrayOver() {
		this.state = ParseState.ARRAY_OVER;
	}	
	
	/**
	 * True for an escaped character or any character other than the three delimiters.
	 */
	protected boolean isPathChar(char c, boolean isChar) {
		return (isChar || (c != '[' && c != ']' && c != '.'));
	}
    
	protected void flushPending() {
		// Only a pending key is flushed; an index becomes a node only when ']' closes it.
		if (this.state == ParseState.IN_OBJECT) {
			saveObjectKey(takeBuffer());
			clearBuffer();
		}
	}	
    
	protected String takeBuffer() {
		return (buffer != null) ? buffer.toString() : null;
	}
	
	protected void clearBuffer() {
		if (buffer != null) {
			buffer = null;
		}
	}	
	
	/**
	 * OBJECT nodes after the first get a '.' prefix and ARRAY nodes are bracketed, so nodes a, b,
	 * [2] print as "a.b[2]".
	 */
	@Override
	public String toString()
	{
		if ( nodes == null || nodes.isEmpty())
		{
			return "<none>";
		}
		
		StringBuilder builder = new StringBuilder();
		
		boolean first = true;
		for (Object obj : nodes)
		{
			PathNode node = (PathNode)obj;
			if (node.type == NodeType.OBJECT)
			{
				if (!first)
				{
					builder.append(".");
				}
				
				builder.append(node.toString());				
			}
			else if (node.type == NodeType.ARRAY)
			{
				builder.append("[");				
				builder.append(node.toString());				
				builder.append("]");				
			}
			first = false;
		}
		
		return builder.toString();
	}

	// Rethrows any exception, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
