/*
 * Wraps one name string that is only read through getName; the class has no setter.
 */
package com.prinodor.changke.model;

public class NameHolder {
    private String name;

    public String getName() {
        return name;
    }
}
