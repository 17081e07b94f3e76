/*
 * Plays unrelated roles chosen by kind: as a Gson ObjectConstructor it builds an empty collection,
 * and as a SampleIterator it is empty. The iterator methods ignore kind, so next returns false and
 * both time getters throw NoSuchElementException.
 */
package subtitle;

import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

public final class SubtitleDecoderFactory implements SampleIterator, ObjectConstructor, permission.PermissionInterceptor {
   public static SubtitleDecoderFactory instance;

   public int kind;

   public SubtitleDecoderFactory(final int kind) {
      this.kind = kind;
   }

   public SubtitleDecoderFactory(final int kind, final int unused) {
      // Kinds 17 to 29 are kept as given; any other value becomes 16.
      this(kind >= 17 && kind <= 29 ? kind : 16, (Object) null);
   }

   public SubtitleDecoderFactory(final int kind, final Object unused) {
      this.kind = kind;
   }

   @Override
   public final Object construct() {
      switch(this.kind) {
      case 9:
         return new LinkedHashSet();
      case 10:
         return new ArrayList();
      case 11:
         return new ConcurrentHashMap();
      default:
         // Kind 16, which the clamping constructor produces, lands here too, since only kinds 9 to
         // 11 have their own cases.
         return new LinkedHashMap();
      }
   }

   @Override
   public final long getNextTimeUs() {
      throw new NoSuchElementException();
   }

   @Override
   public final long getLastTimeUs() {
      throw new NoSuchElementException();
   }

   @Override
   public final boolean next() {
      return false;
   }
}
