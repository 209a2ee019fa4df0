// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner), minified holder creator b.a; not the real library.
package com.bigkoo.convenientbanner.b;

public interface a {
    /** Creates a new page holder (a {@link b}). */
    Object a();
}
