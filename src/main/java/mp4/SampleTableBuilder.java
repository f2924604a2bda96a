/*
 * Builds a flat table of sample runs from fixed-size samples grouped into chunks. A first pass
 * validates the input and counts the runs so that every array is allocated at its exact length. A
 * second pass fills in each run's file offset, byte size and start time, and marks every run with
 * flag 1. The total duration is the sample count times the per-sample duration.
 */
package mp4;

import util.MathUtil;

abstract class SampleTableBuilder {
   // Splits each chunk into runs of samples holding at most 8192 bytes, or a single sample where one sample is larger.
   public static SampleTableBuilder.SampleTable build(int sampleSize, long[] chunkOffsets, int[] samplesPerChunk, long sampleDuration) {
      if (sampleSize <= 0) {
         throw new IllegalArgumentException("Invalid sample size: " + sampleSize);
      }

      // Extra chunk offsets beyond the samplesPerChunk entries are ignored; fewer offsets than
      // entries is rejected.
      if (chunkOffsets.length < samplesPerChunk.length) {
         throw new IllegalArgumentException("Missing chunk offsets");
      }

      // For example, a sample size of 3000 gives 2 samples per run (6000 bytes), while a size of
      // 10000 is still forced to 1 per run.
      int maxSamplesPerRun = Math.max(1, 8192 / sampleSize);
      int runCount = 0;

      for(int chunkSamples : samplesPerChunk) {
         if (chunkSamples < 0) {
            throw new IllegalArgumentException("Invalid samples per chunk: " + chunkSamples);
         }

         // This per-chunk count must equal the number of runs the fill loop below emits, for
         // example 5 samples at 2 per run gives 3. addExact throws ArithmeticException if the
         // total overflows int.
         runCount = Math.addExact(runCount, MathUtil.ceilDivide(chunkSamples, maxSamplesPerRun));
      }

      long[] offsets = new long[runCount];
      int[] sizes = new int[runCount];
      long[] times = new long[runCount];
      int[] keyFlags = new int[runCount];
      int sampleCount = 0;
      int runIndex = 0;
      int maxSize = 0;

      for(int chunkIndex = 0; chunkIndex < samplesPerChunk.length; ++chunkIndex) {
         int remaining = samplesPerChunk[chunkIndex];
         long offset = chunkOffsets[chunkIndex];

         // A chunk with zero samples produces no runs.
         while(remaining > 0) {
            int runSamples = Math.min(maxSamplesPerRun, remaining);
            offsets[runIndex] = offset;
            sizes[runIndex] = sampleSize * runSamples;
            maxSize = Math.max(maxSize, sizes[runIndex]);
            // The int sample count is promoted to long here; for example, with a duration of 1024,
            // after two runs of 2 samples the third run starts at 4096.
            times[runIndex] = sampleCount * sampleDuration;
            keyFlags[runIndex] = 1;
            // Runs within a chunk are contiguous, so each next run starts where the previous one's
            // bytes end.
            offset += (long)sizes[runIndex];
            sampleCount += runSamples;
            remaining -= runSamples;
            ++runIndex;
         }
      }

      return new SampleTableBuilder.SampleTable(offsets, sizes, maxSize, times, keyFlags, sampleDuration * sampleCount);
   }

   public static final class SampleTable {
      public final int[] keyFlags;
      public final int maxSize;
      public final long[] offsets;
      public final int[] sizes;
      public final long[] times;
      public final long totalDuration;

      private SampleTable(long[] offsets, int[] sizes, int maxSize, long[] times, int[] keyFlags, long totalDuration) {
         this.offsets = offsets;
         this.sizes = sizes;
         this.maxSize = maxSize;
         this.times = times;
         this.keyFlags = keyFlags;
         this.totalDuration = totalDuration;
      }
   }
}
