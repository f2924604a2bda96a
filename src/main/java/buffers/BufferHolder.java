/*
 * Singleton holding three buffers, each created once in the static initializer. The wrapped buffer
 * is built from the secondary one, so the secondary must be assigned first. Only the primary
 * buffer has a getter.
 */
package buffers;

import binary.BinaryBuffers;

public final class BufferHolder {
   public static final BufferHolder INSTANCE = new BufferHolder();
   private static final BinaryBuffers.Buffer primaryBuffer;
   private static final BinaryBuffers.Buffer secondaryBuffer;
   private static final BinaryBuffers.Buffer wrappedBuffer;

   public final BinaryBuffers.Buffer getPrimaryBuffer() {
      return primaryBuffer;
   }

   static {
      primaryBuffer = BinaryBuffers.BufferFactory.empty();
      secondaryBuffer = BinaryBuffers.BufferFactory.empty();
      wrappedBuffer = BinaryBuffers.BufferFactory.wrap(BufferHolder.secondaryBuffer);
   }

   private BufferHolder() {
   }
}
