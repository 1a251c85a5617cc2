/*
 * Empty generic base that BaseMvpFragment requires its presenters to extend.
 */
package com.dtk.lib_base.mvp;

public class BasePresenter<V> {
}
