/*
 * Holds four fixed int values, offset, size, count and flags, all set once by the constructor.
 */
package mp4;

final class ChunkRun {
   public final int count;
   public final int flags;
   public final int offset;
   public final int size;

   public ChunkRun(int offset, int size, int count, int flags) {
      this.offset = offset;
      this.size = size;
      this.count = count;
      this.flags = flags;
   }
}
