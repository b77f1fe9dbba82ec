/*
 * Sorts descriptor objects through a chain of tie-breaks. RankComparator first orders them by a
 * fixed kind rank and then by name. Only when both of those agree does compare fall through to
 * kind-specific checks on rendered receiver, argument, parameter and type-bound forms, then to the
 * rendered whole descriptor, and then to the name of what i_2.g returns. Every rendering goes
 * through the one shared renderOptions instance, built once at class load. Pairs of equal rank and
 * name that are not both n0_2, both mt.a_2 or both mt.e_2 raise AssertionError.
 */
package app.order.descriptors;

import Vt.y_2;

import java.util.Comparator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mt.A_2;
import mt.b0_2;
import mt.n0_2;

/**
 * Orders descriptors by kind and name first, then by their rendered types and signatures.
 */
public class DescriptorComparator implements Comparator<mt.m_2> {

    /**
     * Shared instance; compare keeps no per-call state, so one instance serves all callers.
     */
    public static final DescriptorComparator INSTANCE = new DescriptorComparator();

    /**
     * Configured by a single callback on the y_2 options before first use; these four settings fix
     * how U and O render, so changing any of them can reorder every tie-break below.
     */
    public static final Vt.n_2 renderOptions = Vt.n_2.a.b(new Function1<y_2, Unit>() {
        @Override
        public Unit invoke(y_2 options) {
            options.m(false);
            options.i(true);
            options.b(Vt.a_2.UNLESS_EMPTY);
            options.h(Vt.x_2.d);
            return Unit.INSTANCE;
        }
    });

    @Override
    public int compare(mt.m_2 d1, mt.m_2 d2) {
        // A non-null result means rank or name differ, or both are i_2.B at equal rank, giving 0;
        // null means both match and the tie-breaks below decide.
        var kinds = RankComparator.compareRanked(d1, d2);
        if (kinds != null) return kinds;

        if (d1 instanceof n0_2 && d2 instanceof n0_2) {
            var p1 = (n0_2)d1;
            var p2 = (n0_2)d2;
            var prc1 = renderOptions.U(p1.D0());
            var prc2 = renderOptions.U(p2.D0());
            var cpType = prc1.compareTo(prc2);
            if (cpType != 0) return cpType;
        } else if (d1 instanceof mt.a_2 && d2 instanceof mt.a_2) {
            var f1 = (mt.a_2)d1;
            var f2 = (mt.a_2)d2;

            var r1 = f1.j0();
            var r2 = f2.j0();
            // The receiver comparison runs only when d1 has a receiver (j0 not null); its rendered
            // type is then compared with d2's.
            if (r1 != null) {
                var cpRecv = renderOptions.U(r1.getType())
                        .compareTo(renderOptions.U(r2.getType()));
                if (cpRecv != 0) return cpRecv;
            }

            var as1 = f1.l();
            var as2 = f2.l();
            // Compares rendered argument types position by position, up to the shorter list; the
            // count check below decides only when all shared positions match.
            for (var idx = 0; idx < Math.min(as1.size(), as2.size()); idx++) {
                var cpArg = renderOptions.U(as1.get(idx).getType())
                        .compareTo(renderOptions.U(as2.get(idx).getType()));
                if (cpArg != 0) return cpArg;
            }

            // Fewer arguments sort first: sizes 2 and 3 with equal shared types give 2 - 3 = -1.
            var cpArgCount = as1.size() - as2.size();
            if (cpArgCount != 0) return cpArgCount;

            var ts1 = f1.getTypeParameters();
            var ts2 = f2.getTypeParameters();
            for (var idx = 0; idx < Math.min(ts1.size(), ts2.size()); idx++) {
                var b1 = ts1.get(idx).getUpperBounds();
                var b2 = ts2.get(idx).getUpperBounds();
                // A type parameter with fewer upper bounds sorts first before any bound is
                // rendered, so the inner loop only runs on equal sizes.
                var cpb = b1.size() - b2.size();
                if (cpb != 0) return cpb;
                for (var i = 0; i < b1.size(); i += 1) {
                    var cpt = renderOptions.U(b1.get(i))
                            .compareTo(renderOptions.U(b2.get(i)));
                    if (cpt != 0) return cpt;
                }
            }

            var cpTypeParam = ts1.size() - ts2.size();
            if (cpTypeParam != 0) return cpTypeParam;

            // Only mt.b_2 pairs get this last check, by the ordinal of i(), so the result follows
            // that enum's declaration order.
            if (f1 instanceof mt.b_2 &&
                    f2 instanceof mt.b_2) {
                var cool1 = ((mt.b_2)f1).i();
                var cool2 = ((mt.b_2)f2).i();
                var cpCool = cool1.ordinal() - cool2.ordinal();
                if (cpCool != 0) return cpCool;
            }
        } else if (d1 instanceof mt.e_2 && d2 instanceof mt.e_2) {
            var e1 = (mt.e_2)d1;
            var e2 = (mt.e_2)d2;
            // Orders by the ordinal of i() first, then puts a false p0() before a true one.
            if (e1.i().ordinal() != e2.i().ordinal()) {
                return e1.i().ordinal() - e2.i().ordinal();
            } else if (e1.p0() != e2.p0()) {
                return e1.p0() ? 1 : -1;
            }
        } else
            throw new AssertionError(String.format("Unsupported pair of descriptors:\n" +
                            "'%s' Class: %s\n%s' Class: %s",
                    d1, d1.getClass(), d2, d2.getClass()));

        // Every handled pair with no difference so far reaches this comparison of fully rendered
        // descriptors.
        var c1 = renderOptions.O(d1);
        var c2 = renderOptions.O(d2);
        var ck = c1.compareTo(c2);
        if (ck != 0) return ck;

        // The final key is the name of i_2.g's result for each descriptor; equal names give 0.
        var k1 = i_2.g(d1);
        var k2 = i_2.g(d2);
        var ks = k1.getName().compareTo(k2.getName());
        return ks;
    }

