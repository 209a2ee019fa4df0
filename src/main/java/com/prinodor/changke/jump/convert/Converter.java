/*
 * Generic one-way mapping from a source object to a result, used here to build jump data.
 */
package com.prinodor.changke.jump.convert;

public interface Converter<T, R> {

    public R convert(T t);
}
