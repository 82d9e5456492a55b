/*
 * Wraps a native write batch reached through a long handle; native calls put, delete by ByteBuffer
 * key or clear it, and disposeHandle frees it.
 */
package com.calmevia.leveldb;

import java.nio.ByteBuffer;

public class WriteBatch extends NativeObject {
	@Override
	protected void disposeHandle(long handle) {
		nativeDestroy(handle);
	}

	private static native long nativeCreate();
	private static native void nativeDestroy(long handle);

	private static native void nativePut(long handle, ByteBuffer key, ByteBuffer value);
	private static native void nativeDelete(long handle, ByteBuffer key);
	private static native void nativeClear(long handle);
}
