package com.prinodor.changke.network.tlv;

import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A body field: its tag (1..65535, unique within the class) and, for integers, the wire width.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TlvSignalField {

    int tag();

    Unsigned unsigned() default Unsigned.NONE;
}
