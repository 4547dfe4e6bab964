package com.dantsu.escposprinter.exceptions;

/**
 * Stand-in for the ESC/POS printer library's connection failure (com.dantsu.escposprinter, not on
 * Maven Central): thrown when a printer can't be reached or its connection fails.
 */
public class EscPosConnectionException extends Exception {
    public EscPosConnectionException(String message) {
        super(message);
    }
}
