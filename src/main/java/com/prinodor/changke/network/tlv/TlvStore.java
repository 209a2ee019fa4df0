package com.prinodor.changke.network.tlv;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Field metadata per class and the signal class registered for each module id and message code.
 */
public interface TlvStore {

    /**
     * The @TlvSignalField fields of cls and its superclasses, keyed and ordered by tag, made
     * accessible. Built on first use, so classes never registered still work.
     */
    Map<Integer, Field> getTlvFieldMeta(Class<?> cls);

    /**
     * The class registered for moduleId/msgCode, or null.
     */
    Class<? extends TlvSignal> getSignalClass(int moduleId, int msgCode);
}
