/*
 * Adds no methods of its own, so a player control offers only the inherited show and hide.
 */
package com.pelrorex.tryfits.common.play.callback;

public interface PlayerControl extends BaseControl {
}
