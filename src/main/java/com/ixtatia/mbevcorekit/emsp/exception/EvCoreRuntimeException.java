/*
 * Unchecked exception with no fields or constructors of its own.
 */
package com.ixtatia.mbevcorekit.emsp.exception;

public class EvCoreRuntimeException extends RuntimeException {
}