    /**
     * Orders descriptors by a kind rank (higher ranks first), then by name.
     * Returns null from the ranked comparison when kind and name are equal.
     */
    public static class RankComparator implements Comparator<mt.m_2> {
        /**
         * Shared instance with no state.
         */
        public static final RankComparator INSTANCE = new RankComparator();

        public static Integer compareRanked(mt.m_2 p, mt.m_2 q) {
            return compareKinds(p, q);
        }

        /**
         * The checks run in this order, so a descriptor that matches several tests gets the first
         * rank that applies, and unmatched kinds get 0; for b0_2 and A_2, a null j0() gives the
         * higher of their two ranks.
         */
        public static int rankOf(mt.m_2 d) {
            if (i_2.B(d)) return 8;
            if (d instanceof mt.l_2) return 7;
            if (d instanceof b0_2) {
                var pk = (b0_2)d;
                boolean isDirect = pk.j0() == null;
                return isDirect ? 6 : 5;
            }
            if (d instanceof A_2) {
                var as = (A_2)d;
                boolean isDirect = as.j0() == null;
                return isDirect ? 4 : 3;
            }
            if (d instanceof mt.e_2) return 2;
            if (d instanceof n0_2) return 1;
            return 0;
        }

        @org.jetbrains.annotations.NotNull
        public static Integer compareKinds(mt.m_2 p, mt.m_2 q) {
            var cool1 = rankOf(p);
            var cool2 = rankOf(q);
            // Subtracts in reverse so higher ranks sort first: ranks 7 and 2 give 2 - 7 = -5,
            // putting p before q.
            var cpCool = cool2 - cool1;
            if (cpCool != 0) return cpCool;

            // Two i_2.B descriptors at equal rank compare equal without their names being read.
            if (i_2.B(p) && i_2.B(q)) return 0;

            var n1 = p.getName();
            var n2 = q.getName();
            var nc = n1.compareTo(n2);
            if (nc != 0) return nc;

            // Null lets callers such as compare add their own tie-breaks.
            return null;
        }

        @Override
        public int compare(mt.m_2 p, mt.m_2 q) {
            Integer kinds = compareKinds(p, q);
            // Treats the null from compareKinds as equal, so this comparator on its own never
            // looks past rank and name.
            return kinds != null ? kinds.intValue() : 0;
        }
    }
}
