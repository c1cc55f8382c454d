// Stand-in for Minecraft's FriendlyByteBuf: bytes read from the front.
package net.minecraft.network;

/**
 * Read-only over a copied array; Minecraft's wraps a writable Netty buffer.
 */
public class FriendlyByteBuf {
    private final byte[] data;
    private int readerIndex;

    public FriendlyByteBuf(byte[] data) {
        this.data = data.clone();
    }

    public int readableBytes() {
        return data.length - readerIndex;
    }

    public FriendlyByteBuf readBytes(byte[] target) {
        if (target.length > readableBytes()) {
            throw new IndexOutOfBoundsException("Not enough readable bytes: " + target.length + " > " + readableBytes());
        }
        System.arraycopy(data, readerIndex, target, 0, target.length);
        readerIndex += target.length;
        return this;
    }
}
