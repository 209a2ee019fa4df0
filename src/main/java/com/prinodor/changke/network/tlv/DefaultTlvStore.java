package com.prinodor.changke.network.tlv;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory TlvStore. addTypeMetaCache registers a class; field metadata of any other class is
 * built on first use. A module id and message code can name only one class.
 */
public class DefaultTlvStore implements TlvStore {

    private final Map<Class<?>, Map<Integer, Field>> fieldMetas = new ConcurrentHashMap<Class<?>, Map<Integer, Field>>();

    private final Map<Long, Class<? extends TlvSignal>> signalClasses = new ConcurrentHashMap<Long, Class<? extends TlvSignal>>();

    public DefaultTlvStore() {
    }

    /**
     * Caches the field metadata of cls and, when it carries @TlvMsg, maps its module id and message
     * code to it. Registering the same class twice is harmless; a second class under codes already
     * taken throws IllegalStateException.
     */
    @SuppressWarnings("unchecked")
    public void addTypeMetaCache(Class<?> cls) throws Exception {
        getTlvFieldMeta(cls);
        TlvMsg msg = cls.getAnnotation(TlvMsg.class);
        if (msg != null && TlvSignal.class.isAssignableFrom(cls)) {
            Long key = key(msg.moduleId(), msg.msgCode());
            Class<? extends TlvSignal> old = signalClasses.put(key, (Class<? extends TlvSignal>) cls);
            if (old != null && old != cls) {
                signalClasses.put(key, old);
                throw new IllegalStateException("module 0x" + Integer.toHexString(msg.moduleId()) + " code 0x"
                        + Integer.toHexString(msg.msgCode()) + " already taken by " + old.getName() + ", not " + cls.getName());
            }
        }
    }

    @Override
    public Map<Integer, Field> getTlvFieldMeta(Class<?> cls) {
        Map<Integer, Field> meta = fieldMetas.get(cls);
        if (meta == null) {
            TreeMap<Integer, Field> fields = new TreeMap<Integer, Field>();
            for (Class<?> c = cls; c != null && c != TlvSignal.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    TlvSignalField tlv = field.getAnnotation(TlvSignalField.class);
                    if (tlv == null || Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    if (fields.containsKey(tlv.tag())) {
                        throw new IllegalStateException("tag " + tlv.tag() + " used twice in " + cls.getName());
                    }
                    field.setAccessible(true);
                    fields.put(tlv.tag(), field);
                }
            }
            meta = Collections.unmodifiableMap(fields);
            fieldMetas.put(cls, meta);
        }
        return meta;
    }

    @Override
    public Class<? extends TlvSignal> getSignalClass(int moduleId, int msgCode) {
        return signalClasses.get(key(moduleId, msgCode));
    }

    private static Long key(int moduleId, int msgCode) {
        return ((long) moduleId << 32) | (msgCode & 0xffffffffL);
    }
}
