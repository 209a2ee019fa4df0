/*
 * Keeps one Converter per exact source class; registering a class again replaces its converter,
 * and an unknown class looks up as null.
 */
package com.prinodor.changke.jump;

import com.prinodor.changke.jump.convert.Converter;

import java.util.HashMap;

public class ConverterRegistry {
    private HashMap<Class, Converter> converters = new HashMap<>();

    public Converter getConverter(Class cls){
        return converters.get(cls);
    }

    public void registerConverter(Class cls, Converter converter){
        converters.put(cls, converter);
    }
}
