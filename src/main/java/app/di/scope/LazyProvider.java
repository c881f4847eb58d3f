package app.di.scope;

public final class LazyProvider implements Provider {
   public static final Object UNINITIALIZED = new Object();

   public volatile Provider delegate;
   public volatile Object value = UNINITIALIZED;

   // Single check without locking: the delegate may be asked more than once under contention.
   @Override
   public final Object get() {
      Object value = this.value;
      if (value == UNINITIALIZED) {
         Provider delegate = this.delegate;
         // A null delegate means another thread has finished and published value, so value is read
         // again.
         if (delegate == null) {
            value = this.value;
         } else{
            value = delegate.get();
            this.value = value;
            // The delegate is cleared after value is written, so a reader seeing null finds value
            // set.
            this.delegate = null;
         }
      }

      return value;
   }
}
