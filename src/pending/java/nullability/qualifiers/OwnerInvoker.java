/*
 * Defers work: each call passes the stored QualifierState to QualifierState.evaluate and returns
 * whatever that yields.
 */
package nullability.qualifiers;

public class OwnerInvoker implements kotlin.jvm.functions.Function0 {
     public final QualifierState owner;

    public OwnerInvoker(QualifierState owner) {
      super();
      this.owner = owner;
    }

    @Override
    public Object invoke() {
      return QualifierState.evaluate(this.owner);
    }
}
