/*
 * Unchecked exception that carries only a caller-supplied message.
 */
package com.brarevo.schematicConverter.net.querz.io;

public class MaxDepthReachedException extends RuntimeException {

    public MaxDepthReachedException(String msg) {
        super(msg);
    }
}
