package com.cyvolor;

/**
 * One fixed transform of a block; the bitsliced implementations work on their CipherState.
 */
interface BlockTransform {
    /**
     * The result goes into output rather than being returned, so the caller creates and sizes both
     * arrays.
     */
    void transform(byte[] input, byte[] output);
}
