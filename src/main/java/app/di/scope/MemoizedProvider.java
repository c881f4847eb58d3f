/*
 * Caches the first value a wrapped Provider returns, hands that same value to every later get
 * call, and then drops the wrapped provider.
 */
package app.di.scope;

public final class MemoizedProvider implements Provider {
   public static final Object UNINITIALIZED = new Object();

   public volatile Object value;
   public volatile Provider provider;

   public MemoizedProvider(Provider provider) {
      this.value = UNINITIALIZED;
      this.provider = provider;
   }

   public static Provider create(Provider delegate) { return of(delegate); }

   public static Provider of(Provider delegate) {
      // An existing MemoizedProvider is returned as is rather than wrapped in a second cache;
      // create simply calls this method.
      return delegate instanceof MemoizedProvider ? delegate : new MemoizedProvider(delegate);
   }

   // Double-checked locking: the delegate is asked at most once, then released.
   @Override
   public final Object get() {
      Object result = this.value;
      if (result == UNINITIALIZED) {
         synchronized(this) {
            result = this.value;
            if (result == UNINITIALIZED) {
               result = this.provider.get();
               Object currentValue = this.value;
               // A delegate that calls get on this instance again from the same thread re-enters
               // the lock and stores its own value; if the outer call then gets a different
               // result, it fails here.
               if (currentValue != UNINITIALIZED && currentValue != result) {
                  throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentValue + " & " + result + ". This is likely due to a circular dependency.");
               }

               this.value = result;
               this.provider = null;
            }
         }
      }

      return result;
   }
}
