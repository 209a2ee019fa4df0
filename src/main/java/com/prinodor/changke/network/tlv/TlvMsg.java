package com.prinodor.changke.network.tlv;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Module id and message code of a signal class. They go into the access header and pick the class
 * a received packet is decoded into.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TlvMsg {

    int moduleId();

    int msgCode();
}
