/*
 * Runs messages on the main thread whichever thread builds it, since the main looper is fixed in
 * the constructor. Each message goes to the IHandler only while that is still reachable.
 */
package com.sollaza.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-looper Handler that holds its IHandler weakly, so a pending message does not keep an
 * activity alive.
 */
public class WeakHandler extends Handler {

	public interface IHandler {
		void handleMsg(Message msg);
	}

	private final WeakReference<IHandler> mRef;

	public WeakHandler(IHandler handler) {
		super(Looper.getMainLooper());
		mRef = new WeakReference<>(handler);
	}

	@Override
	public void handleMessage(Message msg) {
		// Null once the IHandler has been collected; the message is then dropped.
		IHandler handler = mRef.get();
		if (handler != null) {
			handler.handleMsg(msg);
		}
	}
}
