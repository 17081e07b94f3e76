/*
 * Iterates timed samples; endOfStream is a shared iterator with no samples.
 */
package subtitle;

public interface SampleIterator {
   SubtitleDecoderFactory endOfStream = new SubtitleDecoderFactory(0, (Object) null);

   long getLastTimeUs();

   long getNextTimeUs();

   boolean next();
}
