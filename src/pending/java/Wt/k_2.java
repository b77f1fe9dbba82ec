/*
 * Stores two ints and a long in final public fields, which the overrides h, b and i of j_2 return
 * unchanged.
 */
package Wt;

public final class k_2 extends j_2 {

    public final int a;
    public final int b;
    public final long c;

    public k_2(
        int a,
        int b,
        long c) {
        super(null);
        this.a = a;
        this.b = b;
        this.c = c;
    }


    @Override
    public int h() {
        return a;
    }

    @Override
    public int b() {
        return b;
    }

    @Override
    public long i() {
        return c;
    }
}
