/*
 * Stand-in for the PageIndicatorView library's AnimationType (com.rd), not the library: the
 * library is served by no registry. The stand-in indicator does not animate; it only keeps the
 * chosen type.
 */
package com.rd.animation.type;

public enum AnimationType { NONE, COLOR, SCALE, SLIDE, WORM, FILL, THIN_WORM, DROP, SWAP }
