package com.prinodor.changke.network.tlv;

import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A header field: its position in the header (fields go out by ascending index) and its width.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TlvHeaderField {

    int index();

    Unsigned unsigned() default Unsigned.NONE;
}
