/*
 * Checked exception signalling that a device ID could not be obtained, optionally wrapping the
 * cause.
 */
package com.calnolor.hyshortpay.exception;

/**
 * 
 * 获取设备Id异常
 * 
 */
public class DeviceIdException extends Exception {

    public DeviceIdException(final Throwable throwable) {
        super("Could not retrieve a device ID", throwable);
    }

    public DeviceIdException() {
        super("Could not retrieve a device ID");
    }
}
