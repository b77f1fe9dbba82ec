package video.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to an Observer; two such observers are equal when they wrap the same function.
internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
   /**
    * Equality compares wrapped functions, so two observers made from one function count as one
    * when removing or deduplicating.
    */
   override fun equals(obj: Any?): Boolean {
      return if (obj is Observer<*> && obj is FunctionAdapter) {
         this.getFunctionDelegate() == obj.getFunctionDelegate()
      } else {
         false
      }
   }

   public override fun getFunctionDelegate(): Function<*> {
      return this.function
   }

   /**
    * Hash follows the same delegate as equality, keeping equal observers in the same bucket.
    */
   override fun hashCode(): Int {
      return this.getFunctionDelegate().hashCode()
   }

   public override fun onChanged(t: Any?) {
      this.function.invoke(t)
   }
}
