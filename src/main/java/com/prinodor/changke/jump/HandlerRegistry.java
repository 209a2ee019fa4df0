/*
 * Stores handler classes in a two-level table, first by category and then by type, using nested
 * int-keyed SparseArrays. Registration creates a category table on first use; lookup throws for a
 * category never registered, but returns null for an unknown type inside a known category.
 */
package com.prinodor.changke.jump;

import android.util.SparseArray;

import com.prinodor.changke.jump.handler.Handler2;

public class HandlerRegistry {
    private SparseArray<SparseArray<Class<? extends Handler2>>> handlers = new SparseArray<>();

    public Class<? extends Handler2> getHandler(Integer category, Integer type){
        SparseArray<Class<? extends Handler2>> categoryArray = handlers.get(category);
        if(categoryArray == null){
            throw new IllegalArgumentException("The Category is not register");
        }
        return categoryArray.get(type);
    }

    /**
     * Empties the category's table but keeps it registered, so later lookups in it return null
     * instead of throwing.
     */
    public void clearCategory(Integer category) {
        SparseArray<Class<? extends Handler2>> categoryArray = handlers.get(category);
        if(categoryArray != null){
            categoryArray.clear();
        }
    }

    public void registerHandler(Integer category, Integer type, Class<? extends Handler2> handler) {
        SparseArray<Class<? extends Handler2>> categoryArray = handlers.get(category);
        if(categoryArray == null){
            categoryArray = new SparseArray<>();
            handlers.put(category, categoryArray);
        }
        categoryArray.put(type, handler);
    }
}
