/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.prinodor.changke.ui.tvshow.music.service;

public class MusicPlaceholder {
}
