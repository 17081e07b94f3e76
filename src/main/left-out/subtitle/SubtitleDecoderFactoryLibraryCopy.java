// Library-copy code of SubtitleDecoderFactory (ExoPlayer > 2.14 DefaultSubtitleDecoderFactory and its extractor, sample-sink and track-selector
// faces), out of the build: no app caller reaches these methods, and they compile only against ExoPlayer types that 2.14 does not publish
// (ExoplayerCuesDecoder, the two-argument Cea608Decoder) or interfaces missing from the tree.
package subtitle;

import media2.TrackFormat;
import reader.DefaultStreamReader;
import reader.ReaderCallback;
import reader.ReaderConfig;
import text.Decoder;
import java.util.List;
import upstream.StreamReader;

/**
 * Each typeCodeN getter returns exactly the N in its name. The real logic is the MIME lookup in
 * createDecoder and supportsMimeType, plus the two reader factories.
 */
public final class SubtitleDecoderFactoryLibraryCopy implements reader.ExtractorFactory, text.DecoderProvider, sink.SampleSink, selection.TrackSelector {
   public int kind;

   @Override
   public final int typeCode43() {
      return 43;
   }

   @Override
   public final int typeCode15() {
      return 15;
   }

   @Override
   public final StreamReader createDefaultReader() {
      // Does the same as createReader called with ReaderConfig.DEFAULT and no callback.
      return new DefaultStreamReader(ReaderConfig.DEFAULT, null);
   }

   @Override
   public final int typeCode36() {
      return 36;
   }

   @Override
   public final int typeCode37() {
      return 37;
   }

   @Override
   public final int typeCode18() {
      return 18;
   }

   @Override
   public final int typeCode22() {
      return 22;
   }

   @Override
   public final int typeCode38() {
      return 38;
   }

   @Override
   public final int typeCode35() {
      return 35;
   }

   @Override
   public final int typeCode20() {
      return 20;
   }

   @Override
   public final int typeCode19() {
      return 19;
   }

   @Override
   public final int typeCode41() {
      return 41;
   }

   @Override
   public final int typeCode60() {
      return 60;
   }

   @Override
   public final int typeCode10() {
      return 10;
   }

   @Override
   public final int typeCode30() {
      return 30;
   }

   @Override
   public final int typeCode24() {
      return 24;
   }

   @Override
   public final int typeCode34() {
      return 34;
   }

   @Override
   public final int typeCode40() {
      return 40;
   }

   @Override
   public final int typeCode14() {
      return 14;
   }

   @Override
   public final int typeCode61() {
      return 61;
   }

   @Override
   public final int typeCode12() {
      return 12;
   }

   @Override
   public final int typeCode28() {
      return 28;
   }

   @Override
   public final int typeCode11() {
      return 11;
   }

   @Override
   public final int typeCode16() {
      return 16;
   }

   @Override
   public final int typeCode32() {
      return 32;
   }

   @Override
   public final int typeCode45() {
      return 45;
   }

   @Override
   public final int typeCode6() {
      return 6;
   }

   @Override
   public final int typeCode42() {
      return 42;
   }

   @Override
   public final int typeCode7() {
      return 7;
   }

