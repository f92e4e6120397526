/*
 * Base of user adapters, each answering by method name what it supports.
 */
package com.sollaza.sdk;

/**
 * A user adapter tells which of the framework's user methods it supports.
 */
public abstract class ASCUserAdapter {

	public abstract boolean isSupportMethod(String methodName);
}
