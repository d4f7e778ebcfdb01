package unnamed;

/**
 * One step that runs over a block; the bitsliced circuits implement it.
 */
interface BlockTransform {
    void processBlock(byte[] input, byte[] output);
}
