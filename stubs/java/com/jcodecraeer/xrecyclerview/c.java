// Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview), minified interface c; not the real library.
// Implemented by the app's adapters; the stand-in list does not consult it.
package com.jcodecraeer.xrecyclerview;

public interface c {
    boolean a(int position);
}
