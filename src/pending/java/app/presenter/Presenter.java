/*
 * Interface extending j0_2 that adds access to a model of type l_2.
 */
package app.presenter;

import It.l_2;

import mt.j0_2;

import org.jetbrains.annotations.NotNull;

public interface Presenter extends j0_2 {

   @NotNull l_2 getModel();
}
