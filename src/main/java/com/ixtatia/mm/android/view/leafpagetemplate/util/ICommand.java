/*
 * A single argument-less action run through execute().
 */
package com.ixtatia.mm.android.view.leafpagetemplate.util;

public interface ICommand {
    void execute();
}
