package com.p2pengine.core.p2p;

// Stand-in for the P2P streaming engine (not served): lets the engine ask the player about its
// buffer.
public interface PlayerInteractor {
    /** Milliseconds buffered ahead of the play position, or -1 when unknown. */
    long onBufferedDuration();
}
