/*
 * Declares one operation, release(), that every implementer must provide.
 */
package com.pelrorex.tryfits.common.play.control;

public interface Releasable {
    void release();
}
