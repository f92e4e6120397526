/*
 * An ASCUserAdapter that ignores its activity and supports no methods.
 */
package com.sollaza.sdk;

import android.app.Activity;

public class EmptyUser extends ASCUserAdapter {

	public EmptyUser(Activity activity) {
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return false;
	}
}
