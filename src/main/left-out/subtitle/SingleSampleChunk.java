/*
 * Loads a chunk whose whole payload is a single sample and writes it into the chunk output's track
 * of the given type. load first clears any sample offset in the output's queues and flags a format
 * adjustment for each one it changes. It then sets the sample format and opens the source at
 * bytesLoaded, so a load that was cut off resumes where it stopped. Finally it streams every byte
 * and commits one sample stamped with startTimeUs. cancelLoad does nothing.
 */
package subtitle;

import media2.TrackFormat;


import java.io.IOException;

import app.util.StringUtils;

import extractor.DefaultExtractorInput;
import extractor.TrackOutput;

import sample.SampleQueue;

import upstream.DataSource;
import upstream.DataSpec;
import upstream.TrackedDataSource;

public final class SingleSampleChunk extends BaseChunk {
   public long bytesLoaded;
   public boolean loadCompleted;
   public final int trackType;
   public final TrackFormat trackFormat;

   public SingleSampleChunk(DataSource dataSource, DataSpec dataSpec, TrackFormat format, int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs, long chunkIndex, int trackType, TrackFormat sampleFormat) {
      super(dataSource, dataSpec, format, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs, -9223372036854775807L, -9223372036854775807L, chunkIndex);
      this.trackType = trackType;
      this.trackFormat = sampleFormat;
   }

   @Override
   public final boolean isLoadCompleted() {
      return this.loadCompleted;
   }

   @Override
   public final void load() throws IOException {
      TrackedDataSource dataSource = this.dataSource;
      ChunkOutput output = this.output;
      StringUtils.checkNotNull(output);
      SampleQueue[] sampleQueues = output.sampleQueues;
      int queueCount = sampleQueues.length;
      int index = 0;

      SampleQueue sampleQueue;
      while(index < queueCount) {
         sampleQueue = sampleQueues[index];
         if (sampleQueue.sampleOffsetUs != 0L) {
            sampleQueue.sampleOffsetUs = 0L;
            sampleQueue.formatAdjustmentRequired = true;
         }

         ++index;
      }

      TrackOutput trackOutput = output.track(this.trackType);
      trackOutput.format(this.trackFormat);

      try {
         long length = dataSource.open(this.dataSpec.subrange(this.bytesLoaded));
         // An unknown length of -1 stays -1; otherwise it becomes an absolute end, for example 500
         // bytes remaining after 200 loaded gives 700.
         if (length != -1L) {
            length += this.bytesLoaded;
         }

         DefaultExtractorInput input = new DefaultExtractorInput(this.dataSource, this.bytesLoaded, length);

         // Copy the whole remaining input into the track as a single sample.
         for(int bytesRead = 0; bytesRead != -1; bytesRead = trackOutput.sampleData(input, Integer.MAX_VALUE, true)) {
            this.bytesLoaded += (long)bytesRead;
         }

         // The size counts every byte loaded, including those from an earlier interrupted attempt,
         // so the single sample covers the whole payload.
         int sampleSize = (int)this.bytesLoaded;
         trackOutput.sampleMetadata(this.startTimeUs, 1, sampleSize, 0, null);
      } finally {
         try { dataSource.close(); } catch (IOException ignored) { }
      }

      // Set only after the sample is committed; if opening, reading or the metadata call throws,
      // this stays false and bytesLoaded keeps the progress.
      this.loadCompleted = true;
   }

   @Override
   public final void cancelLoad() {
   }
}
