/*
 * Adapts a clause that carries channel results to the G1_2 interface by passing each b(select,
 * index) call to it unchanged. The constructor's unchecked cast narrows the wildcard type so the
 * clause can be stored in the field.
 */
package app.channel;

import Eu.G1_2;

import Lu.X_2;

import org.jetbrains.annotations.NotNull;

public final class SelectClauseWrapper<E> implements G1_2 {

    @Vs.g_2
    @NotNull
    public final Eu.p_2<ChannelResult<? extends E>> clause;

    public SelectClauseWrapper(@NotNull Eu.p_2<? super ChannelResult<? extends E>> clause) {
        this.clause = (Eu.p_2<ChannelResult<? extends E>>) clause;
    }

    @Override
    public void b(@NotNull X_2<?> select, int index) {
        clause.b(select, index);
    }
}
