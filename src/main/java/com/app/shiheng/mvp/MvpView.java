/*
 * Empty marker type bounding the view parameter of presenters.
 */
package com.app.shiheng.mvp;

public interface MvpView {
}