   /**
    * Maps the MIME type first to an index and then to a decoder. A null MIME type skips both
    * switches and falls through to the throw at the end, with "null" in its message.
    */
   public final Decoder createDecoder(final TrackFormat trackFormat) {
      final String mimeType = trackFormat.sampleMimeType;
      if (mimeType != null) {
         final int decoderType;
         // A String switch matches with equals, so it is case-sensitive: "TEXT/VTT" maps to -1 and
         // ends in the exception.
         switch (mimeType) {
         case "application/dvbsubs":
            decoderType = 0;
            break;
         case "application/pgs":
            decoderType = 1;
            break;
         case "application/x-mp4-vtt":
            decoderType = 2;
            break;
         case "text/vtt":
            decoderType = 3;
            break;
         case "application/x-quicktime-tx3g":
            decoderType = 4;
            break;
         case "text/x-ssa":
            decoderType = 5;
            break;
         case "application/x-mp4-cea-608":
            decoderType = 6;
            break;
         case "text/x-exoplayer-cues":
            decoderType = 7;
            break;
         case "application/cea-608":
            decoderType = 8;
            break;
         case "application/cea-708":
            decoderType = 9;
            break;
         case "application/x-subrip":
            decoderType = 10;
            break;
         case "application/ttml+xml":
            decoderType = 11;
            break;
         default:
            decoderType = -1;
            break;
         }
         // Channel and initialization data are read once here and handed only to the decoders
         // whose constructors take them.
         final int accessibilityChannel = trackFormat.accessibilityChannel;
         final List initializationData = trackFormat.initializationData;
         switch (decoderType) {
         case 0:
            return new dvb.DvbDecoder(initializationData);
         case 1:
            return new pgs.PgsDecoder();
         case 2:
            return new webvtt.Mp4WebvttDecoder();
         case 3:
            return new webvtt.WebvttDecoder();
         case 4:
            return new tx3g.Tx3gDecoder(initializationData);
         case 5:
            return new ssa.SsaDecoder(initializationData);
         // Both CEA-608 types share one decoder class, which receives the MIME type itself as its
         // first argument.
         case 6:
         case 8:
            return new cea.Cea608Decoder(mimeType, accessibilityChannel);
         case 7:
            return new text.ExoplayerCuesDecoder();
         case 9:
            return new cea.Cea708Decoder(accessibilityChannel, initializationData);
         case 10:
            return new subrip.SubripDecoder();
         case 11:
            return new ttml.TtmlDecoder();
         // An unknown type breaks out here and reaches the same throw as a null type.
         default:
            break;
         }
      }
      // For example, "audio/mp4a-latm" produces "Attempted to create decoder for unsupported MIME
      // type: audio/mp4a-latm".
      throw new IllegalArgumentException("Attempted to create decoder for unsupported MIME type: " + mimeType);
   }

   @Override
   public final int typeCode26() {
      return 26;
   }

   @Override
   public final int typeCode23() {
      return 23;
   }

   /**
    * Accepts exactly the twelve MIME types that createDecoder maps, so a true result means
    * createDecoder will not reach its unsupported-type throw for the same format. Adding a type
    * means updating both places. A null type gives false because each test calls equals on the
    * constant.
    */
   public final boolean supportsMimeType(final TrackFormat trackFormat) {
      final String mimeType = trackFormat.sampleMimeType;
      return "text/vtt".equals(mimeType) || "text/x-ssa".equals(mimeType) || "application/ttml+xml".equals(mimeType) || "application/x-mp4-vtt".equals(mimeType) || "application/x-subrip".equals(mimeType) || "application/x-quicktime-tx3g".equals(mimeType) || "application/cea-608".equals(mimeType) || "application/x-mp4-cea-608".equals(mimeType) || "application/cea-708".equals(mimeType) || "application/dvbsubs".equals(mimeType) || "application/pgs".equals(mimeType) || "text/x-exoplayer-cues".equals(mimeType);
   }

   @Override
   public final int typeCode44() {
      return 44;
   }

   @Override
   public final int typeCode46() {
      return 46;
   }

   @Override
   public final int typeCode33() {
      return 33;
   }

   @Override
   public final int typeCode8() {
      return 8;
   }

   @Override
   public final int typeCode47() {
      return 47;
   }

   @Override
   public final int typeCode39() {
      return 39;
   }

   @Override
   public final int typeCode31() {
      return 31;
   }

   @Override
   public final int typeCode29() {
      return 29;
   }

   @Override
   public final int typeCode13() {
      return 13;
   }

   @Override
   public final int typeCode21() {
      return 21;
   }

   @Override
   public final int typeCode25() {
      return 25;
   }

   @Override
   public final int typeCode17() {
      return 17;
   }

   @Override
   public final StreamReader createReader(final ReaderConfig config, final ReaderCallback callback) {
      // config and callback are passed through as given, so a null callback here behaves like
      // createDefaultReader's.
      return new DefaultStreamReader(config, callback);
   }

   @Override
   public final int typeCode27() {
      return 27;
   }

   @Override
   public final int typeCode9() {
      return 9;
   }
}
