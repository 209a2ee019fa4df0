/*
 * Contract for one jump action; the dispatcher builds a fresh instance for each jump and calls
 * handle once on it.
 */
package com.prinodor.changke.jump.handler;

import com.prinodor.changke.jump.JumpInfo;

public interface Handler2 {

    void handle(JumpInfo info);
}
