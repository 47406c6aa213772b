package com.ixtatia.mm.android.view.leafpagetemplate.viewmodel;

/**
 * The model of a leaf page's content view; each content view casts it to its own type.
 */
public interface IMmLeafPageContentViewModel {
}
