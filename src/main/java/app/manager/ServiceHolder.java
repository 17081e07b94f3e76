package app.manager;

import app.callback.MultiCallbackHandler;

/**
 * Creates the shared MultiCallbackHandler once, in the static initializer; anything its
 * constructor throws, checked or not, is rethrown unchanged.
 */
public abstract class ServiceHolder {
   public static final MultiCallbackHandler instance;

   static {
      try {
         instance = new MultiCallbackHandler();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so a checked throwable passes through without a
      // throws clause.
      throw (T) thrown;
   }
}
