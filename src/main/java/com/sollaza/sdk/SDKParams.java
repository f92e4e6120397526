/*
 * Typed reads of the loaded key=value settings; getInt throws NumberFormatException on a missing
 * or non-numeric value.
 */
package com.sollaza.sdk;

import java.util.Properties;

/**
 * The settings, as key=value lines. A missing key gives null from getString.
 */
public class SDKParams extends Properties {

	public String getString(String key) {
		return getProperty(key);
	}

	public boolean getBoolean(String key) {
		// Only "true", in any case, reads true; "1" or "yes" read false.
		return Boolean.parseBoolean(getProperty(key));
	}

	public int getInt(String key) {
		return Integer.parseInt(getProperty(key));
	}
}
